/*
 * Gson wrapper for a response whose "data" key holds a list of attachments.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskSolutionAttachListResponse {

    /**
     * The empty-list initializer remains when the "data" key is absent.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<DeskAttachmentResponse> data = new ArrayList<>();

    public ArrayList<DeskAttachmentResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskAttachmentResponse> data) {
        this.data = data;
    }
}
