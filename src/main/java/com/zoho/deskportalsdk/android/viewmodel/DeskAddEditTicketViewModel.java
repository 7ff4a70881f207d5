/*
 * Turns ticket replies, drafts and comments into Gson request bodies and forwards them, along with
 * thread-detail and attachment calls, to the repository set by init. Every public method returns
 * the repository's LiveData, so callers observe results there. The four write paths share
 * formDataObject: replies and drafts pass 0 as the thread count and comments pass 1, which decides
 * the JSON key that holds the attachment ids.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskAddEditTicketViewModel extends ViewModel {

    private DeskBaseRepository mRepository;
    private MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadResponse;
    private LiveData<DeskModelWrapper<DeskTicketThreadResponse>> mThreadDetails;

    /**
     * Builds the body: content always, isDraft only when it is true, and the attachment ids under
     * "attachmentIds" when threadCount is 1 or under "uploads" for any other value. For example,
     * reply with two attachments yields {"content": ..., "uploads": [id1, id2]}, while addComment
     * puts the same ids under "attachmentIds".
     */
    private JsonObject formDataObject(String bodyhtml, boolean isDraft, List<DeskAttachment> attachments, int threadCount) {
        JsonObject jsonObj_reply = new JsonObject();
        jsonObj_reply.addProperty("content", bodyhtml);
        // A false flag is left out of the body entirely rather than sent as false.
        if(isDraft) jsonObj_reply.addProperty("isDraft", isDraft);
        JsonArray attachmentIds = new JsonArray();
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.add(modified.getId());
        }
        jsonObj_reply.add((threadCount == 1 ? "attachmentIds" : "uploads"), attachmentIds);
        return jsonObj_reply;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }

    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachments(String ticketId, String filename, Uri fileUri, int threadCount) {
        return mRepository.uploadAttachment(ticketId,filename,fileUri,threadCount);
    }

    /**
     * The is_audit_reply flag becomes the isDraft field of the draft body.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> updateDraft(String ticketId, String draftId, String bodyHTML, List<DeskAttachment> attachments, boolean is_audit_reply) {
        return mRepository.updateDraft(ticketId,draftId,formDataObject(bodyHTML, is_audit_reply, attachments, 0));
    }

    /**
     * Same body as updateDraft, so is_audit_reply true adds "isDraft": true to the reply.
     */
    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> reply(String ticketId, String bodyHTML, List<DeskAttachment> attachments, boolean is_audit_reply) {
        return mRepository.reply(ticketId,formDataObject(bodyHTML, is_audit_reply, attachments, 0));
    }

    public LiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        mThreadDetails = mRepository.getThreadDetails(ticketId,threadId);
        return mThreadDetails;
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String comment_id) {
        return mRepository.deleteComment(ticketId,comment_id);
    }

    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> updateComment(String ticketId, String commentId, String comment, List<DeskAttachment> attachments) {
        // Comments always send isDraft false, which drops the field, and use thread count 1, so
        // ids go under "attachmentIds".
        return mRepository.updateComment(ticketId,commentId,formDataObject(comment, false, attachments, 1));
    }

    public MutableLiveData<DeskModelWrapper<DeskTicketCommentResponse>> addComment(String ticketId, String comment, List<DeskAttachment> attachments) {
        return mRepository.addComment(ticketId,formDataObject(comment, false, attachments, 1));
    }
}
