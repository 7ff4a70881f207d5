package com.zoho.deskportalsdk.android.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;
import androidx.lifecycle.t;

import c.f.c.g_2;
import c.f.c.m;

import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityTopicDetailsViewModel extends t {

    private DeskBaseRepository mDetailsRepo;
    private o<DeskModelWrapper<DeskForumResponse>> forumResponse;
    private o<List<DeskForumCommentResponse>> mTopicComments;
    private o<DeskModelWrapper<DeskForumResponse>> mTopicDetails;
    private o<DeskCommunityResponse> parentId;
    private o<DeskForumResponse> singleTopic;
    private o<DeskCommunityTopicDraftListResponse> topicDraftList;
    private o<Boolean> isDeleted;
    private o<DeskModelWrapper<DeskAttachment>> uploadResponse;

    /**
     * A categoryId of 0 leaves the "categoryId" key out, which is how updateTopic keeps a topic's
     * category. "isDraft" is always sent. A null attachments or tags list throws.
     */
    private m formDataObject(String subject, String bodyHTML, String answerStr, long categoryId, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        m jsonObj_Request = new m();
        jsonObj_Request.a("subject", subject);
        jsonObj_Request.a("content", bodyHTML);
        jsonObj_Request.a("type", answerStr);
        if (categoryId != 0)
            jsonObj_Request.a("categoryId", categoryId);

        jsonObj_Request.a("isDraft", isDraft);

        g_2 attachmentIds = new g_2();
        for (int i = 0; i < attachments.size(); i++) {
            DeskAttachment modified = attachments.get(i);
            attachmentIds.a(modified.getId());
        }
        jsonObj_Request.a("attachmentIds", attachmentIds);

        g_2 tagList = new g_2();
        for (int i = 0; i < tags.size(); i++) {
            tagList.a(tags.get(i));
        }
        jsonObj_Request.a("tags", tagList);
        return jsonObj_Request;
    }

    public void init(DeskBaseRepository
                             mRepository){
        this.mDetailsRepo=mRepository;
    }


    public LiveData<DeskModelWrapper<DeskForumResponse>> getTopicDetails(long topicId) {
        // Refetches when nothing is cached or the cached wrapper has no data. The cached value
        // itself must be non-null, or this line throws.
        if (mTopicDetails == null || mTopicDetails.a().getData() == null) {
            mTopicDetails = mDetailsRepo.getTopicDetails(topicId);
        }
        return mTopicDetails;
    }

    public o<List<DeskForumCommentResponse>> getTopicComments(long topicId, int from, int limit) {
        // from == 1 loads only when nothing is cached, so returning to the first page reuses the
        // existing list. Any later page always loads, and the current holder is passed so the
        // repository can merge into it.
        if((mTopicComments == null && from == 1) || from > 1)
            mTopicComments = mDetailsRepo.getTopicComments(topicId, from, limit, mTopicComments);

        return mTopicComments;
    }

    public o<DeskCommunityTopicDraftListResponse> getTopicDraftList(int from, int limit) {
        topicDraftList = mDetailsRepo.getDraftList(from, limit);
        return topicDraftList;
    }

    public o<DeskCommunityResponse> getParentId(long userId) {
        parentId = mDetailsRepo.getParentId(userId);
        return parentId;
    }

    public o<DeskModelWrapper<ArrayList<DeskCommunityResponse>>> getCreateTopicCommunityList() {
        return mDetailsRepo.getCreateTopicCommunityList();
    }

    public o<List<DeskCommunityResponse>> getCommunityList(long categoryId) {
        return mDetailsRepo.getCommunityList(categoryId);
    }

    public o<DeskForumResponse> getSingleTopic(String disposition) {
        singleTopic = mDetailsRepo.getSingleTopic(disposition);
        return singleTopic;
    }

    /**
     * Only the category id goes in the request body; the topic id travels separately.
     */
    public o<Boolean> moveTopic(long topicId, long categoryId) {
        m jsonObj_Request = new m();
        jsonObj_Request.a("categoryId", categoryId);
        return mDetailsRepo.moveTopic(topicId, jsonObj_Request);
    }

    public o<DeskModelWrapper<Boolean>> followTopic(long topicId, boolean addOrRemove) {
        return mDetailsRepo.followTopic(topicId, addOrRemove);
    }

    public o<DeskModelWrapper<Boolean>> voteTopic(long topicId) {
        return mDetailsRepo.voteTopic(topicId);
    }

    public o<DeskModelWrapper<Boolean>> deleteTopic(String topicId) {
        return mDetailsRepo.deleteTopic(topicId);
    }

    public o<DeskModelWrapper<Boolean>> deleteTopicComment(long topicId, long commentId, long replyId) {
        return mDetailsRepo.deleteTopicComment(topicId, commentId, replyId );
    }

    public o<DeskModelWrapper<DeskForumResponse>> addNewTopic(String subject, String bodyText, String type, long categoryId, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        forumResponse = mDetailsRepo.addNewTopic(formDataObject(subject, bodyText, type, categoryId, isDraft, attachments, tags));

        return forumResponse;
    }

    public o<DeskModelWrapper<DeskAttachment>> uploadAttachments(String id, String filename, Uri fileUri, int size) {
        return mDetailsRepo.uploadCommunityAttachment(id,filename,fileUri,size);
    }

    /**
     * Clearing the cache makes the next getTopicDetails call refetch.
     */
    public void resetData() {
        mTopicDetails = null;
    }

    public void resetTopicDetails() {
        // Changes only the content-loaded flag of the cached topic and writes the same wrapper
        // back. Does nothing when no topic is loaded.
        if(mTopicDetails != null && mTopicDetails.a() != null && mTopicDetails.a().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.a();
            DeskForumResponse newTopicObj = response.getData();
            newTopicObj.isContentLoaded(false);
            response.setData(newTopicObj);
            mTopicDetails.b(response);
        }
    }

    /**
     * Replaces the cached topic only when one is already loaded, so an update that arrives before
     * the first load is dropped.
     */
    public void onTopicUpdated(DeskForumResponse topic){
        if(mTopicDetails != null && mTopicDetails.a() != null && mTopicDetails.a().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.a();
            response.setData(topic);
            mTopicDetails.b(response);
        }
    }

    public o<DeskModelWrapper<DeskForumResponse>> updateTopic(long topicId, String subject, String bodyText,String answerStr, boolean isDraft, List<DeskAttachment> attachments, List<String> tags) {
        forumResponse = mDetailsRepo.updateTopic(topicId,formDataObject(subject,bodyText,answerStr,0,isDraft,attachments,tags));
        return forumResponse;
    }

    /**
     * Adds a new comment to the cached topic and comment list and returns the row index for it.
     * That index counts each top-level comment plus its replies, up to and including the parent of
     * a reply.
     */
    public int onNewCommentAdded(DeskForumCommentResponse addedComment, int replyIndex) {
        boolean isReply = false;
        int index = 0;
        if(mTopicDetails != null && mTopicDetails.a() != null && mTopicDetails.a().getData() != null) {
            DeskModelWrapper<DeskForumResponse> response = mTopicDetails.a();
            DeskForumResponse topicObj = mTopicDetails.a().getData();
            // Raises the count on the cached topic right away; nothing here reverses it if the
            // server rejects the comment.
            topicObj.setCommentCount(topicObj.getCommentCount() + 1);
            topicObj.isContentLoaded(false);
            response.setData(topicObj);
            mTopicDetails.b(response);
        }

        if(mTopicComments != null && mTopicComments.a() != null) {
            List<DeskForumCommentResponse> forumCommentResponses = mTopicComments.a();
            index = 0;
            // Every comment visited has content-loaded cleared, but only up to the matching
            // parent, because the loop breaks there.
            for(DeskForumCommentResponse comment : forumCommentResponses) {
                index = index + 1;
                if(comment.getReplies() != null)
                    index += comment.getReplies().size();

                comment.setContentLoaded(false);
                // A match means the new comment is a reply to this comment, so it is appended to
                // that comment's replies rather than to the top-level list.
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

            // A top-level comment is inserted at replyIndex, which must be between 0 and the list
            // size.
            if(!isReply) {
                forumCommentResponses.add(replyIndex, addedComment);
                index = replyIndex;
            }
            mTopicComments.b(forumCommentResponses);
        }
        return index;
    }

    /**
     * replyId greater than 0 removes that reply from comment id. Otherwise the whole comment id is
     * removed from the list.
     */
    public void removeCommentFromList(long id, long replyId) {
        if (mTopicComments != null && mTopicComments.a() != null) {
            List<DeskForumCommentResponse> forumCommentResponses = mTopicComments.a();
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
                            // When no reply matches, replyIdx ends at the list size.
                            replyList.remove(replyIdx);
                            comment.setReplies(replyList);
                            forumCommentResponses.set(forumIdx, comment);
                        }
                    }
                    break;
                }
                forumIdx++;
            }
            if(replyId <= 0)
                forumCommentResponses.remove(forumIdx);
        }
    }
}
