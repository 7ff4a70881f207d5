package com.zoho.deskportalsdk.android.network;

/**
 * An item of a ticket's conversation: a thread or a comment. Declares no JSON fields, so the
 * subclasses' own keys stay unique for Gson.
 */
public abstract class DeskTicketConversationResponse {

    /**
     * Each subclass answers for itself whether it is a thread or a comment.
     */
    public abstract String getType();

    /**
     * Abstract, so each subclass keeps the id in its own field and this class declares none.
     */
    public abstract void setTicketId(long ticketId);
}
