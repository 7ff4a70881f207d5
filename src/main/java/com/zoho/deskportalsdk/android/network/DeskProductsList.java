package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * Product list under "data", empty rather than null when the key is missing.
 */
public class DeskProductsList
{
    @a_2
    @c_2("data")
    private ArrayList<DeskProductResponse> data = new ArrayList<>();


    public ArrayList<DeskProductResponse> getData ()
    {
        return data;
    }

    public void setData (ArrayList<DeskProductResponse> data)
    {
        this.data = data;
    }

}
