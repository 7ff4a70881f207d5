/*
 * Serves the ticket conversation screen by passing ticket, conversation, thread and comment
 * requests to a DeskBaseRepository set through init, which must run first. formDataObject
 * assembles reply bodies from content, a draft flag and attachment ids. Ticket details are cached
 * after the first fetch. Thread details, conversations and the ticket list are requested again on
 * each call.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.List;

public class DeskTicketConversationsViewModel extends ViewModel {

    private DeskBaseRepository repository;
    private LiveData<DeskModelWrapper<DeskTicketThreadResponse>> mThreadDetails;

    /**
     * Builds the body with content always, isDraft only when true, and uploads as an array of
     * attachment ids in list order. For example, attachments with ids a and b give uploads [a, b].
     * attachmentList must be non-null, and an empty list gives an empty uploads array.
     */
    private JsonObject formDataObject(String content, boolean isDraft, List<DeskAttachment> attachmentList) {
        JsonObject feedbackObject = new JsonObject();
        feedbackObject.addProperty("content", content);
        if (isDraft) {
            feedbackObject.addProperty("isDraft", isDraft);
        }

        JsonArray attachmentArray = new JsonArray();
        for (int i = 0; i < attachmentList.size(); i++) {
            attachmentArray.add(attachmentList.get(i).getId());
        }

        feedbackObject.add("uploads", attachmentArray);
        return feedbackObject;
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String commentId) {
        return repository.deleteComment(ticketId, commentId);
    }

    public MutableLiveData<DeskModelWrapper<DeskTicketThreadResponse>> sendDraft(String ticketId, String threadId, String content, List<DeskAttachment> attachmentList) {
        // Passes false, so the body sent through updateDraft carries no isDraft key.
        return repository.updateDraft(ticketId, threadId, formDataObject(content, false, attachmentList));
    }

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }

    public LiveData<DeskTicketDetailResponse> getTicketDetails(String ticketId) {
        // Cached after the first fetch, so later calls return that same LiveData whatever ticketId
        // they pass.
        if (mTicketDetails == null) {
            mTicketDetails = repository.getTicketDetails(ticketId);
        }
        return mTicketDetails;
    }

    private LiveData<DeskTicketDetailResponse> mTicketDetails;

    public LiveData<DeskModelWrapper<DeskTicketResponse>> getTicketList(String ticketId) {
        return repository.getTicketList(ticketId);
    }

    public LiveData<DeskModelWrapper<DeskTicketConversationsResponse>> getConversationList(String ticketId, int page) {
        return repository.getConversations(ticketId, page);
    }

    public LiveData<DeskModelWrapper<DeskTicketThreadResponse>> getThreadDetails(String ticketId, String threadId) {
        // Fetched fresh on every call; the field only keeps the latest result.
        mThreadDetails = repository.getThreadDetails(ticketId, threadId);
        return mThreadDetails;
    }
}
