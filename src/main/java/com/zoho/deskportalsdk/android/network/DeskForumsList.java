package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * Page of forum topics; "count" comes from the server, so it can differ from data.size().
 */
public class DeskForumsList
{

    @a_2
    @c_2("data")
    private ArrayList<DeskForumResponse> data = new ArrayList<DeskForumResponse>();

    @a_2
    @c_2("count")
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
