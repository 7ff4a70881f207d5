/*
 * Holds one page of community topic drafts as parsed from JSON: a count and the list of draft
 * items.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskCommunityTopicDraftListResponse
{
    /**
     * Read from its own key and not derived from data.size(), so the two can differ.
     */
    @Expose
    @SerializedName("count")
    private int count;

    /**
     * Starts empty so getData returns an empty list when the data key is absent.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<DeskCommunityTopicDraftResponse> data = new ArrayList<DeskCommunityTopicDraftResponse>();

    public int getCount ()
    {
        return count;
    }

    public ArrayList<DeskCommunityTopicDraftResponse> getData ()
    {
        return data;
    }

    public void setCount (int count)
    {
        this.count = count;
    }

    public void setData (ArrayList<DeskCommunityTopicDraftResponse> data)
    {
        this.data = data;
    }
}
