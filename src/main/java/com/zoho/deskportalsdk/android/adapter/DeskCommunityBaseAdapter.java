package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared base for the community lists (categories, topic comments): a list that loads its next page on scroll.
 */
public abstract class DeskCommunityBaseAdapter extends DeskLoadmoreAdapter {

    public DeskCommunityBaseAdapter(Context context, RecyclerView mRecyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(mRecyclerView, onLoadMoreListener);
    }
}
