/*
 * Base for ticket list adapters. It adds DeskLoadmoreAdapter's endless scrolling and keeps the
 * ticket field definitions, from which subclasses look up the field named "priority".
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;

public abstract class DeskTicketsBaseAdapter extends com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter {

    protected ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses;
    private DeskTicketFieldResponse priorityFieldResponse = null;
    protected DeskUtil deskUtil;

    public DeskTicketsBaseAdapter(Context context, RecyclerView mRecyclerView, com.zoho.deskportalsdk.android.adapter.DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        super(mRecyclerView, onLoadMoreListener);
        deskUtil = DeskUtil.getInstance(context);
    }

    protected DeskTicketFieldResponse getPriorityResponse() {
        // Once found, the priority field is returned from this cache without scanning the list
        // again.
        if (priorityFieldResponse != null) {
            return priorityFieldResponse;
        }

        if (deskTicketFieldResponses != null) {
            for (DeskTicketFieldResponse deskTicketFieldResponse : deskTicketFieldResponses) {
                // The first field whose name is exactly "priority" wins; if there is none, or no
                // list has been set, the result is null.
                if ("priority".equals(deskTicketFieldResponse.getName())) {
                    priorityFieldResponse = deskTicketFieldResponse;
                    return priorityFieldResponse;
                }
            }
        }
        return null;
    }

    public void setDeskTicketFieldResponses(ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses) {
        this.deskTicketFieldResponses = deskTicketFieldResponses;
        // Refreshes every row so bound items pick up the new field definitions.
        notifyDataSetChanged();
    }
}
