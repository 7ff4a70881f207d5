/*
 * Unwraps the JSON "data" array into DeskProductResponse items, starting empty so getData returns
 * no null when the key is absent.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskProductsList
{
    @Expose
    @SerializedName("data")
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
