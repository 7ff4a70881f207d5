package com.zoho.deskportalsdk.android.network;

import c.f.c.w.Expose;
import c.f.c.w.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "data" key holds a list of ticket comments.
 */
public class DeskTicketCommentsResponse {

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
