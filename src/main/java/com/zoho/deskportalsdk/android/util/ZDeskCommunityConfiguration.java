package com.zoho.deskportalsdk.android.util;

/**
 * Holds the per-user permissions for community topics and replies; every action is allowed until
 * its setter is called with false.
 */
public class ZDeskCommunityConfiguration {
    /**
     * Each flag starts true, so a configuration that is never set up allows everything.
     */
    private boolean isTopicEditAllowed = true;
    private boolean isTopicDeleteAllowed = true;
    private boolean isReplyAllowed = true;
    private boolean isReplyEditAllowed = true;
    private boolean isReplyDeleteAllowed = true;

    /**
     * <p>Returns a boolean to specify whether the user can reply in a topic</p>
     *
     * @return a boolean to specify whether the user can reply in a topic.
     */
    public boolean isReplyAllowed() {
        return isReplyAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can delete a reply in a topic</p>
     *
     * @return a boolean to specify whether the user can delete a reply in a topic.
     */
    public boolean isReplyDeleteAllowed() {
        return isReplyDeleteAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can edit a reply in a topic</p>
     *
     * @return a boolean to specify whether the user can edit a reply in a topic.
     */
    public boolean isReplyEditAllowed() {
        return isReplyEditAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can delete a topic</p>
     *
     * @return a boolean to specify whether the user can delete a topic.
     */
    public boolean isTopicDeleteAllowed() {
        return isTopicDeleteAllowed;
    }

    /**
     * <p>Returns a boolean to specify whether the user can edit a topic</p>
     *
     * @return a boolean to specify whether the user can edit a topic.
     */
    public boolean isTopicEditAllowed() {
        return isTopicEditAllowed;
    }

    /**
     * <p>Specifies whether the user can reply to the topic or not</p>
     *
     * @param replyAllowed Pass <code>true</code> to allow the user to reply to the topic.<br><code>false</code> otherwise.
     */
    public void setReplyAllowed(boolean replyAllowed) {
        isReplyAllowed = replyAllowed;
    }

    /**
     * <p>Specifies whether the user can delete a reply in a topic or not</p>
     *
     * @param replyDeleteAllowed Pass <code>true</code> to allow the user to delete a reply in a topic.<br><code>false</code> otherwise.
     */
    public void setReplyDeleteAllowed(boolean replyDeleteAllowed) {
        isReplyDeleteAllowed = replyDeleteAllowed;
    }

    /**
     * <p>Specifies whether the user can edit a reply in a topic or not</p>
     *
     * @param replyEditAllowed Pass <code>true</code> to allow the user to edit a reply in a topic.<br><code>false</code> otherwise.
     */
    public void setReplyEditAllowed(boolean replyEditAllowed) {
        isReplyEditAllowed = replyEditAllowed;
    }

    /**
     * <p>Specifies whether the user can delete the topic or not</p>
     *
     * @param topicDeleteAllowed Pass <code>true</code> to allow the user to delete the topic.<br><code>false</code> otherwise.
     */
    public void setTopicDeleteAllowed(boolean topicDeleteAllowed) {
        isTopicDeleteAllowed = topicDeleteAllowed;
    }

    /**
     * <p>Specifies whether the user can edit the topic or not</p>
     *
     * @param topicEditAllowed Pass <code>true</code> to allow the user to edit the topic.<br><code>false</code> otherwise.
     */
    public void setTopicEditAllowed(boolean topicEditAllowed) {
        isTopicEditAllowed = topicEditAllowed;
    }
}
