/*
 * Feeds a RecyclerView that shows one community topic and then its comments and replies. Row 0
 * always holds the topic details, a title row follows when any comment exists, and one row per
 * comment comes after it, with view types 102 and 103 placed by position for the loading and
 * footer rows. The topic (forumData) and the comment list (commentsList) are the shared state. The
 * constructor and the setters replace them, and the bind methods read them. Edit, delete and reply
 * choices from the popup menus go to the community contract. Which actions appear depends on
 * sign-in state, the lock flag, whether the current user wrote the item, and the optional
 * community configuration.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.customview.CommentsTextView;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;
import com.zoho.deskportalsdk.android.util.ZDeskCommunityConfiguration;
import com.zoho.deskportalsdk.android.util.ZDeskConfigurationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskCommunityTopicsCommentAdapter extends DeskCommunityBaseAdapter {

    /**
     * Used for inflation, resource lookups, popup menus and the SDK instance check, so it must be
     * able to reach the application context.
     */
    Context context;
    @SuppressWarnings("unused")
    private View.OnClickListener mActionClickListener;
    @SuppressWarnings("unused")
    private View.OnClickListener mReplyClickListener;
    /**
     * Shared click handler for every attachment row of both the topic and the comments. It reads
     * the tags set on each row to find the attachment.
     */
    View.OnClickListener mAttachClickListener;
    /**
     * Set as the forum_id tag on comment attachment rows. Topic attachment rows use forumData's
     * own id instead.
     */
    long mTopicId;
    LayoutInflater layoutInflater;
    /**
     * Read only when a TopicDetailsHolder is built, so it has to be set before the topic row's
     * holder is created.
     */
    private ZDEditorUtils.OnPageFinishedListener pageFinishedListener;
    HashMap<String, String> colorMap;

    /**
     * View types chosen in getItemViewType. The values 102 and 103 are returned there as literals
     * and are not declared here.
     */
    private final static int COMMENT_TYPE = 0;
    private final static int TOPIC_DETAILS = 2;
    private final static int COMMENT_HEADER = 3;
    private DeskFileHandler fileHandler;

    private String statusBG;
    /**
     * When true, the topic's more button stays hidden and no comment action menu is offered.
     */
    private boolean isLocked;
    private DeskUtil deskUtil;
    private DeskForumResponse forumData;
    /**
     * Adapter-owned copy of the comments, in display order. A reply sits directly after its parent
     * comment, and removeComment depends on that order.
     */
    List<DeskForumCommentResponse> commentsList = new ArrayList<>();
    private DeskCommunityContract.commentContract mContract;
    private TopicDetailsHolder detailsHolder;

    /**
     * A null configuration means every edit, delete and reply action is permitted.
     */
    private ZDeskCommunityConfiguration communityConfiguration;
    private boolean isCategoryFollowing = false;

    /**
     * The incoming list is copied, so later changes to the caller's list do not show here. A null
     * list leaves the adapter empty. The utility singletons and the community configuration are
     * fetched once here.
     */
    public DeskCommunityTopicsCommentAdapter(RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener, DeskForumResponse forumData, List<DeskForumCommentResponse> commentsList, Context context, HashMap<String, String> colorMap, View.OnClickListener mAttachClickListener, long mTopicId, DeskCommunityContract.commentContract mContract, boolean isLocked) {
        super(context, recyclerView, onLoadMoreListener);
        this.context = context;
        this.mContract = mContract;
        this.layoutInflater = LayoutInflater.from(context);
        this.colorMap = colorMap;
        this.mAttachClickListener = mAttachClickListener;
        this.mTopicId = mTopicId;
        if (commentsList != null) {
            this.commentsList.addAll(commentsList);
        }
        this.forumData = forumData;
        deskUtil = DeskUtil.getInstance(context);
        fileHandler = DeskFileHandler.getInstance(context);
        this.isLocked = isLocked;
        statusBG = deskUtil.getStatusBG();
        this.communityConfiguration = ZDeskConfigurationUtil.getInstance().getCommunityConfiguration();
    }


    /**
     * Fills row 0 from forumData. With no topic loaded yet, it only remembers the holder and
     * leaves the row unfilled.
     */
    private void bindTopicDetails(final TopicDetailsHolder holder) {
        detailsHolder = holder;
        if (forumData == null) {
            return;
        }
        // Child 0 of the container is kept and every later child is removed before the rows are
        // inflated again. Because of this, rebinding the same holder does not stack duplicate
        // attachment rows.
        if (forumData.getAttachments() != null && forumData.getAttachments().size() != 0) {
            holder.attachmentsContainer.setVisibility(View.VISIBLE);
            View tempView    = holder.attachmentsContainer.getChildAt(0);
            holder.attachmentsContainer.removeAllViews();
            holder.attachmentsContainer.addView(tempView);
            for (int i = 0; i < forumData.getAttachments().size(); i++) {
                DeskAttachmentResponse attachment = forumData.getAttachments().get(i);
                View view = layoutInflater.inflate(R.layout.layout_desk_attachment_row, holder.attachmentsContainer, false);
                holder.attachmentsContainer.addView(view);
                // The click listener reads the forum id, the attachment index and the whole
                // attachment list from these tags.
                view.setTag(R.id.forum_id, forumData.getId());
                view.setTag(R.id.desk_attach_pos, i);
                view.setTag(R.id.desk_attach_pos, i);
                view.setTag(forumData.getAttachments());
                TextView tvAttName = view.findViewById(R.id.tvAttachmentName);
                ImageView imageView = view.findViewById(R.id.attachment_image_type);
                TextView tvAttSize = view.findViewById(R.id.tvAttachmentSize);
                imageView.setImageResource(DeskUtil.getAttachmentResource(attachment.getName()));
                tvAttName.setText(attachment.getName());
                tvAttSize.setText(DeskUtil.readableFileSize(attachment.getSize()));
                view.setOnClickListener(mAttachClickListener);
            }
        } else {
            holder.attachmentsContainer.setVisibility(View.GONE);
        }
        // Each known topic type gets its own icon. A null or unrecognised type hides the icon
        // instead of showing a stale one from an earlier bind.
        String type = forumData.getType();
        holder.mTopicsType.setVisibility(View.VISIBLE);
        if ("DISCUSSION".equals(type)) {
            holder.mTopicsType.setImageResource(R.drawable.desk_symbol_discussion);
        } else if ("ANNOUNCEMENT".equals(type)) {
            holder.mTopicsType.setImageResource(R.drawable.desk_symbol_announcement);
        } else if ("QUESTION".equals(type)) {
            holder.mTopicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
        } else if ("IDEA".equals(type)) {
            holder.mTopicsType.setImageResource(R.drawable.desk_symbol_idea);
        } else if ("PROBLEM".equals(type)) {
            holder.mTopicsType.setImageResource(R.drawable.desk_symbol_problem);
        } else {
            holder.mTopicsType.setVisibility(View.GONE);
        }
        boolean threadDetailLoaded = false;

        // The topic body is pushed into the rich text view only while the content is not marked
        // loaded. Once setContentLoaded runs, later binds skip this and keep the rendered page.
        // The avatar views are hidden first, and the creator logic below may show them again.
        if(!forumData.isContentLoaded() && forumData.getContent() != null) {
            holder.webView.setThreadContent(forumData.getContent(), true);
            threadDetailLoaded = true;
            holder.creatorImage.setVisibility(View.GONE);
            holder.creatorLogo.setVisibility(View.GONE);

        }
        // Initials are shown first as a placeholder. The photo, if any, loads over them, and on
        // success the initials view is hidden.
        if (forumData.getCreator() != null) {
            deskUtil.showLogoText(forumData.getCreator().getName(), holder.creatorImage,holder.creatorLogo);
        }
        if (forumData.getCreator() != null && !TextUtils.isEmpty(forumData.getCreator().getPhotoUrl())) {
            // The portal key is appended as a portalId query parameter, and the image is cropped
            // to a circle.
            RequestCreator x1 = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(forumData.getCreator().getPhotoUrl() + "?portalId=" + DeskFileHandler.getDeskKey());
            x1.transform(new CircleTransform());
            x1.into(holder.creatorImage, new Callback() {
                @Override
                public void onSuccess() {
                    holder.creatorLogo.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });
            holder.creatorImage.setVisibility(View.VISIBLE);
        }

        holder.topics.setText(forumData.getSubject());
        holder.creatorName.setText(forumData.getCreator() != null ? forumData.getCreator().getName() : null);
        Long difference = deskUtil.getDisplayTime(forumData.getCreatedTime());
        holder.updateDays.setText(deskUtil.calculateTimeElapsed(context, difference, false));
        holder.status.setVisibility(View.GONE);
        // A missing status or "NOSTATUS" leaves the badge hidden. Otherwise spaces become
        // underscores for the resource lookup, so "UNDER REVIEW" is looked up as the key ending in
        // "UNDER_REVIEW".
        if (forumData.getStatus() != null && !forumData.getStatus().equals("NOSTATUS")) {
            holder.status.setText(getStringResourceByName(forumData.getStatus().replace(" ", "_")));
            holder.status.setVisibility(View.VISIBLE);
        }

        // The menu is built on every bind. Its click handler reads the forumData field when
        // clicked, so it acts on the topic current at that moment.
        final PopupMenu popup = getMoreActionsMenu(holder.moreActionBtn);
        holder.moreActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();
            }
        });
        // The button starts invisible and becomes visible only if five conditions hold: the user
        // is signed in, the topic has a creator, that creator is the current user, the topic is
        // not locked, and its content has loaded now or earlier. The configuration must also
        // permit editing or deleting.
        holder.moreActionBtn.setVisibility(View.INVISIBLE);
        if (ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn() && forumData.getCreator() != null) {
            // The stored user ID is parsed as a number for this comparison. It is read only after
            // the sign-in check succeeds.
            if (forumData.getCreator().getId() == Long.valueOf(fileHandler.getCurrentUserID())) {
                if (!isLocked) {
                    if (threadDetailLoaded || forumData.isContentLoaded()) {
                        if (canShowMoreIconToTopic()) {
                            holder.moreActionBtn.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }

    /**
     * Mirrors the items getMoreActionsMenu adds. The button is shown only when at least one of
     * edit or delete can appear, so it never opens an empty menu when a configuration is present.
     */
    private boolean canShowMoreIconToTopic() {
        if (communityConfiguration == null) {
            return true;
        }
        if (communityConfiguration.isTopicEditAllowed() || communityConfiguration.isTopicDeleteAllowed()) {
            return true;
        }
        return false;
    }

    /**
     * Used on pre-Lollipop devices, where comments show as plain text. It waits for layout because
     * ellipsis counts are only known after the text is measured.
     */
    private void checkEnableShowMore(final CommunityTopicsCommentHolder holder, final String comments) {

        holder.commentsDescription.setOnLayoutListener(new CommentsTextView.OnLayoutListener() {
            @Override
            public void onLayouted(TextView view) {
                Layout l = view.getLayout();
                if (l != null) {
                    // Counts the characters ellipsized on the second line (index 1). A count above
                    // zero means the text was cut off.
                    int lines = l.getEllipsisCount(1);
                    if (lines > 0) {
                        // Tapping the truncated text swaps it for the rich text view, which shows
                        // the full comment.
                        holder.commentsDescriptionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.commentsDescriptionLayout.setVisibility(View.GONE);
                                holder.comments.setVisibility(View.VISIBLE);
                                holder.comments.setThreadContent(comments, true);
                            }
                        });

                    } else {
                        holder.commentsShowMore.setVisibility(View.GONE);
                    }
                }
            }
        });


    }

    /**
     * Edit gets order 1 and delete gets order 2, and each is added only if the configuration
     * allows it. Delete sends just the topic id to the contract, while edit sends the whole topic
     * object.
     */
    private PopupMenu getMoreActionsMenu(View view1) {

        PopupMenu popup = new PopupMenu(context, view1);
        if(communityConfiguration == null || communityConfiguration.isTopicEditAllowed()) {
            popup.getMenu().add(1, R.id.edit, 1, R.string.DeskPortal_Options_edit);
        }
        if(communityConfiguration == null || communityConfiguration.isTopicDeleteAllowed()) {
            popup.getMenu().add(1, R.id.delete, 2, R.string.DeskPortal_Options_delete);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.delete) {
                    mContract.deleteTopic(forumData.getId());
                } else if (item.getItemId() == R.id.edit) {
                   mContract.editTopic(forumData);
                }
                return true;
            }
        });
        return popup;
    }


    /**
     * Builds a string resource name from the status and looks it up at runtime. getIdentifier
     * returns 0 when no such resource exists, and the raw status text is then shown as is.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
        if (resId == 0) {
            return aString;
        }
        return context.getString(resId);

    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must also notify the adapter.
     */
    public List<DeskForumCommentResponse> getCommentsList() {
        return commentsList;
    }


    @Override
    public int getItemCount() {

        // Row count is the comments, plus one loading row while more is fetched, plus one
        // topic-details row (empty until forumData is set), plus one comments-title row when any
        // comment exists, plus one trailing footer row. With 3 comments and no load in progress
        // the count is 3 + 0 + 1 + 1 + 1 = 6.
        return commentsList.size() + (isLoading() ? 1 : 0) + 1 +(commentsList.size() > 0 ? 1 : 0)+1;
    }


    /**
     * Positions are checked in order: topic, footer, title, then progress row. With 3 comments and
     * loading, the count is 7: row 0 is 2, row 1 is 3, rows 2 to 4 are comments, row 5 is 102 and
     * row 6 is 103. With no comments and loading, the count is 3: rows 0, 1 and 2 give 2, 102 and
     * 103.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOPIC_DETAILS;
        }

        // last row is the load-more footer
        if (position == getItemCount() - 1) {
            // Checked before the title row. With no comments and no load, the count is 2, so row 1
            // is this footer.
            return 103;
        }
        if(commentsList.size() > 0 && position  == 1){
            return COMMENT_HEADER;
        }
        // progress row
        if (commentsList.isEmpty() && isLoading() && position == 1) {
            return 102;
        } else if (position == commentsList.size() + 1 +(commentsList.size() > 0 ? 1 : 0)) {
            return 102;
        }
        return COMMENT_TYPE;
    }


    /**
     * Counts comments only, without the topic, title, loading or footer rows.
     */
    public int getSize() {
        return commentsList.size();
    }

    /**
     * Handles only request code 1 with RESULT_OK, and the Intent must then be non-null. The
     * comment arrives as JSON under "comment" and is parsed with Gson. A missing "position" extra
     * falls back to the value of TOPIC_DETAILS, which is 2.
     */
    @SuppressWarnings("unused")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            boolean isEdited = data.getBooleanExtra("isEdited", false);
            int position = data.getIntExtra("position", TOPIC_DETAILS);
            DeskForumCommentResponse commentValue = gson.fromJson(data.getStringExtra("comment"), DeskForumCommentResponse.class);
            // An edit copies only the new content and attachments onto the existing entry and
            // keeps its id, creator and other fields. Any other result inserts the parsed comment
            // into the list.
            if (isEdited) {
                DeskForumCommentResponse comment = commentsList.get(position - 1);
                comment.setContent(commentValue.getContent());
                comment.setAttachments(commentValue.getAttachments());
                notifyItemChanged(position);
            } else {
                commentsList.add(position, commentValue);
                notifyItemInserted(TOPIC_DETAILS);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView in the base class field. setCommentsList calls
        // setItemViewCacheSize on it, so the adapter must be attached before comments are set.
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TOPIC_DETAILS) {
            bindTopicDetails((TopicDetailsHolder) holder);
            return;
        }

        // The title row's layout is static, so nothing is bound to it.
        if (getItemViewType(position) == COMMENT_HEADER) {

            return;
        }


        final CommunityTopicsCommentHolder mHolder = (CommunityTopicsCommentHolder) holder;
        // Comment rows start at position 2, after the topic row and the title row, so position 2
        // maps to index 0.
        final DeskForumCommentResponse commentResponse = commentsList.get(position - 2);
        // Holders are recycled between replies and top-level comments, so both branches set the
        // top margin, left padding and separator. Replies get a 32dp indent, no top margin and a
        // visible separator. Top-level comments get 16dp left padding, 8dp top margin and 8dp top
        // padding.
        ViewGroup.MarginLayoutParams marginParams = (RecyclerView.LayoutParams) mHolder.rootView.getLayoutParams();
        if(commentResponse.isReply()) {
            marginParams.setMargins(marginParams.leftMargin, 0, marginParams.rightMargin, 0);
            mHolder.rootView.setPadding(deskUtil.dpToPx(context, 32), mHolder.rootView.getPaddingTop(), mHolder.rootView.getPaddingRight(), mHolder.rootView.getPaddingBottom());
            mHolder.topSeperator.setVisibility(View.VISIBLE);
        }else {
            marginParams.setMargins(marginParams.leftMargin, deskUtil.dpToPx(context, 8), marginParams.rightMargin, 0);
            mHolder.rootView.setPadding(deskUtil.dpToPx(context, 16), deskUtil.dpToPx(context, 8), mHolder.rootView.getPaddingRight(), mHolder.rootView.getPaddingBottom());
            mHolder.topSeperator.setVisibility(View.GONE);
        }
        TypedValue typedValue = new TypedValue();
        // getCreator() is dereferenced without a check, so every comment must carry a creator.
        String url = commentResponse.getCreator().getPhotoUrl();
        final String title = commentResponse.getCreator().getName();
        // Records which comment this holder now shows. DeskPicassoImageCallback compares against
        // it to ignore an image load that finishes after the holder was reused.
        mHolder.commentId = commentResponse.getId();
        mHolder.creatorName.setText(title);
        if (!TextUtils.isEmpty(title)) {
            deskUtil.showLogoText(title, mHolder.creatorImage,mHolder.creatorlogo);
        }
        DeskPicassoImageCallback callback;
        if (url != null && !url.equals("")) {
            RequestCreator x1 = DeskPicassoUtil.getInstance(context).getPicassoBuilder().load(url + "?portalId=" + DeskFileHandler.getDeskKey());
            x1.transform(new CircleTransform());
            callback = new DeskPicassoImageCallback(mHolder, title, commentResponse.getId());
            x1.into(mHolder.creatorImage, callback);
            mHolder.creatorImage.setVisibility(View.VISIBLE);
        }
        Long difference = deskUtil.getDisplayTime(commentResponse.getCreatedTime());
        mHolder.updateDays.setText(deskUtil.calculateTimeElapsed(context, difference, false));
        // Lollipop and later render comments in the rich text view. Older versions use the plain
        // text view with the tap-to-expand handling from checkEnableShowMore.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHolder.comments.setThreadContent(commentResponse.getContent(), true);
        }else {
            final String comments = commentResponse.getContent();
            checkEnableShowMore(mHolder,comments);
            mHolder.commentsDescription.setText(commentResponse.getContent());

        }
        // The container is cleared on every bind because recycled holders keep the rows of the
        // comment they showed before. The parent stays hidden unless this comment has attachments,
        // and getAttachments() must not be null.
        mHolder.attachmentsContainer.removeAllViews();
        mHolder.attachmentsContainerParent.setVisibility(View.GONE);
        if (commentResponse.getAttachments().size() > 0) {
            mHolder.attachmentsContainerParent.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentResponse.getAttachments().size(); i++) {
                DeskAttachmentResponse attachment = commentResponse.getAttachments().get(i);
                View view = layoutInflater.inflate(R.layout.layout_desk_attachment_row, mHolder.attachmentsContainer, false);
                mHolder.attachmentsContainer.addView(view);
                view.setTag(R.id.forum_id, mTopicId);
                view.setTag(R.id.comment_id, commentResponse.getId());
                view.setTag(R.id.desk_attach_pos, i);
                view.setTag(commentResponse.getAttachments());
                TextView tvAttName = view.findViewById(R.id.tvAttachmentName);
                ImageView imageView = view.findViewById(R.id.attachment_image_type);
                TextView tvAttSize = view.findViewById(R.id.tvAttachmentSize);
                imageView.setImageResource(DeskUtil.getAttachmentResource(attachment.getName()));
                tvAttName.setText(attachment.getName());
                tvAttSize.setText(DeskUtil.readableFileSize(attachment.getSize()));
                view.setOnClickListener(mAttachClickListener);
            }
        }

        // A positive parent id marks a reply. For reply 55 under comment 10, the tags are
        // comment_id 10 and reply_id 55. A top-level comment 10 gets comment_id 10 and reply_id
        // -1.
        if(commentResponse.getCommentId() > 0){

            mHolder.moreAction.setTag(R.id.comment_id, commentResponse.getCommentId());
            mHolder.moreAction.setTag(R.id.reply_id, commentResponse.getId());
        }else{
            mHolder.moreAction.setTag(R.id.comment_id, commentResponse.getId());
            mHolder.moreAction.setTag(R.id.reply_id, -1);
        }
        // Signed-out users and locked topics get no action menu at all.
        if (ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn() && !isLocked) {

            final PopupMenu popup = new PopupMenu(context, mHolder.moreAction);

            Boolean isMoreShow = false;
            // Only top-level comments offer a reply action. Edit and delete appear only on entries
            // whose creator id, as a string, equals the current user ID, and each is also gated by
            // the configuration.
            if(!commentResponse.isReply()) {
                if(communityConfiguration == null || communityConfiguration.isReplyAllowed()) {
                    popup.getMenu().add(1, R.id.reply, 1, R.string.DeskPortal_Options_comment);
                    isMoreShow = true;
                }
            }

            if (commentResponse.getCreator() != null && String.valueOf(commentResponse.getCreator().getId()).equals(fileHandler.getCurrentUserID())) {
                if(communityConfiguration == null || communityConfiguration.isReplyEditAllowed()) {
                    popup.getMenu().add(1, R.id.edit, 2, R.string.DeskPortal_Options_edit);
                    isMoreShow = true;
                }
                if(communityConfiguration == null || communityConfiguration.isReplyDeleteAllowed()) {
                    popup.getMenu().add(1, R.id.delete, 3, R.string.DeskPortal_Options_delete);
                    isMoreShow = true;
                }
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // The same parent/reply split as the tags above is worked out again at click
                    // time. Delete and edit pass along the adapter position this row was bound at.
                    long commentId = commentResponse.getCommentId() > 0 ? commentResponse.getCommentId() : commentResponse.getId();
                    long replyId = commentResponse.getCommentId() > 0 ? commentResponse.getId() : -1;
                    if (item.getItemId() == R.id.delete) {
                       mContract.deleteComment(commentId, replyId, position);
                    } else if (item.getItemId() == R.id.edit) {
                        mContract.editComment(commentResponse, position);
                    } else if (item.getItemId() == R.id.reply) {
                        mContract.commentReply(commentId);
                    }
                    return true;
                }
            });
            mHolder.moreAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.show();
                }
            });
            // isMoreShow stays false when no item was added, and the button is then hidden rather
            // than opening an empty menu.
            if(isMoreShow){
                mHolder.moreAction.setVisibility(View.VISIBLE);
            }else {
                mHolder.moreAction.setVisibility(View.GONE);
            }
        } else {
            mHolder.moreAction.setVisibility(View.GONE);
        }

    }

    /**
     * Topic and title rows get their own layouts. Every other type requested here gets the comment
     * row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TOPIC_DETAILS) {
            View view1 = layoutInflater.inflate(R.layout.layout_comments_header, parent, false);
            TopicDetailsHolder holder =  new TopicDetailsHolder(view1);
            // The status badge background is tinted with the theme accent color. The cast needs
            // the layout's background to be a GradientDrawable, or it throws ClassCastException.
            Drawable drawable = holder.status.getBackground();
            ((GradientDrawable) drawable).setColor(deskUtil.getThemedColor(context, R.attr.colorAccent));
            holder.status.setBackground(drawable);
            return holder;
        } else if (viewType == COMMENT_HEADER) {
            View view1 = layoutInflater.inflate(R.layout.layout_comments_title, parent, false);
            return new CommentsHeaderHolder(view1);
        }

        View view = layoutInflater.inflate(R.layout.desk_community_topics_comments_holder, parent, false);
        return new CommunityTopicsCommentHolder(view);
    }

    /**
     * Holder for the static comments title row. It binds no views.
     */
    static class CommentsHeaderHolder extends RecyclerView.ViewHolder {
        CommentsHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so it can read the adapter's context, deskUtil and pageFinishedListener while
     * its views are being built.
     */
    class TopicDetailsHolder extends RecyclerView.ViewHolder {
        TextView creatorName, updateDays, topics, creatorLogo, status;
        ImageView creatorImage,mTopicsType, moreActionBtn;
        LinearLayout attachmentsContainer;
        ZDRichTextEditor webView;

        TopicDetailsHolder(View itemView) {
            super(itemView);
            attachmentsContainer = (LinearLayout) itemView.findViewById(R.id.desk_forum_attachments);
            creatorName = (TextView) itemView.findViewById(R.id.desk_community_tpoics_owner_name);
            updateDays = (TextView) itemView.findViewById(R.id.desk_community_tpoics_update_days);
            status = (TextView) itemView.findViewById(R.id.desk_community_tpoics_view_page_status);
            topics = (TextView) itemView.findViewById(R.id.desk_community_topics);
            creatorLogo = (TextView) itemView.findViewById(R.id.desk_community_topics_creator_logo);
            mTopicsType = (ImageView) itemView.findViewById(R.id.desk_community_topics_level);
            // The type icon's background is tinted with the theme's deskLayoutColor. The
            // drawable's concrete class decides which setter applies, and any other drawable class
            // is left untinted.
            Drawable drawable = context.getResources().getDrawable(R.drawable.desk_topics_type_background);
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(deskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(deskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(deskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }
            mTopicsType.setBackground(drawable);
            webView = (ZDRichTextEditor) itemView.findViewById(R.id.topicsSummary);
            // Both the topic body and the comment bodies get the same web view setup and base URL
            // before any content is loaded.
            deskUtil.setWebViewProps(context, webView,"https://zohodiscussions.com/");
            webView.setOnPagefinishedListener(pageFinishedListener);
            creatorImage = (ImageView) itemView.findViewById(R.id.desk_community_topics_creator_image);
            moreActionBtn = (ImageView) itemView.findViewById(R.id.more_action);

        }

    }

    public void setCategoryFollowing(boolean isCategoryFollowing) {
        this.isCategoryFollowing = isCategoryFollowing;
    }

    /**
     * startCount is read before the list is replaced so the notify calls can compare old and new
     * sizes. For example, 0 to 4 comments inserts rows 1 to 5, and 4 to 7 comments inserts 3 rows
     * from row 6. A position of -1 means no scroll target.
     */
    public void setCommentsList(List<DeskForumCommentResponse> taggedComments, boolean isLoadMore, int scrolledItemPosition) {
        int startCount = commentsList.size();
        this.commentsList = new ArrayList<>(taggedComments);
        // getItemCount() here already reflects the new list, so the cache can hold every row.
        mRecyclerView.setItemViewCacheSize(getItemCount());
        // The +2 skips the topic row and the title row. A valid scroll position inserts at that
        // row. Otherwise, the first comments arriving insert the title row and every comment from
        // row 1, a longer list inserts its new rows at the old end, and anything else triggers a
        // full refresh.
        if (scrolledItemPosition != -1 && scrolledItemPosition + 2 < getItemCount()) {
            notifyItemInserted(scrolledItemPosition + 2);
        } else {
            if (startCount == 0 && taggedComments.size() > 0) {
                notifyItemRangeInserted(1, taggedComments.size() + 1);
            } else {
                if (taggedComments != null && startCount < taggedComments.size()) {
                    notifyItemRangeInserted(startCount + 2, taggedComments.size() - startCount);
                } else {
                    notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Replaces the topic and lock state and rebinds only row 0. That also rebuilds the topic's
     * more button for the new lock state.
     */
    public void setForumData(boolean isLocked, DeskForumResponse forumData) {
        this.isLocked = isLocked;
        this.forumData = forumData;
        notifyItemChanged(0);
    }

    /**
     * The flag stops bindTopicDetails from reloading the body, and it counts toward showing the
     * topic's more button. It does nothing before any topic is set.
     */
    public void setContentLoaded() {
        if(forumData != null){
            forumData.isContentLoaded(true);
        }
    }
    /**
     * Changes only the list and makes no notify call, so the caller must refresh the view. A
     * top-level comment is removed together with the run of replies right after it. For [C1, R1,
     * R2, C2], removing C1 leaves [C2]. A reply is removed alone, and an unknown id changes
     * nothing.
     */
    public void removeComment(long commentId) {
        if (commentsList != null) {
            DeskForumCommentResponse deletedCommentResponse = null;
            int index = 0;
            for(DeskForumCommentResponse commentResponse : commentsList){
                if(commentId == commentResponse.getId()){
                    deletedCommentResponse = commentResponse;
                    break;
                }
                index++;
            }
            if(deletedCommentResponse != null){
                List<DeskForumCommentResponse> linkedComments = new ArrayList<>();
                linkedComments.add(deletedCommentResponse);
                if(!deletedCommentResponse.isReply()){
                    // The pre-increment starts just past the deleted comment and stops at the
                    // first non-reply or at the end of the list.
                    while (++index < commentsList.size() && commentsList.get(index).isReply()){
                        linkedComments.add(commentsList.get(index));
                    }
                    commentsList.removeAll(linkedComments);
                }else {
                    commentsList.remove(index);
                }
            }
        }
    }

    /**
     * Takes effect only for topic holders created after this call, since the listener is copied
     * into the editor when a holder is built.
     */
    public void setOnPageFinishedListener(ZDEditorUtils.OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }
    /**
     * Tied to one holder and one comment id so that a late image load cannot overwrite the avatar
     * of a different comment shown in the same recycled holder.
     */
    class DeskPicassoImageCallback implements Callback {

        CommunityTopicsCommentHolder holder;
        String title;
        long commentId;
        DeskPicassoImageCallback(CommunityTopicsCommentHolder holder, String title, long commentId) {
            this.holder = holder;
            this.title = title;
            this.commentId = commentId;
        }

        public void onSuccess() {
            // If the holder has moved on to another comment, the image just loaded is cleared.
            // Otherwise the photo is kept and the initials placeholder is hidden.
            if (holder.commentId != commentId) {
                holder.creatorImage.setImageDrawable(null);
            } else {
                holder.creatorlogo.setVisibility(View.GONE);
            }
        }

        public void onError() {
            // When the photo fails, the initials are shown again, but only if the holder still
            // shows this comment and the name is not empty.
            if (holder.commentId == commentId) {
                if (!TextUtils.isEmpty(title)) {
                    deskUtil.showLogoText(title, holder.creatorImage, holder.creatorlogo);
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    public class CommunityTopicsCommentHolder extends RecyclerView.ViewHolder {
        ImageView creatorImage;
        ZDRichTextEditor comments;
        TextView creatorName, updateDays, creatorlogo;
        LinearLayout attachmentsContainer;
        View attachmentsContainerParent, moreAction, topSeperator, commentsShowMore, commentsDescriptionLayout;
        long commentId;
        CommentsTextView commentsDescription;
        ConstraintLayout rootView;

        public CommunityTopicsCommentHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a ConstraintLayout, because the cast fails otherwise
            // and the bind step changes its padding and margins.
            rootView = (ConstraintLayout) itemView;
            creatorName = itemView.findViewById(R.id.desk_community_topics_comments_riser_name);
            updateDays = itemView.findViewById(R.id.desk_community_topics_comments_rise_time);
            comments = itemView.findViewById(R.id.desk_community_topics_comments);
            deskUtil.setWebViewProps(context, comments,"https://zohodiscussions.com/");
            creatorlogo = itemView.findViewById(R.id.desk_community_topics_comment_creator_logo);
            creatorImage = itemView.findViewById(R.id.desk_community_topics_comments_creator_image);
            attachmentsContainer = (LinearLayout) itemView.findViewById(R.id.desk_forum_comment_attachments);
            attachmentsContainerParent = itemView.findViewById(R.id.desk_forum_comment_attachments_container);
            @SuppressLint("ResourceType") int[] attrs = {R.attr.deskLayoutColor};

            TypedArray ta = context.obtainStyledAttributes(attrs);

            commentsDescription = (CommentsTextView)itemView.findViewById(R.id.comments_description);
            commentsDescriptionLayout = itemView.findViewById(R.id.description_layout);
            commentsShowMore = itemView.findViewById(R.id.show_more);
            moreAction = itemView.findViewById(R.id.desk_sdk_more_action);
            topSeperator = itemView.findViewById(R.id.top_seperator);

        }
    }



}
