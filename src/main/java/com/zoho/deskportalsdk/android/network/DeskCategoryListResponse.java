/*
 * Wraps a "data" array of category results. The list starts empty, so getData returns an empty
 * list rather than null when the JSON has no data key.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskCategoryListResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<DeskCategoryResponse> data = new ArrayList<>();

    public ArrayList<DeskCategoryResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskCategoryResponse> data) {
        this.data = data;
    }

}
