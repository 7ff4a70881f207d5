/*
 * Gson wrapper for a JSON object whose "data" array holds ticket threads, each parsed into a
 * DeskTicketThreadResponse.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskTicketThreadsResponse {

    /**
     * Starts empty, and stays empty when the JSON has no data key, because Gson uses the no-arg
     * constructor.
     */
    @Expose
    @SerializedName("data")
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
