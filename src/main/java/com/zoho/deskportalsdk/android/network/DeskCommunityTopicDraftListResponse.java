package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * Page of topic drafts: "count" comes from the server alongside "data", and the two are not
 * checked against each other.
 */
public class DeskCommunityTopicDraftListResponse
{
    @a_2
    @c_2("count")
    private int count;

    @a_2
    @c_2("data")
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
