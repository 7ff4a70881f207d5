/*
 * Base RecyclerView adapter that adds endless scrolling. A scroll listener watches a
 * LinearLayoutManager; when the end of the list comes near, it sets the loading flag, inserts a
 * progress row at the end and calls OnLoadMoreListener.onLoadMore. Subclasses count that row, and
 * an optional spacer row, in their getItemCount and getItemViewType using isLoading() and
 * hasFab(). They supply their own rows through onCreateNormalItemViewHolder and
 * onBindNormalItemView. The caller ends a fetch with setLoadMoreFinished or setHasLoadMoreData,
 * which clear the flag so the next scroll can trigger again.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;

public abstract class DeskLoadmoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These three values are refreshed from the layout manager on each scroll event and compared
     * against mLoadMoreThreshold.
     */
    private int totalItemCount = 0;
    private int visibleItemCount;
    private int firstVisibleItem;

    private boolean mLoading = false;
    /**
     * While false, scrolling no longer requests pages.
     */
    private boolean mHasLoadMoreData = true;

    /**
     * How many rows before the end a new page is requested; 5 unless setLoadMoreThreshold changes
     * it.
     */
    private int mLoadMoreThreshold = 5;
    private boolean hasFab = false;

    private LinearLayoutManager mLinearLayoutManager = null;
    protected RecyclerView mRecyclerView = null;
    private OnLoadMoreListener mOnLoadMoreListener = null;

    public static final int LOAD_MORE_VIEW_ITEM = 102;
    public static final int FAB_SPACE_ITEM = 103;

    public interface OnLoadMoreListener {

        void onLoadMore();
    }

    public DeskLoadmoreAdapter(RecyclerView recyclerView, com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        mRecyclerView = recyclerView;
        mOnLoadMoreListener = onLoadMoreListener;

        // The scroll listener is attached only if the layout manager is already a
        // LinearLayoutManager at construction time; otherwise no page is ever requested
        // automatically.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(scrollListener);

        }

    }

    private void onBindFooterView(RecyclerView.ViewHolder viewHolder, int position) {
        //Do nothing in here
    }

    private RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LoadingMoreHolder loadingHolder = new LoadingMoreHolder(inflater.inflate(R.layout.desk_loading, parent, false));
        return loadingHolder;
    }

    public boolean hasLoadMoreData() {
        return mHasLoadMoreData;
    }

    public void setHasLoadMoreData(boolean hasLoadMoreData) {
        this.mHasLoadMoreData = hasLoadMoreData;
        // If loading is cut off, the progress row, counted as the last row, is removed before the
        // flag is cleared.
        if (!hasLoadMoreData && mLoading) {
            if (mLinearLayoutManager != null) {
                totalItemCount = mLinearLayoutManager.getItemCount();
            }
            notifyItemRemoved(totalItemCount - 1);
        }
        mLoading = false;
    }

    public void setLoadMoreFinished() {
        // The flag is cleared and the last row removed only when a LinearLayoutManager was found
        // in the constructor.
        if (mLoading) {
            if (mLinearLayoutManager != null) {
                totalItemCount = mLinearLayoutManager.getItemCount();
                mLoading = false;
                notifyItemRemoved(totalItemCount - 1);
            }
        }
    }

    protected boolean isLoading() {
        return mLoading;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * Shows the loading footer and requests more data when the list is scrolled near its end
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalItemCount = mLinearLayoutManager.getItemCount();
            visibleItemCount = mLinearLayoutManager.getChildCount();
            firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

            if (mHasLoadMoreData && !mLoading) {
                // Example: 30 rows, 8 visible, first visible 17, threshold 5 gives 22 <= 22, so a
                // page is requested.
                if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + mLoadMoreThreshold)) {
                    // Set before notifying, so getItemCount already includes the progress row when
                    // RecyclerView processes the insertion.
                    mLoading = true;
                    // Posted because RecyclerView does not allow adapter notifications from inside
                    // a scroll callback.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemInserted(DeskLoadmoreAdapter.this.totalItemCount);
                        }
                    });

                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The progress row has nothing to bind, and spacer rows are skipped, so only subclass rows
        // reach onBindNormalItemView.
        if (getItemViewType(position) == LOAD_MORE_VIEW_ITEM) {
            onBindFooterView(viewholder, position);
        }else if (getItemViewType(position) != FAB_SPACE_ITEM) {
            onBindNormalItemView(viewholder, position);
        }
    }

    public abstract void onBindNormalItemView(RecyclerView.ViewHolder viewholder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Footer types are built here, and every other type is passed on to the subclass.
        if (viewType == FAB_SPACE_ITEM){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FABSpaceHolder loadingHolder = new FABSpaceHolder(inflater.inflate(R.layout.layout_adapter_fab_space, parent, false));
            return loadingHolder;
        }else if (viewType == LOAD_MORE_VIEW_ITEM){
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            return onCreateNormalItemViewHolder(parent, viewType);
        }
    }

    public void setLoadMoreThreshold(int mLoadMoreThreshold) {
        this.mLoadMoreThreshold = mLoadMoreThreshold;
    }

    public abstract RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType);

    public void setLoadMoreListener(com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    static class LoadingMoreHolder extends RecyclerView.ViewHolder {

        ProgressBar progress;

        LoadingMoreHolder(View itemView) {
            super(itemView);
            progress = (ProgressBar) itemView;
        }
    }

    public boolean hasFab() {
        return hasFab;
    }

    /**
     * Only records the flag; callers must refresh the list for the spacer row to appear or
     * disappear.
     */
    public void hasFab(boolean hasFab) {
        this.hasFab = hasFab;
    }

    static class FABSpaceHolder extends RecyclerView.ViewHolder {

        FABSpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
