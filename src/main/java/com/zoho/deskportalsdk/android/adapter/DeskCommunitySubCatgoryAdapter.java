/*
 * Plain RecyclerView adapter that lists sub-categories with their name, post count and comment
 * count, reading directly from the list it is given. If a click listener was set before a row is
 * bound, that row gets tags for the id, name and post count plus the shared listener. The listener
 * receives the row view and reads the data from those tags.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.List;

public class DeskCommunitySubCatgoryAdapter extends RecyclerView.Adapter<DeskCommunitySubCatgoryAdapter.CommunitySubCategoryHolder> {

    /**
     * Held by reference to the caller's list; getItemCount dereferences it, so it must not be
     * null.
     */
    List<DeskCommunityResponse> communities;
    final Context context;
    private View.OnClickListener mOnSubCategoryClickListener;

    public DeskCommunitySubCatgoryAdapter(List<DeskCommunityResponse> communities, Context context) {
        this.context = context;
        this.communities = communities;
    }

    public class CommunitySubCategoryHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView post;
        public TextView comment;
        public ImageView image;

        public CommunitySubCategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.desk_community_subcategory_holder_name);
            post = (TextView) itemView.findViewById(R.id.desk_community_subcategory_holder_post);
            comment = (TextView) itemView.findViewById(R.id.desk_community_subcategory_holder_comment);
            image = (ImageView) itemView.findViewById(R.id.desk_community_subcategory_holder_image);
        }
    }


    @Override
    public int getItemCount() {
        return communities.size();
    }

    @Override
    public void onBindViewHolder(final CommunitySubCategoryHolder subCategoryHolder, int i) {

        DeskCommunityResponse communityResponse = communities.get(i);
        subCategoryHolder.name.setText(communityResponse.getName());
        // Counts are formatted through string resources that take the number as an argument; for
        // example, a post count of 3 fills that resource's placeholder with 3.
        subCategoryHolder.post.setText(context.getString(R.string.DeskPortal_Community_posts_count_multiple, communityResponse.getPostCount()));
        subCategoryHolder.comment.setText(context.getString(R.string.DeskPortal_Community_comments_count_multiple, communityResponse.getCommentCount()));

        // Rows bound before the listener is set get no tags or handler, and setting the listener
        // later does not update visible rows until they are rebound.
        if(mOnSubCategoryClickListener != null) {
            subCategoryHolder.itemView.setTag(R.id.community_sub_category_id, communityResponse.getId());
            subCategoryHolder.itemView.setTag(R.id.community_sub_category_name, communityResponse.getName());
            subCategoryHolder.itemView.setTag(R.id.community_post_count, communityResponse.getPostCount());
            subCategoryHolder.itemView.setOnClickListener(mOnSubCategoryClickListener);
        }
    }

    @Override
    public CommunitySubCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.desk_community_subcategroy_holder,
                viewGroup, false);
        return new CommunitySubCategoryHolder(view);

    }

    /**
     * Call this before the first bind so every row gets the listener and its tags.
     */
    public void setOnSubCategoryClickListener(View.OnClickListener onClickListener) {
        mOnSubCategoryClickListener = onClickListener;
    }

}
