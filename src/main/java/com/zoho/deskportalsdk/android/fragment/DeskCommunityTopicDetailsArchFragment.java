/*
 * Shows one community topic with its comments, paged fifteen at a time, and a bottom bar for like,
 * follow and comment actions. When the arguments carry serialized topic data, the adapter is bound
 * at once in onCreateView. Otherwise onActivityCreated fetches the topic, checks its category in
 * checkForSingleCateg and only then binds the adapter. The adapter's load-more callback drives the
 * rest: its first call fetches full topic details through getForumData, and later calls fetch
 * comment pages that setComments flattens and hands back to the adapter. Like and follow taps
 * update the screen before the server answers and roll back on failure. Comment and topic edits
 * run in other activities, and their results return through onActivityResult.
 */
package com.zoho.deskportalsdk.android.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.activity.DeskAttchmentsPagerActivity;
import com.zoho.deskportalsdk.android.activity.DeskCommunityNewTopicActivity;
import com.zoho.deskportalsdk.android.activity.DeskCommunityTopicAddCommentActivity;
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsCommentAdapter;
import com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityCategoryViewModel;
import com.zoho.deskportalsdk.android.viewmodel.DeskCommunityTopicDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the comment contract and passes itself to the adapter as that contract, so rows can
 * ask for the add, reply, edit and delete actions defined below.
 */
public class DeskCommunityTopicDetailsArchFragment extends DeskBaseFragment implements DeskCommunityContract.commentContract {
    /**
     * Page size for each comment request. setComments also uses it to decide whether a full page
     * arrived and more may follow.
     */
    private static final int COMMENTS_FETCH_LIMIT = 15;
    private View mRootView;
    private DeskCommunityTopicsCommentAdapter mCommunityTopicCommentsAdapter;
    private DeskRecyclerViewScrollListener mTopicDetailsScrollListener;
    private FloatingActionButton addComment;
    private View mProgressBar;
    private View footerView;
    private ImageView likeImg, commentImg;
    private View followingIndicator;
    private TextView followMsg, likeCount, followersCount, commentsCount;
    private RecyclerView mCommunityTopicCommentsRecyclerView;
    /**
     * categoryId and subcategoryId are matched against the followed-category list in
     * onActivityCreated. checkForSingleCateg overwrites both once the topic is fetched.
     */
    private long mTopicId, subcategoryId = -1, categoryId;
    private DeskForumResponse topicData;
    private LinearLayoutManager mLayoutManager;
    /**
     * from is the start index of the next comment page. It begins at 1 and setComments advances it
     * by the growth in top-level comments.
     */
    private int totalItemCount = 0, from = 1;
    private Activity mActivity;
    private boolean isInit = true;//flag to check to trigger api event
    /**
     * isFromAddComment is set in onActivityResult when a comment is added, and the next load-more
     * clears it. notifyList becomes true after a topic edit or delete and is exposed through
     * shouldNotifyList.
     */
    private boolean isFromAddComment = false, isLocked, notifyList;
    private DeskCommunityTopicDetailsViewModel mTopicDetailsViewModel;
    private int firstVisiblePos = 0;
    private boolean isCategoryFollowing = false;
    private boolean isDetailsFetched = false;
    private boolean isFromOrientationChange = false;
    /**
     * A value of -1 means no newly added comment is waiting to be highlighted. onActivityResult
     * sets it from the view model.
     */
    private int newCommentNotifPos = -1;
    /**
     * Set only by getForumData. changeFollowProps and changeLikeProps mutate the value it holds,
     * so a redelivery of that value carries the optimistic counts.
     */
    private LiveData<DeskModelWrapper<DeskForumResponse>> mTopicDetails;
    /**
     * Built in bindBottomUI and written to the views by its delayed runnable. The runnable reads
     * these fields when it runs, not when it is posted.
     */
    private String followCountViewMsg = "", followViewMsg = "";
    /**
     * The latest flattened comment list, with each reply placed after its parent. onActivityResult
     * indexes into it to edit a comment in place.
     */
    private List<DeskForumCommentResponse> mCommentsList;
    private DeskForumResponse mForumData;

    /**
     * Requires the views from onCreateView and a non-null topicData. The adapter gets the
     * fragment's current isLocked, so this must run after the lock state is worked out.
     */
    private void bindAdapterAndBottomView() {
        mCommunityTopicCommentsAdapter = new DeskCommunityTopicsCommentAdapter(mCommunityTopicCommentsRecyclerView, loadmoreListener, topicData, null, mActivity, DeskUtil.getColorMap(), mAttachClickListener, mTopicId, this, isLocked);
        mCommunityTopicCommentsAdapter.setOnPageFinishedListener(pageFinishedListener);
        mCommunityTopicCommentsRecyclerView.setAdapter(mCommunityTopicCommentsAdapter);
        bindBottomUI(topicData);
    }

