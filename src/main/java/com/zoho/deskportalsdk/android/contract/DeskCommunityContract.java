package com.zoho.deskportalsdk.android.contract;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;

import java.util.List;

/**
 * Callbacks of the community screens.
 */
public interface DeskCommunityContract {

    void setForumList(List<DeskForumResponse> forums, int count, String url);

    void showError(String message);

    void setCommunityList(List<DeskCommunityResponse> communities);

    /** The new-topic screen's draft list. */
    interface DeskTopics {
        void deleteDraft(String topicId, int position);

        void getTopic(String topicId);
    }

    /** The topic screen's comment rows. */
    interface commentContract {
        void addComment(DeskForumCommentResponse comment, int eventType, int position);

        void commentReply(long commentId);

        void deleteComment(long commentId, long replyId, int position);

        void deleteTopic(long topicId);

        void editComment(DeskForumCommentResponse comment, int position);

        void editTopic(DeskForumResponse topic);
    }
}
