package com.zoho.deskportalsdk.android.network;

import c.f.c.w.Expose;
import c.f.c.w.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper whose "data" key holds the list of solutions returned by the server.
 */
public class DeskSolutionsResponse {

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
