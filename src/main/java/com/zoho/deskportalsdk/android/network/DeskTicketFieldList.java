/*
 * Wraps the JSON "data" array of ticket field descriptions. The list starts empty, so a response
 * without "data" gives an empty list rather than null.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTicketFieldList {
    @Expose
    @SerializedName("data")
    private ArrayList<DeskTicketFieldResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketFieldResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketFieldResponse> data) {
        this.data = data;
    }
}
