/*
 * Gson model of a product returned by the help-desk server: its numeric id and display name, which
 * are read-only once parsed.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product a ticket can be filed under.
 */
public class DeskProductResponse {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("productName")
    private String productName;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }
}
