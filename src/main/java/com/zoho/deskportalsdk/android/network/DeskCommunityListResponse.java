/*
 * Unwraps the JSON "data" array of communities and carries a local flag for whether this result
 * came from a background refresh.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityListResponse
{
    @Expose
    @SerializedName("data")
    private List<DeskCommunityResponse> data = new ArrayList<DeskCommunityResponse>();

    /**
     * Not mapped from JSON. The isBGRefreshing(boolean) overload sets it, and the no-argument
     * overload reads it back.
     */
    private boolean isRefreshing;


    public List<DeskCommunityResponse> getData() {
        return data;
    }

    public void isBGRefreshing(boolean isBGRefreshing)
    {
        isRefreshing = isBGRefreshing;
    }

    public boolean isBGRefreshing()
    {
        return isRefreshing;
    }

    public void setData(List<DeskCommunityResponse> data) {
        this.data = data;
    }

}
