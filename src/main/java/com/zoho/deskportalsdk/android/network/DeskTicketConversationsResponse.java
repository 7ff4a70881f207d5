/*
 * Holds a list of conversation entries from the "data" key. It also holds two flags that are not
 * read from JSON: whether more entries can be loaded and whether a background fetch is running.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTicketConversationsResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DeskTicketConversationResponse> data = new ArrayList<>();

    /**
     * Both flags start false and change only through hasLoadMore(boolean) and isFetching(boolean).
     */
    private boolean hasLoadMore;

    private boolean isBgFetching;

    public DeskTicketConversationsResponse() {
    }

    public ArrayList<DeskTicketConversationResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketConversationResponse> data) {
        this.data = data;
    }

    /**
     * The setter and the getter share the name hasLoadMore and differ only by the boolean
     * parameter.
     */
    public void hasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
    }

    public boolean hasLoadMore() {
        return hasLoadMore;
    }

    public boolean isBgFetching() {
        return isBgFetching;
    }

    public void isFetching(boolean fetching) {
        isBgFetching = fetching;
    }
}
