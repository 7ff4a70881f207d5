/*
 * Gson model of one status mapping: a mapping value paired with a name, both read from JSON
 * strings.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeskStatusMappingResponse {

    @Expose
    @SerializedName("mappingValue")
    private String mappingValue;

    @Expose
    @SerializedName("name")
    private String name;

    public String getMappingValue() {
        return mappingValue;
    }

    public String getName() {
        return name;
    }

    public void setMappingValue(String mappingValue) {
        this.mappingValue = mappingValue;
    }

    public void setName(String name) {
        this.name = name;
    }
}
