/*
 * Gson wrapper for a response whose "data" key holds a list of ticket comments.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTicketCommentsResponse {

    /**
     * The empty-list initializer remains when the "data" key is absent.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<DeskTicketCommentResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketCommentResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketCommentResponse> data) {
        this.data = data;
    }
}
