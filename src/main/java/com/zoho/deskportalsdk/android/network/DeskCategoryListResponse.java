package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

public class DeskCategoryListResponse {

    /**
     * Starts as an empty list, so getData() on a new instance returns an empty list rather than
     * null until setData replaces it.
     */
    @a_2
    @c_2("data")
    private ArrayList<DeskCategoryResponse> data = new ArrayList<>();

    public ArrayList<DeskCategoryResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskCategoryResponse> data) {
        this.data = data;
    }

}
