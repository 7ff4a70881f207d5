package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;
import androidx.lifecycle.t;

import c.f.c.g_2;
import c.f.c.m;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskAddEditTicketViewModel extends t {

    private DeskBaseRepository mRepository;
    private o<DeskModelWrapper<DeskAttachment>> uploadResponse;
    private LiveData<DeskModelWrapper<DeskTicketThreadResponse>> mThreadDetails;

    /**
     * The key for the ids depends on threadCount: 1 gives "attachmentIds" (comments) and any other
     * value gives "uploads" (replies and drafts). For example, reply passes 0 and sends "uploads".
     */
    private m formDataObject(String bodyhtml, boolean isDraft, List<DeskAttachment> attachments, int threadCount) {
        m jsonObj_reply = new m();
        jsonObj_reply.a("content", bodyhtml);
        // "isDraft" is left out entirely when false, so the field is absent rather than false in
        // the request.
        if(isDraft) jsonObj_reply.a("isDraft", isDraft);
        g_2 attachmentIds = new g_2();
        // A null attachments list throws; an empty list still sends an empty array under the
        // chosen key.
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.a(modified.getId());
        }
        jsonObj_reply.a((threadCount == 1 ? "attachmentIds" : "uploads"), attachmentIds);
        return jsonObj_reply;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }

    public o<DeskModelWrapper<DeskAttachment>> uploadAttachments(String ticketId, String filename, Uri fileUri, int threadCount) {
        return mRepository.uploadAttachment(ticketId,filename,fileUri,threadCount);
    }

    /**
     * Passes is_audit_reply through as the isDraft flag, with threadCount 0 so the ids go out as
     * "uploads".
     */
    public o<DeskModelWrapper<DeskTicketThreadResponse>> updateDraft(String ticketId, String draftId, String bodyHTML, List<DeskAttachment> attachments, boolean is_audit_reply) {
        return mRepository.updateDraft(ticketId,draftId,formDataObject(bodyHTML, is_audit_reply, attachments, 0));
    }

    /**
     * Like updateDraft, the ids go out as "uploads" and "isDraft" is added only when
     * is_audit_reply is true.
     */
    public o<DeskModelWrapper<DeskTicketThreadResponse>> reply(String ticketId, String bodyHTML, List<DeskAttachment> attachments, boolean is_audit_reply) {
        return mRepository.reply(ticketId,formDataObject(bodyHTML, is_audit_reply, attachments, 0));
    }

    public LiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        mThreadDetails = mRepository.getThreadDetails(ticketId,threadId);
        return mThreadDetails;
    }

    public o<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String comment_id) {
        return mRepository.deleteComment(ticketId,comment_id);
    }

    public o<DeskModelWrapper<DeskTicketCommentResponse>> updateComment(String ticketId, String commentId, String comment, List<DeskAttachment> attachments) {
        // Comments always use threadCount 1, so ids are sent as "attachmentIds" and "isDraft" is
        // never included.
        return mRepository.updateComment(ticketId,commentId,formDataObject(comment, false, attachments, 1));
    }

    public o<DeskModelWrapper<DeskTicketCommentResponse>> addComment(String ticketId, String comment, List<DeskAttachment> attachments) {
        return mRepository.addComment(ticketId,formDataObject(comment, false, attachments, 1));
    }
}
