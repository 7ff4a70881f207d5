package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.o;
import androidx.lifecycle.t;

import c.f.c.g_2;
import c.f.c.m;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

/**
 * Holds the repository set by init; every public method here dereferences it, so init must run
 * before any of them.
 */
public class DeskAddEditCommunityViewModel extends t {
    private DeskBaseRepository mRepository;
    private o<DeskModelWrapper<DeskAttachment>> uploadResponse;
    private o<DeskModelWrapper<DeskForumCommentResponse>> deskForumCommentResponse;

    /**
     * Builds the comment request body. A null attachments list throws; an empty one still sends an
     * empty "attachmentIds" array.
     */
    private m formDataObject(String bodyhtml, List<DeskAttachment> attachments) {
        m jsonObj_Request = new m();
        jsonObj_Request.a("content", bodyhtml);

        g_2 attachmentIds = new g_2();
        // Keeps the caller's list order, so ids are sent in the order the attachments were added.
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.a(modified.getId());
        }
        jsonObj_Request.a("attachmentIds", attachmentIds);
        return jsonObj_Request;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mRepository=mRepository;
    }
    public o<DeskModelWrapper<DeskAttachment>> uploadAttachments(String id, String filename, Uri fileUri, int size) {
        // Each call starts a new upload and replaces the stored reference; earlier uploads are not
        // tracked here.
        uploadResponse=mRepository.uploadCommunityAttachment(id,filename,fileUri,size);
        return uploadResponse;
    }

    public o<DeskModelWrapper<DeskForumCommentResponse>> addEditCommunityComment(long topicId, long commentId, long replyId, String bodyHTML, List<DeskAttachment> attachments, int size) {
        // The body is built before the repository call, so an attachment without an id fails here
        // rather than in the request.
        deskForumCommentResponse = mRepository.addEditCommunityComment(topicId,commentId,replyId,formDataObject(bodyHTML, attachments),size);
        return deskForumCommentResponse;
    }
}
