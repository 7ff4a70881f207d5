package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * Wrapper for the "data" array of ticket fields. If the key is absent from the JSON, data keeps
 * its initial empty list.
 */
public class DeskTicketFieldList {
    @a_2
    @c_2("data")
    private ArrayList<DeskTicketFieldResponse> data = new ArrayList<>();

    public ArrayList<DeskTicketFieldResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketFieldResponse> data) {
        this.data = data;
    }
}
