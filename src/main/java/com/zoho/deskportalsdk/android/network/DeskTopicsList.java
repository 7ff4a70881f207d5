/*
 * Read-only Gson model of a topic list: a count and the "data" array of DeskForumResponse items.
 * It has no setters, so values arrive only through Gson's reflection, and missing keys leave 0 and
 * an empty list.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTopicsList {

    @Expose
    @SerializedName("count")
    private int count = 0;

    @Expose
    @SerializedName("data")
    private ArrayList<DeskForumResponse> data = new ArrayList<>();

    public DeskTopicsList() {

    }

    public int getCount() {
        return count;
    }

    public ArrayList<DeskForumResponse> getData() {
        return data;
    }
}
