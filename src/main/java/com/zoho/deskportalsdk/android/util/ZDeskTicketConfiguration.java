package com.zoho.deskportalsdk.android.util;

/**
 * Holds the per-user permissions for ticket replies, comments and updates; every action is allowed
 * until its setter is called with false.
 */
public class ZDeskTicketConfiguration {
    /**
     * Each flag starts true, so a configuration that is never set up allows everything.
     */
    private boolean isReplyAllowed = true;
    private boolean isCommentAllowed = true;
    private boolean isTicketUpdateAllowed = true;
    private boolean isCommentEditAllowed = true;
    private boolean isCommentDeleteAllowed = true;

    /**
     * <p>Returns a boolean to specify whether the user can post a comment in a ticket</p>
     *
     * @return a boolean to specify whether the user can post a comment in a ticket.
     */
    public boolean isCommentAllowed() {
        return isCommentAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can delete a comment in a ticket</p>
     *
     * @return a boolean to specify whether the user can delete a comment in a ticket.
     */
    public boolean isCommentDeleteAllowed() {
        return isCommentDeleteAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can edit a comment in a ticket</p>
     *
     * @return a boolean to specify whether the user can edit a comment in a ticket.
     */
    public boolean isCommentEditAllowed() {
        return isCommentEditAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can send reply in a ticket</p>
     *
     * @return a boolean to specify whether the user can send reply in a ticket.
     */
    public boolean isReplyAllowed() {
        return isReplyAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can update a ticket</p>
     *
     * @return a boolean to specify whether the user can update a ticket.
     */
    public boolean isTicketUpdateAllowed() {
        return isTicketUpdateAllowed;
    }

    /**
     * <p>Specifies whether the user can comment to the ticket or not</p>
     *
     * @param commentAllowed Pass <code>true</code> to allow the user to comment to the ticket.<br><code>false</code> otherwise.
     */
    public void setCommentAllowed(boolean commentAllowed) {
        isCommentAllowed = commentAllowed;
    }

    /**
     * <p>Specifies whether the user can comment to delete a comment in the ticket or not</p>
     *
     * @param commentDeleteAllowed Pass <code>true</code> to allow the user to delete a comment in the ticket.<br><code>false</code> otherwise.
     */
    public void setCommentDeleteAllowed(boolean commentDeleteAllowed) {
        isCommentDeleteAllowed = commentDeleteAllowed;
    }

    /**
     * <p>Specifies whether the user can comment to edit a comment in the ticket or not</p>
     *
     * @param commentEditAllowed Pass <code>true</code> to allow the user to edit a comment in the ticket.<br><code>false</code> otherwise.
     */
    public void setCommentEditAllowed(boolean commentEditAllowed) {
        isCommentEditAllowed = commentEditAllowed;
    }

    /**
     * <p>Specifies whether the user can reply to the ticket or not</p>
     *
     * @param replyAllowed Pass <code>true</code> to allow the user to send reply to the ticket.<br><code>false</code> otherwise.
     */
    public void setReplyAllowed(boolean replyAllowed) {
        isReplyAllowed = replyAllowed;
    }

    /**
     * <p>Specifies whether the user can update the ticket or not</p>
     *
     * @param ticketUpdateAllowed Pass <code>true</code> to allow the user to update the ticket.<br><code>false</code> otherwise.
     */
    public void setTicketUpdateAllowed(boolean ticketUpdateAllowed) {
        isTicketUpdateAllowed = ticketUpdateAllowed;
    }
}
