/*
 * Gson wrapper for a response whose "data" key holds a list of solution articles.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskSolutionsResponse {

    /**
     * The empty-list initializer remains when the "data" key is absent.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<DeskSolutionResponse> data = new ArrayList<>();

    public ArrayList<DeskSolutionResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskSolutionResponse> data) {
        this.data = data;
    }
}
