/*
 * Lists saved community topic drafts on top of a load-more base adapter, with a trailing loading
 * row. Drafts are appended through setTopicDraft. Each draft row shows its subject, and tapping
 * its body or its delete icon passes the draft id to the topic contract, with the position added
 * for delete. dataStartedLoading and dataFinishedLoading toggle showLoadingMore and notify the
 * insertion or removal of the last row, while getItemCount adds that row when the base class's
 * isLoading() is true.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DeskCommunityTopicDraftListAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract {

    private Context context;
    /**
     * Raw list: getItemViewType treats only DeskCommunityTopicDraftResponse elements as drafts,
     * and any other element or position as the loading row.
     */
    private List draftList = new ArrayList<>();
    private DeskCommunityContract.DeskTopics topicInterface;
    Pattern p;
    private static final int TOPIC_DRAFT = 0;
    private static final int LOAD_MORE = 1;
    private boolean showLoadingMore = false;

    public DeskCommunityTopicDraftListAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, DeskCommunityContract.DeskTopics topicInterface, Context context) {

        super(recyclerView, onLoadMoreListener);
        this.topicInterface = topicInterface;
        this.context = context;
    }

    @Override
    public void dataStartedLoading() {
        // The guard makes repeated calls do nothing, so only one insertion is reported per loading
        // phase.
        if (showLoadingMore) {
            return;
        }
        showLoadingMore = true;
        notifyItemInserted(getLoadingMoreItemPosition());
    }

    @Override
    public void dataFinishedLoading() {
        if (!showLoadingMore) {
            return;
        }
        // The position must be read before the flag is cleared, because getLoadingMoreItemPosition
        // returns -1 once showLoadingMore is false.
        final int loadingPos = getLoadingMoreItemPosition();
        showLoadingMore = false;
        notifyItemRemoved(loadingPos);
    }

    private int getLoadingMoreItemPosition() {
        // Returns the last index while loading, for example 4 when getItemCount() is 5, and -1
        // otherwise.
        return showLoadingMore ? getItemCount() - 1 : -1;
    }

    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions past the end of draftList, such as the trailing loading row, get LOAD_MORE.
        if (position < draftList.size() && draftList.get(position) instanceof DeskCommunityTopicDraftResponse) {
            return TOPIC_DRAFT;
        }
        return LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        int itemCount = draftList.size();
        if (isLoading()){
            // Loading adds one row to the count for the loading indicator.
            itemCount += 1;
        }
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int type = viewType;
        // Each view type inflates its own layout; any other type returns a null holder.
        switch (type) {

            case TOPIC_DRAFT:
                view = inflater.inflate(R.layout.desk_community_topic_draft, parent, false);
                viewHolder = new DraftHolder(view);
                break;

            case LOAD_MORE:
                view = inflater.inflate(R.layout.desk_subcategory_holder, parent, false);
                viewHolder = new LoadViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's own view type, which matches the type it was created with, so
        // each cast below holds.
        switch (holder.getItemViewType()) {

            case LOAD_MORE:
                loadMoreHolder((LoadViewHolder) holder, position);
                break;

            case TOPIC_DRAFT:
                topicDraftHolder((DraftHolder) holder, position);
                break;
        }
    }

    /**
     * Appends rather than replaces, so pages build up in order; the whole list is then redrawn.
     */
    public void setTopicDraft(List topicDraftResponseList) {
        draftList.addAll(topicDraftResponseList);
        notifyDataSetChanged();
    }

    private void topicDraftHolder(final DraftHolder draftHolder, final int position) {
        draftHolder.name.setText(((DeskCommunityTopicDraftResponse)draftList.get(position)).getSubject());
        // The handlers capture the bound position, and the size check stops a stale position from
        // reading past a list that has shrunk since binding.
        draftHolder.meta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (draftList != null && draftList.size() > position) {
                    topicInterface.getTopic(((DeskCommunityTopicDraftResponse) draftList.get(position)).getId());
                }
            }
        });

        draftHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (draftList != null && draftList.size() > position) {
                    // The bound position is passed along with the draft id, so the contract knows
                    // which row the draft was in.
                    topicInterface.deleteDraft(((DeskCommunityTopicDraftResponse) draftList.get(position)).getId(), position);
                }
            }
        });
    }
    
    /**
     * The loading row needs no binding; its layout is shown as inflated.
     */
    private void loadMoreHolder(LoadViewHolder loadViewHolder, int position) {

    }

    /**
     * Returns the live backing list, not a copy; any change made through it needs a matching
     * notify call on this adapter.
     */
    public List getDraftList(){
        return draftList;
    }




    public class DraftHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout meta;
        private TextView name;
        private ImageView delete;

        public DraftHolder(View itemView) {
            super(itemView);
            meta = (ConstraintLayout) itemView.findViewById(R.id.desk_sdk_community_topic_draft_meta);
            name = (TextView) itemView.findViewById(R.id.desk_sdk_draft_subject);
            delete = (ImageView) itemView.findViewById(R.id.desk_sdk_draft_delete);
        }
    }


    /**
     * Holder for the trailing loading row; it keeps no view references.
     */
    public class LoadViewHolder extends RecyclerView.ViewHolder {
        public LoadViewHolder(View view) {
            super(view);
        }
    }

}