    /**
     * When the content is empty, only the like icon is hidden and the method returns, leaving the
     * follow, comment and count views unbound. topicData always has its content nulled, so the
     * call from bindAdapterAndBottomView shows just the footer. The full bar is bound later, when
     * setForumData passes the fetched topic with its content.
     */
    private void bindBottomUI(DeskForumResponse forumData) {
        footerView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(forumData.getContent())) {
            likeImg.setVisibility(View.GONE);
            return;
        }
        likeImg.setVisibility(View.VISIBLE);
        likeImg.setImageResource(forumData.isVoted() ? R.drawable.desk_community_topic_like_icon : R.drawable.desk_topics_like_icon);
        // The listener is cleared first, so a topic that is already voted, or a signed-out user,
        // ends up with no like handler.
        likeImg.setOnClickListener(null);
        // Only a signed-in user who has not voted can like. The topic id goes into the tags that
        // likeClickListener reads back.
        if (!forumData.isVoted() && ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            likeCount.setTag(R.id.community_topic_id, forumData.getId());
            likeImg.setTag(R.id.community_topic_id, forumData.getId());
            likeImg.setImageResource(R.drawable.desk_topics_like_icon);
            likeImg.setOnClickListener(likeClickListener);
            likeCount.setOnClickListener(likeClickListener);
        }

