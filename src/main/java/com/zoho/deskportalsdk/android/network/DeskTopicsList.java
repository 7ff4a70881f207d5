package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * There are no setters; count is held separately and is not derived from data.size().
 */
public class DeskTopicsList {

    @a_2
    @c_2("count")
    private int count = 0;

    @a_2
    @c_2("data")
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
