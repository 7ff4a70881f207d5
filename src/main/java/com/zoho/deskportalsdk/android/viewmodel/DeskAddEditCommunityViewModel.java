/*
 * Builds the requests for adding or editing a community comment and for uploading its attachments.
 * Each call goes to the repository set by init, and the method returns the LiveData the repository
 * gives back, so init must run before any other public method. The comment content and the ids of
 * attachments that are already uploaded are packed into one Gson object before the repository
 * call.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskAddEditCommunityViewModel extends ViewModel {
    private DeskBaseRepository mRepository;
    private MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadResponse;
    private MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> deskForumCommentResponse;

    /**
     * Produces {"content": bodyhtml, "attachmentIds": [...]} with the ids in list order. An empty
     * list yields an empty array, and a null list throws NullPointerException at size().
     */
    private JsonObject formDataObject(String bodyhtml, List<DeskAttachment> attachments) {
        JsonObject jsonObj_Request = new JsonObject();
        jsonObj_Request.addProperty("content", bodyhtml);

        JsonArray attachmentIds = new JsonArray();
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.add(modified.getId());
        }
        jsonObj_Request.add("attachmentIds", attachmentIds);
        return jsonObj_Request;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }
    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachments(String id, String filename, Uri fileUri, int size) {
        // Each call replaces the field with a new LiveData from the repository, so earlier
        // observers stay attached to the previous object.
        uploadResponse=mRepository.uploadCommunityAttachment(id,filename,fileUri,size);
        return uploadResponse;
    }

    public MutableLiveData<DeskModelWrapper<DeskForumCommentResponse>> addEditCommunityComment(long topicId, long commentId, long replyId, String bodyHTML, List<DeskAttachment> attachments, int size) {
        deskForumCommentResponse = mRepository.addEditCommunityComment(topicId,commentId,replyId,formDataObject(bodyHTML, attachments),size);
        return deskForumCommentResponse;
    }
}