        // Following is possible only for a signed-in user who does not follow the topic's category
        // and did not create the topic. The creator is found by comparing the stored current user
        // id with the creator id as a string.
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()
                && !isCategoryFollowing && !DeskFileHandler.getInstance(getContext()).getCurrentUserID().equals(String.valueOf(forumData.getCreator().getId()))) {
            followersCount.setTextColor(DeskUtil.getThemedColor(getContext(), android.R.attr.textColorPrimaryInverse));
            followingIndicator.setBackground(getDrawable());
            followingIndicator.setTag(R.id.community_topic_id, forumData.getId());
            // This tag holds the current following state. mFollowClickListener reads it to choose
            // the action and flips it on each tap.
            followingIndicator.setTag(R.id.community_follow, forumData.isFollowing());
            followingIndicator.setOnClickListener(mFollowClickListener);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followViewMsg = getResources().getString(forumData.isFollowing() ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow);
            // Here the count text is digits only. mFollowClickListener depends on that when it
            // parses the count back out of the view.
            followCountViewMsg = String.valueOf(forumData.getFollowersCount());
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.VISIBLE);
        } else {
            followersCount.setTextColor(DeskUtil.getThemedColor(getContext(), android.R.attr.textColorSecondary));
            followCountViewMsg = String.valueOf(forumData.getFollowersCount()) + " " + getString(R.string.DeskPortal_Community_Label_followers);
            followingIndicator.setBackground(null);
            followingIndicator.setOnClickListener(null);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.VISIBLE);
            followMsg.setVisibility(View.GONE);
            followingIndicator.findViewById(R.id.desk_community_tpoics_follow_seperator).setVisibility(View.GONE);
        }

        // Comment entry is enabled only for a signed-in user when neither the fragment's lock flag
        // nor the topic's own lock is set.
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()
                && !isLocked && !forumData.isLocked()) {
            commentsCount.setOnClickListener(commentClickListener);
            commentImg.setOnClickListener(commentClickListener);
        }
        // The Handler is created on the calling thread, which here is the UI thread. The texts are
        // applied 100 ms later using the message fields as they stand at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                likeCount.setText(String.valueOf(forumData.getLikeCount()));
                commentsCount.setText(String.valueOf(forumData.getCommentCount()));
                followMsg.setText(followViewMsg);
                followersCount.setText(followCountViewMsg);
            }
        }, 100);
    }

    /**
     * Changes the object held by mTopicDetails directly, without posting a new value, so current
     * observers are not notified. It does nothing until getForumData has produced a value.
     */
    private void changeFollowProps(boolean isFollow, int follwCount) {
        if (mTopicDetails != null && mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() != null) {
            mTopicDetails.getValue().getData().isFollowing(isFollow);
            mTopicDetails.getValue().getData().setFollowersCount(follwCount);
        }
    }

    /**
     * Same pattern as changeFollowProps, for the voted flag and like count.
     */
    private void changeLikeProps(boolean isVOted, int likeCnt) {
        if (mTopicDetails != null && mTopicDetails.getValue() != null && mTopicDetails.getValue().getData() != null) {
            mTopicDetails.getValue().getData().isVoted(isVOted);
            mTopicDetails.getValue().getData().setLikeCount(likeCnt);
        }
    }

    /**
     * First stops the scroll listener from showing the button. It enables the button again only
     * when the user is signed in, both lock flags are false, and replies are allowed by the
     * community configuration or no configuration exists.
     */
    private void checkAndShowFAB(boolean isLocked) {
        mTopicDetailsScrollListener.canShow(false);
        if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()
                && !this.isLocked && !isLocked
                && (ZDeskConfigurationUtil.getInstance().getCommunityConfiguration() == null
                || ZDeskConfigurationUtil.getInstance().getCommunityConfiguration().isReplyAllowed())) {
            addComment.setVisibility(View.VISIBLE);
            mTopicDetailsScrollListener.canShow(true);
        }
    }

    /**
     * Loads the details of the topic's category. When that category has a parent id above 0, it
     * counts as a subcategory, and the parent's lock and follow state are read from the in-memory
     * database. Example: topic category 50 with parent 10 gives subcategoryId 50 and categoryId
     * 10. A configured forum category of 10 or 50 passes; 20 raises error 102. Only on success is
     * the adapter bound.
     */
    private void checkForSingleCateg(DeskForumResponse forumResponse) {
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        DeskCommunityCategoryViewModel categoryViewModel = ViewModelProviders.of(DeskCommunityTopicDetailsArchFragment.this).get(DeskCommunityCategoryViewModel.class);
        categoryViewModel.init(repository);
        categoryViewModel.getCommunityCategoryDetails(forumResponse.getCategoryId()).observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<DeskCommunityResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskCommunityResponse> wrapper) {
                if (wrapper.getData() != null) {
                    boolean isSubCatLoced = false, isCatLocked = false;
                    boolean isSubCatFollow = false, isCatFollow = false;
                    DeskPortalSDKDatabase database = DeskPortalSDKDatabase.getInMemoryDatabase(getContext().getApplicationContext());
                    DeskCommunityResponse categoryData = wrapper.getData();
                    // Both ids start as the topic's own category. categoryId is replaced below
                    // only when a parent exists.
                    subcategoryId = forumResponse.getCategoryId();
                    categoryId = forumResponse.getCategoryId();
                    if (categoryData != null) {
                        isSubCatFollow = categoryData.getIsFollowing();
                    }
                    if (categoryData != null && categoryData.getParentCategoryId() > 0) {
                        isSubCatLoced = categoryData.isLocked();
                        DeskCommunityResponse categoryResponse;
                        categoryId = categoryData.getParentCategoryId();
                        if ((categoryResponse = database.getCommunityCategoryDetails(categoryData.getParentCategoryId())) != null) {
                            isCatLocked = categoryResponse.isLocked();
                            isCatFollow = categoryResponse.getIsFollowing();
                        }
                    }

                    boolean isSingleCat = true;
                    // An empty stored forum category id means no restriction, so isSingleCat stays
                    // true. A non-empty id must parse as a long.
                    if (!TextUtils.isEmpty(DeskFileHandler.getInstance(getContext()).getForumCategoryId())) {
                        long singleCatId = Long.valueOf(DeskFileHandler.getInstance(getContext()).getForumCategoryId());
                        isSingleCat = categoryId == singleCatId || subcategoryId == singleCatId || categoryData == null;
                    }

                    if (!isSingleCat) {
                        // Code 102 is passed to the base class's handleError with an empty
                        // message, and the adapter is not bound.
                        DeskErrorModel errorModel = new DeskErrorModel(102, "");
                        handleError(errorModel, false);
                    } else {
                        // The topic counts as locked when the parent category, the subcategory or
                        // the topic itself is locked. The category counts as followed when either
                        // level is followed.
                        DeskCommunityTopicDetailsArchFragment.this.isLocked = isCatLocked || isSubCatLoced || forumResponse.isLocked();
                        subcategoryId = forumResponse.getCategoryId();
                        isCategoryFollowing = isSubCatFollow || isCatFollow;

                        // The Gson round trip builds a separate copy. Nulling its content
                        // therefore leaves the object delivered by the view model untouched.
                        Gson gson = new Gson();
                        String forumuserData = gson.toJson(forumResponse);
                        topicData = gson.fromJson(forumuserData, DeskForumResponse.class);
                        topicData.setContent(null);
                        mProgressBar.setVisibility(View.GONE);
                        // Binding with content-free data makes bindBottomUI show only the footer.
                        // The adapter's first load-more then fetches the full details.
                        bindAdapterAndBottomView();
                    }
                } else if (wrapper.getErrorModel() != null) {
                    handleError(wrapper.getErrorModel(), false);
                }
            }
        });
    }

    /**
     * Flattens each page so every reply directly follows its parent and is marked as a reply with
     * the parent's id. Example: A with replies a1 and a2, then B, becomes A, a1, a2, B. The
     * top-level count, 2 here, is passed as the new size.
     */
    private void fetchAndObserveComments(int currentPageIndex) {
        mTopicDetailsViewModel.getTopicComments(mTopicId, currentPageIndex, COMMENTS_FETCH_LIMIT).observe(this, new androidx.lifecycle.Observer<List<DeskForumCommentResponse>>() {
            @Override
            public void onChanged(List<DeskForumCommentResponse> forumCommentResponseList) {
                if (forumCommentResponseList != null) {
                    ArrayList<DeskForumCommentResponse> commentRepliesList = new ArrayList<>();
                    for (DeskForumCommentResponse comment : forumCommentResponseList) {
                        commentRepliesList.add(comment);
                        if (comment.getReplies() != null) {
                            for (DeskForumCommentResponse reply : comment.getReplies()) {
                                reply.setCommentId(comment.getId());
                                reply.setReply(true);
                                commentRepliesList.add(reply);
                            }
                        }
                    }
                    // isFromAddComment and newCommentNotifPos are read when the result is
                    // delivered, not when the fetch starts.
                    DeskCommunityTopicDetailsArchFragment.this.setComments(commentRepliesList, isFromAddComment, newCommentNotifPos, forumCommentResponseList.size());
                }
            }
        });
    }

    /**
     * Marks the details as fetched, so the next load-more asks for comments instead. It attaches
     * topicDetailsObserver only when the LiveData has no active observer, which prevents a second
     * registration when retry calls this again.
     */
    private void getForumData() {
        isDetailsFetched = true;
        mTopicDetails = mTopicDetailsViewModel.getTopicDetails(mTopicId);
        if (mTopicDetails != null && !mTopicDetails.hasActiveObservers()) {
            mTopicDetails.observe(DeskCommunityTopicDetailsArchFragment.this, topicDetailsObserver);
        }
    }

    /**
     * Shows the loading bar and fetches the topic once. The observer removes itself on its first
     * delivery, so later updates to that LiveData are ignored here. A null wrapper leaves the
     * loading bar visible.
     */
    private void initTopicFetchAndPopulateData() {
        mProgressBar.setVisibility(View.VISIBLE);
        LiveData<DeskModelWrapper<DeskForumResponse>> topicDetails = mTopicDetailsViewModel.getTopicDetails(mTopicId);
        topicDetails.observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<DeskForumResponse>>() {
            @Override
            public void onChanged(DeskModelWrapper<DeskForumResponse> wrapper) {
                topicDetails.removeObserver(this);
                // Sets the base class's server message resource before any error is handled.
                serverMsgResource = R.string.DeskPortal_Errormsg_topics_fetch_failed;
                if (wrapper != null && wrapper.getErrorModel() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    handleError(wrapper.getErrorModel(), false);
                } else if (wrapper != null && wrapper.getData() != null) {
                    DeskForumResponse forumResponse = wrapper.getData();
                    checkForSingleCateg(forumResponse);
                }
            }
        });
    }

    /**
     * Stores only the topic id and the optional event source. topicData stays null, so
     * onActivityCreated fetches the topic.
     */
    public static DeskCommunityTopicDetailsArchFragment newInstance(long forumId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        DeskCommunityTopicDetailsArchFragment detailsFragment = new DeskCommunityTopicDetailsArchFragment();
        Bundle args = new Bundle();
        args.putLong("communityTopicId", forumId);
        if (sourceOfTheEvent != null)
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    /**
     * onCreate reads the lock and category arguments only when topicData is non-null. A null
     * string makes this behave like the id-only factory.
     */
    public static DeskCommunityTopicDetailsArchFragment newInstance(long forumId, boolean isLocked, long categoryId, long subCategoryId, String topicData, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent) {
        DeskCommunityTopicDetailsArchFragment detailsFragment = new DeskCommunityTopicDetailsArchFragment();
        Bundle args = new Bundle();
        args.putLong("communityTopicId", forumId);
        args.putBoolean("communityIsLocked", isLocked);
        args.putLong("communityCategoryId", categoryId);
        args.putLong("communitySubCategoryId", subCategoryId);
        args.putString("communityTopicData", topicData);
        if (sourceOfTheEvent != null)
            args.putString("sourceOfTheEvent", sourceOfTheEvent.toString());
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    /**
     * Sends a click event for the details screen. The topic id and subject are included when
     * topicData is known; otherwise both are null.
     */
    private void triggerAnEvent(ZDeskEvents.ActionName actionName) {
        String entityId = null;
        String entityName = null;
        if (topicData != null) {
            entityId = String.valueOf(topicData.getId());
            entityName = topicData.getSubject();
        }
        triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.CLICK, null, actionName, entityId, entityName);
    }

    /**
     * Only the first call attaches an observer to the comments LiveData. Later calls invoke
     * getTopicComments with the current from and do not observe what it returns.
     */
    private void triggerCommentsFetch() {
        if (isInit) {
            isInit = false;
            fetchAndObserveComments(from);
        } else {
            mTopicDetailsViewModel.getTopicComments(mTopicId, from, COMMENTS_FETCH_LIMIT);
        }
    }

    /**
     * The first call fetches topic details instead of comments. After that, each call requests the
     * next comment page, delayed 500 ms when the fragment was recreated from saved state. The
     * final else belongs to the outer check: right after a comment is added, one load-more is
     * consumed to clear the add flags, and no fetch happens.
     */
    private DeskLoadmoreAdapter.OnLoadMoreListener loadmoreListener = new DeskLoadmoreAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isDetailsFetched) {
                getForumData();
            } else {
                firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!isFromAddComment)
                    if (isFromOrientationChange) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                triggerCommentsFetch();
                            }
                        }, 500);
                    } else {
                        triggerCommentsFetch();
                    }
                else {
                    isFromAddComment = false;
                    newCommentNotifPos = -1;
                }
            }
        }
    };
    /**
     * Updates the view first, then sends the old state to followTopic. Example: not following with
     * count 12 shows "following" and 13, and a failure puts back "follow" and 12. Text that is not
     * all digits is counted as 0.
     */
    private View.OnClickListener mFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_FOLLOW);
            final long forumId = (long) v.getTag(R.id.community_topic_id);
            final boolean isFollow = (boolean) v.getTag(R.id.community_follow);
            final int followersCnt;
            // The tag is flipped at once, so a second tap before the response arrives acts on the
            // new state.
            v.setTag(R.id.community_follow, !isFollow);
            if (TextUtils.isDigitsOnly(followersCount.getText())) {
                followersCnt = Integer.valueOf(followersCount.getText().toString());
            } else {
                followersCnt = 0;
            }
            followMsg.setText(isFollow ? R.string.DeskPortal_Community_Options_follow : R.string.DeskPortal_Community_Options_following);
            followersCount.setText(String.valueOf(isFollow ? followersCnt - 1 : followersCnt + 1));//optimistic data show
            changeFollowProps(!isFollow, isFollow ? followersCnt - 1 : followersCnt + 1);
            mTopicDetailsViewModel.followTopic(forumId, isFollow).observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(DeskModelWrapper<Boolean> followResponse) {
                    // Any error, or a false result, undoes the message, the count, the tag and the
                    // cached topic data.
                    if (followResponse.getErrorModel() != null || !(boolean) followResponse.getData()) {
                        handleError(followResponse.getErrorModel(), true);
                        followMsg.setText(isFollow ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow);
                        followersCount.setText(String.valueOf(followersCnt));
                        v.setTag(R.id.community_follow, isFollow);
                        changeFollowProps(isFollow, followersCnt);
                    }
                }
            });
        }
    };
    /**
     * Liking is one-way. The tap sets the liked icon, adds one to the count (4 becomes 5) and
     * removes both listeners so the topic cannot be liked twice. A failed vote puts back the old
     * icon, the count and the listeners.
     */
    View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_LIKE);
            final long forumId = (long) v.getTag(R.id.community_topic_id);
            likeImg.setImageResource(R.drawable.desk_community_topic_like_icon);
            final int likeCnt;
            if (TextUtils.isDigitsOnly(likeCount.getText())) {
                likeCnt = Integer.valueOf(likeCount.getText().toString());
            } else {
                likeCnt = 0;
            }
            likeCount.setText(String.valueOf(likeCnt + 1));
            likeImg.setOnClickListener(null);
            likeCount.setOnClickListener(null);
            changeLikeProps(true, likeCnt + 1);
            mTopicDetailsViewModel.voteTopic(forumId).observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<Boolean>>() {
                @Override
                public void onChanged(DeskModelWrapper<Boolean> likeResponse) {
                    if (likeResponse.getErrorModel() != null || !(boolean) likeResponse.getData()) {
                        handleError(likeResponse.getErrorModel(), true);
                        likeImg.setImageResource(R.drawable.desk_topics_like_icon);
                        likeCount.setText(String.valueOf(likeCnt));
                        likeImg.setOnClickListener(likeClickListener);
                        likeCount.setOnClickListener(likeClickListener);
                        changeLikeProps(false, likeCnt);
                    }
                }
            });
        }
    };
    /**
     * The tapped view carries the attachment list as its plain tag, optional topic and comment ids
     * (each -1 when absent), and its position under desk_attach_pos, which must be set. The
     * attachment type is 3 for a comment's attachments and 2 for the topic's.
     */
    private View.OnClickListener mAttachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList attachments = (ArrayList) v.getTag();

            long topicId = v.getTag(R.id.forum_id) != null ? ((long) v.getTag(R.id.forum_id)) : -1;
            long commentId = v.getTag(R.id.comment_id) != null ? ((long) v.getTag(R.id.comment_id)) : -1;
            Intent photoIntent = new Intent(mActivity, DeskAttchmentsPagerActivity.class);
            photoIntent.putExtra("attachmentId1", topicId);
            photoIntent.putExtra("attachmentId2", commentId);
            photoIntent.putExtra("attachmentType", commentId != -1 ? 3 : 2);
            photoIntent.putParcelableArrayListExtra(getString(R.string.desk_library_community_topic_attachment_data), attachments);
            photoIntent.putExtra(getString(R.string.desk_library_community_topic_attachment_selected_pos), (int) v.getTag(R.id.desk_attach_pos));
            mActivity.startActivity(photoIntent);
        }
    };
    /**
     * Starts a new top-level comment: an empty draft with id 0 and event type 0.
     */
    private View.OnClickListener addCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeskForumCommentResponse commentResponse = new DeskForumCommentResponse();
            commentResponse.setId(0);
            commentResponse.setContent("");
            addComment(commentResponse, 0, 0);
        }
    };
    /**
     * Does the same as addCommentClickListener, for the comment icon and count in the bottom bar.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeskForumCommentResponse commentResponse = new DeskForumCommentResponse();
            commentResponse.setId(0);
            commentResponse.setContent("");
            addComment(commentResponse, 0, 0);
        }
    };
    /**
     * Receives fetched topic details from getForumData and ignores null wrappers.
     */
    Observer<DeskModelWrapper<DeskForumResponse>> topicDetailsObserver = new Observer<DeskModelWrapper<DeskForumResponse>>() {
        @Override
        public void onChanged(@Nullable DeskModelWrapper<DeskForumResponse> forumResponseDeskModelWrapper) {
            if (mForumData != null) {
                firstVisiblePos = ((LinearLayoutManager) mCommunityTopicCommentsRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
            if (forumResponseDeskModelWrapper != null) setForumData(forumResponseDeskModelWrapper);
        }
    };

    /**
     * Returns when the fragment is not added. Otherwise it hides the loading bar and re-checks the
     * comment button. The adapter update runs later on the UI thread through post, while the
     * bottom bar is bound at once with the full content. A wrapper with no data and no error
     * changes nothing else.
     */
    public void setForumData(final DeskModelWrapper<DeskForumResponse> forumData) {
        if (!isAdded()) {
            return;
        }
        final ProgressBar progressBar = mRootView.findViewById(R.id.desk_community_topic_view_page_loading);
        progressBar.setVisibility(View.GONE);
        final DeskForumResponse forumResponse = forumData.getData();
        if (forumResponse != null) {
            checkAndShowFAB(forumResponse.isLocked());
            mCommunityTopicCommentsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mCommunityTopicCommentsAdapter.setForumData(isLocked || forumResponse.isLocked(), forumResponse);
                }
            });
            bindBottomUI(forumData.getData());
        }else if (forumData.getErrorModel()!=null) {
            handleError(forumData.getErrorModel(), false);
        }
    }

    /**
     * Lets the host learn that the topic was edited or deleted here.
     */
    public boolean shouldNotifyList() {
        return notifyList;
    }

    /**
     * Returns when the fragment is not added. The real work is posted to the RecyclerView. Example
     * for a fresh page: adapter size 0 and 15 new top-level comments give from 1 + 15 = 16, and
     * more may be loaded because 0 + 15 equals 15. With 7 comments, 0 + 15 is not 7, so loading
     * stops. The field isFromAddComment, not the isFromAdd parameter, decides whether the
     * adapter's current load-more flag is kept.
     */
    public void setComments(List<DeskForumCommentResponse> commentsList, boolean isFromAdd, int newCommentNotifPos, int newCommentsSize) {
        if (!isAdded()) {
            return;
        }
        mCommentsList = commentsList;
        mCommunityTopicCommentsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                int currentSize = mCommunityTopicCommentsAdapter.getSize();
                int minLimit = isFromAdd ? 1 : COMMENTS_FETCH_LIMIT;
                if (isFromAdd)
                    from=from+1;
                from = from + (newCommentsSize - currentSize);
                boolean hasLoadMore = isFromAddComment ? mCommunityTopicCommentsAdapter.hasLoadMoreData() : (!(currentSize + minLimit != newCommentsSize));
                mCommunityTopicCommentsAdapter.setHasLoadMoreData(hasLoadMore);
                // An empty page still updates the load-more flags but leaves the adapter's list
                // unchanged.
                if (commentsList.isEmpty()) {
                    return;
                }
                mCommunityTopicCommentsAdapter.setCommentsList(commentsList, isFromAdd, newCommentNotifPos);
            }
        });
    }

    /**
     * Builds the follow button background: an accent fill with 4 dp corners and a 2-pixel accent
     * border.
     */
    protected GradientDrawable getDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(DeskUtil.getThemedColor(getContext(), android.R.attr.colorAccent)); // Changes this drawbale to use a single color instead of a gradient
        gradientDrawable.setCornerRadius(DeskUtil.dpToPx(getContext(), 4));
        gradientDrawable.setStroke(2, DeskUtil.getThemedColor(getContext(), android.R.attr.colorAccent));
        return gradientDrawable;
    }

    /**
     * Serializes the comment draft to JSON and opens the comment editor with request code 1. Event
     * type 0 means a new comment and 1 means an edit, and position identifies the row. The
     * editor's result comes back through onActivityResult.
     */
    @Override
    public void addComment(DeskForumCommentResponse commentData, int eventType, int position) {
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_REPLY_CLICK);
        Intent addHashtagIntent = new Intent(mActivity, DeskCommunityTopicAddCommentActivity.class);
        Gson gson = new Gson();
        String dataString = gson.toJson(commentData);
        addHashtagIntent.putExtra("topicId", mTopicId);
        addHashtagIntent.putExtra("conversationType", 0);
        addHashtagIntent.putExtra("communityComment", dataString);
        addHashtagIntent.putExtra("eventType", eventType);
        addHashtagIntent.putExtra("position", position);
        startActivityForResult(addHashtagIntent, 1);
    }

    /**
     * Like a new comment, except the draft carries the parent comment id, so the result is a
     * reply.
     */
    @Override
    public void commentReply(long commentId) {
        DeskForumCommentResponse commentResponse = new DeskForumCommentResponse();
        commentResponse.setId(0);
        commentResponse.setContent("");
        commentResponse.setCommentId(commentId);
        addComment(commentResponse, 0, 0);
    }

    /**
     * Asks for confirmation and then deletes. On success the adapter removes the reply when
     * replyId is above 0, otherwise the comment. It animates the removal from position, or redraws
     * everything when the list is now empty, and then drops the entry from the view model's list.
     * A null or false result shows the failure toast.
     */
    @Override
    public void deleteComment(final long commentId, final long replyId, final int position) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        if (DeskUtil.isDarkTheme(getContext())) {
            mBuilder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
        }
        mBuilder.setMessage(getString(R.string.DeskPortal_Tickets_Label_delete_ticket_hint));
        mBuilder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mTopicDetailsViewModel.deleteTopicComment(mTopicId, commentId, replyId).observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable DeskModelWrapper<Boolean> deleteAttachmentResponse) {
                        if (deleteAttachmentResponse != null && deleteAttachmentResponse.getData() != null && deleteAttachmentResponse.getData()) {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_success, Toast.LENGTH_SHORT).show();
                            mCommunityTopicCommentsAdapter.removeComment(replyId > 0 ? replyId : commentId);
                            if (mCommunityTopicCommentsAdapter.getCommentsList() != null && mCommunityTopicCommentsAdapter.getCommentsList().size() > 0) {
                                mCommunityTopicCommentsAdapter.notifyItemRemoved(position);
                                mCommunityTopicCommentsAdapter.notifyItemRangeChanged(position, mCommunityTopicCommentsAdapter.getItemCount() - position);
                            } else {
                                mCommunityTopicCommentsAdapter.notifyDataSetChanged();
                            }
                            mTopicDetailsViewModel.removeCommentFromList(commentId, replyId);
                        } else {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_comment_delete_failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mBuilder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks for confirmation and shows the loading bar while deleting. On success it sets
     * notifyList and goes back through the activity, so the host can refresh its list.
     */
    @Override
    public void deleteTopic(final long topicId) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        if (DeskUtil.isDarkTheme(getContext())) {
            mBuilder = new AlertDialog.Builder(getActivity(), R.style.desk_AlertDialog_Dark);
        }
        mBuilder.setMessage(getString(R.string.DeskPortal_Label_delete_topic_alert_msg));
        mBuilder.setPositiveButton(getString(R.string.DeskPortal_Options_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mProgressBar.setVisibility(View.VISIBLE);
                mTopicDetailsViewModel.deleteTopic(String.valueOf(topicId)).observe(DeskCommunityTopicDetailsArchFragment.this, new androidx.lifecycle.Observer<DeskModelWrapper<Boolean>>() {
                    @Override
                    public void onChanged(@Nullable DeskModelWrapper<Boolean> errorModel) {
                        mProgressBar.setVisibility(View.GONE);
                        if (errorModel.getErrorModel() != null) {
                            handleError(errorModel.getErrorModel(), true);
                        } else {
                            Toast.makeText(getContext(), R.string.DeskPortal_Toastmsg_topic_deleted, Toast.LENGTH_SHORT).show();
                            notifyList = true;
                            getActivity().onBackPressed();
                        }
                    }
                });
            }
        });
        mBuilder.setNegativeButton(getString(R.string.DeskPortal_Options_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    /**
     * Reuses addComment with event type 1 and the row position. onActivityResult later sees
     * isEdited and updates that row.
     */
    @Override
    public void editComment(DeskForumCommentResponse forumComment, int position) {
        addComment(forumComment, 1, position);
    }

    /**
     * Opens the topic editor in edit mode with the topic as JSON and request code 1. Its result
     * carries a topic extra, which onActivityResult handles.
     */
    @Override
    public void editTopic(DeskForumResponse forumData) {
        triggerAnEvent(ZDeskEvents.ActionName.COMMUNITY_TOPIC_EDIT);
        Gson gson = new Gson();
        String dataString = gson.toJson(forumData);
        Intent editTopicIntent = new Intent(getActivity(), DeskCommunityNewTopicActivity.class);
        editTopicIntent.putExtra("eventType", 1);
        editTopicIntent.putExtra("forumData", dataString);
        startActivityForResult(editTopicIntent, 1);
    }

    /**
     * The view model is created here, after onCreateView. When topicData is null, the whole fetch
     * chain starts. When it was given, the adapter already exists from onCreateView, and a
     * signed-in user's followed categories are checked instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DeskBaseRepository repository = DeskBaseRepository.getInstance(getContext().getApplicationContext());
        mTopicDetailsViewModel = ViewModelProviders.of(this).get(DeskCommunityTopicDetailsViewModel.class);
        mTopicDetailsViewModel.init(repository);
        if (topicData == null) {
            initTopicFetchAndPopulateData();
        } else if (ZohoDeskPortalSDK.getInstance((Application) getContext().getApplicationContext()).isUserSignedIn()) {
            final DeskCommunityCategoryViewModel categoryViewModel = ViewModelProviders.of(DeskCommunityTopicDetailsArchFragment.this).get(DeskCommunityCategoryViewModel.class);
            categoryViewModel.init(repository);
            categoryViewModel.getFollowingCategoriesList().observe(this, new androidx.lifecycle.Observer<DeskModelWrapper<List<Long>>>() {
                @Override
                public void onChanged(DeskModelWrapper<List<Long>> followedCategIds) {
                    // A match on either the category or the subcategory marks the category as
                    // followed and redraws all rows.
                    if (followedCategIds.getData() != null && (followedCategIds.getData().contains(categoryId) || followedCategIds.getData().contains(subcategoryId))) {
                        isCategoryFollowing = true;
                        mCommunityTopicCommentsAdapter.setCategoryFollowing(true);
                        mCommunityTopicCommentsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The request code is not checked; both editors use 1. A topic extra means the topic was
     * edited and goes to the view model. Otherwise the result is a comment. For an edit, the row
     * position is 2 higher than the list index (position 5 is mCommentsList index 3), and that
     * entry is updated in place. A new comment records its highlight position and sets the flag
     * that makes the next load-more skip fetching.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Gson gson = new Gson();
            String topicDataInString = data.getStringExtra("topic");
            if (!TextUtils.isEmpty(topicDataInString)) {
                notifyList = true;
                DeskForumResponse deskForumResponse = gson.fromJson(topicDataInString, DeskForumResponse.class);
                mTopicDetailsViewModel.onTopicUpdated(deskForumResponse);
            } else {
                boolean isEdited = data.getBooleanExtra("isEdited", false);
                int position = data.getIntExtra("position", 0);
                String commentString = data.getStringExtra("comment");
                DeskForumCommentResponse addedComment = gson.fromJson(commentString, DeskForumCommentResponse.class);
                if (isEdited) {
                    int commentPos = position - 2;
                    DeskForumCommentResponse existingComment = mCommentsList.get(commentPos);
                    existingComment.setContent(addedComment.getContent());
                    existingComment.setAttachments(addedComment.getAttachments());
                    existingComment.setModifiedTime(addedComment.getModifiedTime());
                    existingComment.setContentLoaded(false);
                    mCommunityTopicCommentsAdapter.notifyItemChanged(position);
                } else {
                    isFromAddComment = true;
                    newCommentNotifPos = mTopicDetailsViewModel.onNewCommentAdded(addedComment, position);
                }
            }
        }
    }

    /**
     * A saved state marks recreation, which delays comment fetches in loadmoreListener. Serialized
     * topic data has its content nulled, as in checkForSingleCateg. The launch event is sent only
     * on first creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromOrientationChange = savedInstanceState != null;
        if (getArguments() != null) {
            mTopicId = getArguments().getLong("communityTopicId");
            if (getArguments().getString("communityTopicData") != null) {
                isLocked = getArguments().getBoolean("communityIsLocked");
                categoryId = getArguments().getLong("communityCategoryId");
                subcategoryId = getArguments().getLong("communitySubCategoryId");
                String topicData = getArguments().getString("communityTopicData");
                Gson gson = new Gson();
                this.topicData = gson.fromJson(topicData, DeskForumResponse.class);
                if (this.topicData != null) {
                    this.topicData.setContent(null);
                }
            }
        }
        mActivity = getActivity();
        if (savedInstanceState == null) {
            String entityId = null;
            String entityName = null;
            if (topicData != null) {
                entityId = String.valueOf(topicData.getId());
                entityName = topicData.getSubject();
            }
            ZDeskEvents.SourceOfTheEvent sourceOfTheEvent = null;
            if (getArguments().getString("sourceOfTheEvent") != null) {
                // Turns the string that newInstance stored back into the event source enum.
                sourceOfTheEvent = ZDeskEvents.SourceOfTheEvent.valueOf(getArguments().getString("sourceOfTheEvent"));
            }

            triggerAnEvent(ZDeskEvents.ScreenName.COMMUNITY_TOPICS_DETAILS, ZDeskEvents.Event.LAUNCH, sourceOfTheEvent, null, entityId, entityName);
        }
    }

    /**
     * Inflates the layout, looks up every view and hides the comment button until checkAndShowFAB
     * allows it. The scroll listener gets the button so it can control it. When topicData came
     * with the arguments, the adapter is bound here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_desk_community_topic_details, container, false);
        mProgressBar = mRootView.findViewById(R.id.desk_community_topic_view_page_loading);
        mErrorLayout = mRootView.findViewById(R.id.desk_error_layout);
        // Tints the topic-type background with the themed layout color, whichever of the three
        // drawable kinds the resource turns out to be.
        Drawable background = getContext().getResources().getDrawable(R.drawable.desk_topics_type_background);
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(DeskUtil.getThemedColor(getContext(), R.attr.deskLayoutColor));
        }
        mCommunityTopicCommentsRecyclerView = (RecyclerView) mRootView.findViewById(R.id.desk_community_tpoics_comments);
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mCommunityTopicCommentsRecyclerView.setLayoutManager(mLayoutManager);
        addComment = mRootView.findViewById(R.id.desk_community_topic_add_comment);
        addComment.setOnClickListener(addCommentClickListener);
        addComment.setVisibility(View.GONE);
        footerView = mRootView.findViewById(R.id.topic_bottom_menu);
        followingIndicator = mRootView.findViewById(R.id.follow_button);
        likeImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_image);
        likeCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_like_count);
        followMsg = mRootView.findViewById(R.id.desk_community_tpoics_follow);
        followersCount = mRootView.findViewById(R.id.desk_community_tpoics_followers_count);
        commentImg = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_image);
        commentsCount = mRootView.findViewById(R.id.desk_community_tpoics_view_page_comment_count);
        mTopicDetailsScrollListener = new DeskRecyclerViewScrollListener(addComment, false);
        mCommunityTopicCommentsRecyclerView.setOnScrollListener(mTopicDetailsScrollListener);
        if (topicData != null) {
            bindAdapterAndBottomView();
        }
        return mRootView;
    }

    /**
     * Moves the adapter's content-loaded and load-more-finished updates onto the UI thread.
     * Nothing runs once the fragment has no activity.
     */
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
        @Override
        public void onPageFinished() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mCommunityTopicCommentsAdapter.setContentLoaded();
                    mCommunityTopicCommentsAdapter.setLoadMoreFinished();
                }
            };
            if (getActivity() != null) {
                getActivity().runOnUiThread(runnable);
            }
        }
    };

    @Override
    public void onDetach() {
        // Clears the view model's topic details before the fragment detaches. The view model must
        // already exist, which means onActivityCreated has run.
        mTopicDetailsViewModel.resetTopicDetails();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides the error layout and shows the loading bar. With topicData already known, only the
     * details are fetched again; otherwise the whole fetch and category check run again.
     */
    @Override
    protected void retry() {
        mErrorLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        if (topicData != null) {
            getForumData();
        } else {
            initTopicFetchAndPopulateData();
        }
    }
}
