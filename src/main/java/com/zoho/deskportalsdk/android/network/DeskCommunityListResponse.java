package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of communities under "data" plus a flag that is never read from JSON and is set
 * only through isBGRefreshing(boolean).
 */
public class DeskCommunityListResponse
{
    @a_2
    @c_2("data")
    private List<DeskCommunityResponse> data = new ArrayList<DeskCommunityResponse>();

    private boolean isRefreshing;


    public List<DeskCommunityResponse> getData() {
        return data;
    }

    /**
     * Setter despite the "is" name; the no-argument overload below is the getter.
     */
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
