package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

/**
 * data starts as an empty list, so getData is non-null unless setData is given null.
 */
public class DeskTicketThreadsResponse {

    @a_2
    @c_2("data")
    private ArrayList<DeskTicketThreadResponse> data = new ArrayList<>();

    public DeskTicketThreadsResponse() {

    }

    public ArrayList<DeskTicketThreadResponse> getData() {
        return data;
    }

    public void setData(ArrayList<DeskTicketThreadResponse> data) {
        this.data = data;
    }
}
