/*
 * Holds the state of a community topic screen: the topic details, its comment list, drafts and
 * related lookups, all fetched through the repository set by init. Details and comments are cached
 * in LiveData fields and then edited in place, so added or removed comments and edited topics show
 * without a refetch. Topic create and update bodies come from formDataObject. resetData drops the
 * cached details so the next getTopicDetails call loads them again.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityTopicDetailsViewModel extends ViewModel {

    private DeskBaseRepository mDetailsRepo;
    private MutableLiveData<DeskModelWrapper<DeskForumResponse>> forumResponse;
    private MutableLiveData<List<DeskForumCommentResponse>> mTopicComments;
    private MutableLiveData<DeskModelWrapper<DeskForumResponse>> mTopicDetails;
    private MutableLiveData<DeskCommunityResponse> parentId;
    private MutableLiveData<DeskForumResponse> singleTopic;
    private MutableLiveData<DeskCommunityTopicDraftListResponse> topicDraftList;
    private MutableLiveData<Boolean> isDeleted;
    private MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadResponse;

    /**
     * Builds the topic body: subject, content and type always, categoryId only when it is not 0,
     * isDraft always (even false), then attachmentIds and tags as arrays in list order.
     * updateTopic passes 0, so an update never sends a categoryId. A null attachments or tags list
     * throws NullPointerException.
     */
    private JsonObject formDataObject(String subject, String bodyHTML, String answerStr, long categoryId, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        JsonObject jsonObj_Request = new JsonObject();
        jsonObj_Request.addProperty("subject", subject);
        jsonObj_Request.addProperty("content", bodyHTML);
        jsonObj_Request.addProperty("type", answerStr);
        if (categoryId != 0)
            jsonObj_Request.addProperty("categoryId", categoryId);

        jsonObj_Request.addProperty("isDraft", isDraft);

        JsonArray attachmentIds = new JsonArray();
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.add(modified.getId());
        }
        jsonObj_Request.add("attachmentIds", attachmentIds);

        JsonArray tagList = new JsonArray();
        for (int i = 0; i < tags.size(); i++) {
            tagList.add(tags.get(i));
        }
        jsonObj_Request.add("tags", tagList);
        return jsonObj_Request;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mDetailsRepo=mRepository;
    }


    public LiveData<DeskModelWrapper<DeskForumResponse>> getTopicDetails(long topicId) {
        // Refetches when nothing is cached or the cached wrapper has no data. A load that has not
        // yet posted a value is reused.
        if (mTopicDetails == null || (mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() == null)) {
            mTopicDetails = mDetailsRepo.getTopicDetails(topicId);
        }
        return mTopicDetails;
    }

    /**
     * Loads the first page only when no list is cached and from is 1, while any from above 1
     * always loads and hands the current LiveData to the repository with the page bounds. A
     * repeated from == 1 call reuses the cache, and from at or below 0 never loads and returns
     * whatever is cached, which is null before any load.
     */
    public MutableLiveData<List<DeskForumCommentResponse>> getTopicComments(long topicId, int from, int limit) {
        if((mTopicComments == null && from == 1) || from > 1)
            mTopicComments = mDetailsRepo.getTopicComments(topicId, from, limit, mTopicComments);

        return mTopicComments;
    }

    /**
     * Unlike details and comments, drafts, parent id and single topic start a new request on every
     * call and replace their field.
     */
    public MutableLiveData<DeskCommunityTopicDraftListResponse> getTopicDraftList(int from, int limit) {
        topicDraftList = mDetailsRepo.getDraftList(from, limit);
        return topicDraftList;
    }

    public MutableLiveData<DeskCommunityResponse> getParentId(long userId) {
        parentId = mDetailsRepo.getParentId(userId);
        return parentId;
    }

    public MutableLiveData<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> getCreateTopicCommunityList() {
        return mDetailsRepo.getCreateTopicCommunityList();
    }

    public MutableLiveData<List<DeskCommunityResponse>> getCommunityList(long categoryId) {
        return mDetailsRepo.getCommunityList(categoryId);
    }

    public MutableLiveData<DeskForumResponse> getSingleTopic(String disposition) {
        singleTopic = mDetailsRepo.getSingleTopic(disposition);
        return singleTopic;
    }

    /**
     * The move body holds only {"categoryId": categoryId}.
     */
    public MutableLiveData<Boolean> moveTopic(long topicId, long categoryId) {
        JsonObject jsonObj_Request = new JsonObject();
        jsonObj_Request.addProperty("categoryId", categoryId);
        return mDetailsRepo.moveTopic(topicId, jsonObj_Request);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> followTopic(long topicId, boolean addOrRemove) {
        return mDetailsRepo.followTopic(topicId, addOrRemove);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> voteTopic(long topicId) {
        return mDetailsRepo.voteTopic(topicId);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopic(String topicId) {
        return mDetailsRepo.deleteTopic(topicId);
    }

    public MutableLiveData<DeskModelWrapper<Boolean>> deleteTopicComment(long topicId, long commentId, long replyId) {
        return mDetailsRepo.deleteTopicComment(topicId, commentId, replyId );
    }

    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> addNewTopic(String subject, String bodyText, String type, long categoryId, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        forumResponse = mDetailsRepo.addNewTopic(formDataObject(subject, bodyText, type, categoryId, isDraft, attachments, tags));

        return forumResponse;
    }

    public MutableLiveData<DeskModelWrapper<DeskAttachment>> uploadAttachments(String id, String filename, Uri fileUri, int size) {
        return mDetailsRepo.uploadCommunityAttachment(id,filename,fileUri,size);
    }

    /**
     * Only the details are dropped; the cached comment list stays as it is.
     */
    public void resetData() {
        mTopicDetails = null;
    }

    /**
     * Marks the cached topic's content as not loaded and re-posts the same wrapper with setValue,
     * so active observers are notified again. Nothing happens while details are absent or carry no
     * data. Because it uses setValue, it must run on the main thread.
     */
    public void resetTopicDetails() {
        if(mTopicDetails != null && mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.getValue();
            DeskForumResponse newTopicObj = response.getData();
            newTopicObj.isContentLoaded(false);
            response.setData(newTopicObj);
            mTopicDetails.setValue(response);
        }
    }

    /**
     * Under the same null checks, swaps the edited topic into the cached wrapper so observers
     * redraw without a new request.
     */
    public void onTopicUpdated(DeskForumResponse topic){
        if(mTopicDetails != null && mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.getValue();
            response.setData(topic);
            mTopicDetails.setValue(response);
        }
    }

    public MutableLiveData<DeskModelWrapper<DeskForumResponse>> updateTopic(long topicId, String subject, String bodyText,String answerStr, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        forumResponse = mDetailsRepo.updateTopic(topicId,formDataObject(subject,bodyText,answerStr,0,isDraft,attachments,tags));
        return forumResponse;
    }

    /**
     * Updates cached state after a comment is posted and returns a position. Each top-level
     * comment counts as 1 plus its reply count. If addedComment's comment id matches a listed
     * comment, the new item is appended to that comment's replies and the running count through
     * that comment is returned. Otherwise it is inserted at replyIndex and replyIndex is returned.
     * Example: with A (2 replies) then B (none), a reply to A returns 3 and a reply to B returns
     * 4. The result is 0 when no list is cached.
     */
    public int onNewCommentAdded(DeskForumCommentResponse addedComment, int replyIndex) {
        boolean isReply = false;
        int index = 0;
        if(mTopicDetails != null && mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.getValue();
            DeskForumResponse topicObj = mTopicDetails.getValue().getData();
            // The topic's comment count rises by one whether or not the comment list below is
            // cached.
            topicObj.setCommentCount(topicObj.getCommentCount() + 1);
            topicObj.isContentLoaded(false);
            response.setData(topicObj);
            mTopicDetails.setValue(response);
        }

        if(mTopicComments != null && mTopicComments.getValue() != null) {
            List<DeskForumCommentResponse> forumCommentResponses = mTopicComments.getValue();
            index = 0;
            for(DeskForumCommentResponse comment : forumCommentResponses) {
                index = index + 1;
                if(comment.getReplies() != null)
                    index += comment.getReplies().size();

                // Every comment visited up to and including the match is marked as not
                // content-loaded.
                comment.setContentLoaded(false);
                if(addedComment.getCommentId() == comment.getId()) {
                    List<DeskForumCommentResponse> replies = new ArrayList<>();
                    if(comment.getReplies() != null) {
                        replies = comment.getReplies();
                    }
                    replies.add(addedComment);
                    comment.setReplies(replies);
                    isReply = true;
                    break;
                }
            }

            if(!isReply) {
                // add at an index shifts later comments right, so replyIndex must lie between 0
                // and the list size or IndexOutOfBoundsException is thrown.
                forumCommentResponses.add(replyIndex, addedComment);
                index = replyIndex;
            }
            mTopicComments.setValue(forumCommentResponses);
        }
        return index;
    }

    /**
     * Edits the cached list in place without setValue, so observers are not notified and the
     * caller must redraw. With replyId above 0, only that reply is removed from the comment whose
     * id matches; otherwise the top-level comment itself is removed, e.g. [A, B] with B's id and
     * replyId 0 removes index 1. The id must be present: with no match forumIdx reaches the list
     * size and remove throws.
     */
    public void removeCommentFromList(long id, long replyId) {
        if (mTopicComments != null && mTopicComments.getValue() != null) {
            List<DeskForumCommentResponse> forumCommentResponses = mTopicComments.getValue();
            int replyIdx = 0;
            int forumIdx = 0;
            for (DeskForumCommentResponse comment : forumCommentResponses) {
                if (comment.getId() == id) {
                    if (replyId > 0) {
                        List<DeskForumCommentResponse> replyList = comment.getReplies();
                        if (replyList != null) {
                            for (DeskForumCommentResponse commentReplies : replyList) {
                                if (commentReplies.getId() == replyId)
                                    break;
                                replyIdx++;
                            }
                            // replyIdx stops at the matching reply, so the reply must exist; with
                            // no match it equals the list size and remove throws.
                            replyList.remove(replyIdx);
                            comment.setReplies(replyList);
                            forumCommentResponses.set(forumIdx, comment);
                        }
                    }
                    break;
                }
                forumIdx++;
            }
            // Runs after the loop, where forumIdx holds the matching comment's position.
            if(replyId <= 0)
                forumCommentResponses.remove(forumIdx);
        }
    }
}
