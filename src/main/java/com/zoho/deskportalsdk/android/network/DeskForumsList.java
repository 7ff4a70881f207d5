/*
 * Holds one page of forum topics from JSON: the topics under "data" and a separate total under
 * "count".
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskForumsList
{

    @Expose
    @SerializedName("data")
    private ArrayList<DeskForumResponse> data = new ArrayList<DeskForumResponse>();

    /**
     * Read from its own key and not from data.size(); it stays 0 when absent and has no setter.
     */
    @Expose
    @SerializedName("count")
    private int count = 0;


    public int getCount ()
    {
        return count;
    }

    public ArrayList<DeskForumResponse> getData ()
    {
        return data;
    }

    public void setData (ArrayList<DeskForumResponse> data)
    {
        this.data = data;
    }


}
