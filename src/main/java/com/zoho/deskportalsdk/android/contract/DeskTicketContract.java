package com.zoho.deskportalsdk.android.contract;

import android.widget.TextView;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of the ticket screens.
 */
public interface DeskTicketContract {

    /** The conversation rows of a ticket. */
    interface ThreadData {
        void callReply(DeskTicketConversationResponse conversation, int conversationType, int eventType, int position);

        void callReply(int conversationType, int eventType);

        void deleteComment(String ticketId, String commentId, int position);

        void getAttachment(ArrayList<DeskAttachmentResponse> attachments, String parentId, String childId, int selectedPos, int attachmentType);

        void getThread(int listIndex, int adapterPosition, String ticketId, String threadId);

        void sendDraft(String ticketId, String threadId, String content, List<DeskAttachment> attachments, int position);

        void updatePriority(String ticketId, String priority, TextView priorityView);
    }
}
