/*
 * Declares the ticket comment storage operations and one concrete helper built from them.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskTicketCommentDAO {
    public abstract void insertTicketComment(DeskTicketCommentResponse items);

    public abstract void insertTicketComments(List<DeskTicketCommentResponse> items);

    /**
     * Deletes the stored comments of ticketId before inserting items, so the ticket's previous
     * comments are replaced; the two calls are separate, with no transaction added here.
     */
    public void ticketCommentsSync(long ticketId, ArrayList<DeskTicketCommentResponse> items) {
        deleteTicketComments(ticketId);
        insertTicketComments(items);
    }

    public abstract void deleteTicketComments(long ticketId);

    public abstract void updateTicketComment(DeskTicketCommentResponse items);

    public abstract DeskTicketCommentResponse getTicketComment(long id);

    public abstract void deleteTicketComment(long id);

    public abstract void deleteTicketComments();

    public abstract List<DeskTicketCommentResponse> getTicketComments(long ticketId);
}
