/*
 * Binds community categories into a paged RecyclerView whose base adapter handles load-more, and
 * adds one trailing slot of type 103 when hasFab() is true. Each row shows the name, an optional
 * description, post and forum counts, and a letter logo that a circular Picasso image hides once
 * it loads for the same category. For signed-in users, each row also shows a follow toggle. A tap
 * on it flips the model flag at once, rebinds the row and then calls the follow listener, and
 * revertFollowing flips the flag back by position. A row tap passes the category data to the
 * category listener through view tags, and onActivityResult raises a post count when a child
 * screen returns.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.util.DeskPicassoUtil;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.HashMap;
import java.util.List;

public class DeskCommunityAdapter extends DeskCommunityBaseAdapter {

    /**
     * Stored as the reference the caller passed, not copied; getItemCount reads its size directly,
     * so it must be non-null by the first layout.
     */
    List<DeskCommunityResponse> communities;
    Context context;
    HashMap<String, String> colorMap;
    /**
     * Set after construction; only rows bound while it is non-null get the tags and click handler,
     * so rows already on screen need a rebind to pick it up.
     */
    private View.OnClickListener mOnCategoryClickListener;
    /**
     * Called after the row's follow flag has already been flipped and redrawn; it must be set
     * before a signed-in user can tap a follow indicator.
     */
    private View.OnClickListener mFollowClickListener;
    private int bgColor;
    private int positiveColor;
    private int negativeColor;

    public DeskCommunityAdapter(List<DeskCommunityResponse> communities, Context context, HashMap<String, String> colorMap, RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(context, recyclerView, onLoadMoreListener);
        this.context = context;
        this.communities = communities;
        this.colorMap = colorMap;
        // Theme colors are resolved once here rather than per bind; the positive color marks the
        // follow state and the secondary text color marks the following state.
        bgColor = DeskUtil.getThemedColor(context, R.attr.deskLayoutColor);
        positiveColor = DeskUtil.getThemedColor(context, R.attr.positive_indicator);
        negativeColor = DeskUtil.getThemedColor(context, android.R.attr.textColorSecondary);

    }

    @Override
    public int getItemCount() {
        // One more than the community count when hasFab() is true; for example, 5 communities with
        // a FAB give 6 items, and index 5 is the FAB slot.
        return communities.size() + (hasFab() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The extra slot after the last community holds the floating action button
        if (this.communities != null && (position == this.communities.size() && hasFab())) {
            // The FAB slot uses view type 103; every other position takes the base adapter's type.
            return 103;
        }
        return super.getItemViewType(position);

    }

    /**
     * Handles a result from a screen started with request code 1. On RESULT_OK, the "position"
     * extra (defaulting to -1 when absent) selects the community whose post count goes up by one,
     * and then the whole list is redrawn.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            int pos = data.getIntExtra("position", -1);
            if (pos != -1) {
                // For example, position 2 with 7 posts becomes 8 posts.
                communities.get(pos).setPostCount(communities.get(pos).getPostCount() + 1);
                notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, final int position) {
        // Only community rows are routed here, so the cast holds. The category id is stored on the
        // holder so the image callback can tell whether the holder was reused.
        CommunityHolder communityHolder = (CommunityHolder) holder;
        DeskCommunityResponse communityResponse = communities.get(position);
        TypedValue tv = new TypedValue();
        communityHolder.categoryId = communityResponse.getId();


        communityHolder.name.setText(communityResponse.getName());
        communityHolder.description.setText(communityResponse.getDescription());
        // Holders are recycled, so the description is made visible again on each bind and is then
        // hidden when the text is null or empty.
        communityHolder.description.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(communityResponse.getDescription())) {
            communityHolder.description.setVisibility(View.GONE);
        }
        int length = communityResponse.getPostCount();
        int childCount = communityResponse.getForumCount();
        communityHolder.posts.setText(context.getString(R.string.DeskPortal_Community_posts_count_multiple, length));
        communityHolder.forums.setText(context.getString(R.string.DeskPortal_Community_forums_count_multiple, childCount));
        // The reply count and follow indicator start hidden on each bind; only the signed-in
        // branch shows the indicator again.
        communityHolder.replies.setVisibility(View.GONE);
        communityHolder.repliesCircle.setVisibility(View.GONE);
        communityHolder.folowingIndicator.setVisibility(View.GONE);

        if (ZohoDeskPortalSDK.getInstance((Application) context.getApplicationContext()).isUserSignedIn()) {
            // The follow state is captured at bind time. The click handler flips from this
            // captured value, and the rebind that notifyItemChanged triggers installs a new
            // handler holding the new value.
            final boolean isFollowing = communityResponse.getIsFollowing();

            // These tags let the shared follow listener read the category id, the follow state
            // before the tap and the row position from the clicked view.
            communityHolder.folowingIndicator.setTag(R.id.community_category_id, communityResponse.getId());
            communityHolder.folowingIndicator.setTag(R.id.community_follow, isFollowing);
            communityHolder.folowingIndicator.setTag(R.id.adapter_position, position);
            communityHolder.folowingIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is flipped and the row is redrawn before the listener runs;
                    // revertFollowing(position) flips the flag back if needed.
                    communityResponse.setIsFollowing(!isFollowing);
                    notifyItemChanged(position);
                    mFollowClickListener.onClick(v);
                }
            });

            // When following, the row shows the unfollow icon and the "following" label in the
            // secondary color; otherwise it shows the follow icon and label in the positive color.
            int iconRes = isFollowing ? R.drawable.ic_community_unfollow : R.drawable.ic_community_follow;

            communityHolder.folowingIndicator.setVisibility(View.VISIBLE);

            Drawable followingImg = context.getResources().getDrawable(iconRes);
            communityHolder.followingTxt.setText(context.getString(isFollowing ? R.string.DeskPortal_Community_Options_following : R.string.DeskPortal_Community_Options_follow));

            communityHolder.followingTxt.setTextColor(isFollowing ? negativeColor : positiveColor);
            communityHolder.followingImg.setImageDrawable(followingImg);
            communityHolder.followingImg.setColorFilter(isFollowing ? negativeColor : positiveColor);

        }

        String imageUrl = communityResponse.getPhotoUrl();
        String logoName = communityResponse.getName();
        // The letter logo built from the name is shown first and stays visible unless the image
        // load succeeds for this same category.
        if (!TextUtils.isEmpty(logoName)) {
            DeskUtil.showLogoText(logoName, communityHolder.image, communityHolder.logo);
        }

        // An image load starts only for a non-null, non-empty URL. The desk key is appended as a
        // portalId query parameter, and the image is cropped to a circle.
        if (imageUrl != null && !imageUrl.equals("")) {
            RequestCreator picassoRequest = DeskPicassoUtil.getInstance(context).getPicassoBuilder()
                    .load(imageUrl + "?portalId=" + DeskFileHandler.getDeskKey());
            picassoRequest.transform(new CircleTransform());
            picassoRequest.into(communityHolder.image, new DeskPicassoImageCallback(communityHolder, logoName, communityResponse.getId()));
            communityHolder.image.setVisibility(View.VISIBLE);
        }

        // The id, name, post count, forum count and lock flag are carried as tags, so the listener
        // can act without access to this list.
        if (mOnCategoryClickListener != null) {
            communityHolder.itemView.setTag(R.id.community_category_id, communityResponse.getId());
            communityHolder.itemView.setTag(R.id.community_category_name, communityResponse.getName());
            communityHolder.itemView.setTag(R.id.community_post_count, communityResponse.getPostCount());
            communityHolder.itemView.setTag(R.id.community_category_child_count, communityResponse.getForumCount());
            communityHolder.itemView.setTag(R.id.community_is_locked, communityResponse.isLocked());
            communityHolder.itemView.setOnClickListener(mOnCategoryClickListener);
        }
    }


    @Override
    public CommunityHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.desk_community_category_holder,
                parent, false);
        CommunityHolder holder = new CommunityHolder(view);
        // The layout's background must be a GradientDrawable or this cast fails; its fill is set
        // to the theme's layout color.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
        return holder;
    }

    /**
     * Remembers the category id the image was requested for, so a holder rebound to another
     * category before the load finishes can be detected.
     */
    class DeskPicassoImageCallback implements Callback {
        CommunityHolder holder;
        long categoryId;
        String title;

        DeskPicassoImageCallback(CommunityHolder articleHolder, String title, long categoryId) {
            holder = articleHolder;
            this.title = title;
            this.categoryId = categoryId;
        }

        @Override
        public void onSuccess() {
            // The holder may have been recycled for another category while the image loaded
            if (holder.categoryId == categoryId) {
                holder.logo.setVisibility(View.GONE);
            } else {
                // The image belongs to a category this holder no longer shows, so the image is
                // cleared and the current row keeps its letter logo.
                holder.image.setImageDrawable(null);
            }
        }

        @Override
        public void onError() {

        }
    }

    class CommunityHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView description;
        private TextView posts;
        private TextView forums;
        public ImageView image;
        private TextView logo;
        /**
         * The id of the category last bound to this holder, which DeskPicassoImageCallback
         * compares against.
         */
        private long categoryId;
        private View circle;
        private View folowingIndicator;
        private TextView followingTxt;
        public ImageView followingImg;
        private TextView replies;
        private View repliesCircle;

        public CommunityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.desk_community_category_holder_name);
            description = (TextView) itemView.findViewById(R.id.desk_community_category_holder_description);
            posts = (TextView) itemView.findViewById(R.id.desk_community_category_holder_Posts);
            forums = (TextView) itemView.findViewById(R.id.desk_community_category_holder_forums);
            image = (ImageView) itemView.findViewById(R.id.desk_community_category_holder_image);
            logo = (TextView) itemView.findViewById(R.id.desk_community_category_holder_logo);
            circle = itemView.findViewById(R.id.imageView3);
            folowingIndicator = itemView.findViewById(R.id.following_indicator);
            followingTxt = (TextView) itemView.findViewById(R.id.following_txt);
            followingImg = (ImageView) itemView.findViewById(R.id.following_img);
            replies = (TextView) itemView.findViewById(R.id.desk_community_category_holder_replies);
            repliesCircle = (ImageView) itemView.findViewById(R.id.imageView2);
        }
    }

    /**
     * Flips the follow flag at pos back and redraws that row, undoing the change made on tap.
     * Callers can take pos from the adapter_position tag on the follow view.
     */
    public void revertFollowing(int pos) {
        if (communities != null && communities.get(pos) != null) {
            DeskCommunityResponse categoryResponse = communities.get(pos);
            categoryResponse.setIsFollowing(!categoryResponse.getIsFollowing());
            notifyItemChanged(pos);
        }
    }

    public void setFollowClickListener(View.OnClickListener onClickListener) {
        mFollowClickListener = onClickListener;
    }

    public void setOnCategoryClickListener(View.OnClickListener onClickListener) {
        mOnCategoryClickListener = onClickListener;
    }


}
