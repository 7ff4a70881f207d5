/*
 * Unwraps the array under the JSON key "data" into a list of DeskCommunityResponse items, each of
 * which may hold its own nested children.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityCategoriesList {

    /**
     * Starts empty so getData returns an empty list when the response has no data key.
     */
    @Expose
    @SerializedName("data")
    private List<DeskCommunityResponse> data = new ArrayList<DeskCommunityResponse>();

    public List<DeskCommunityResponse> getData() {
        return data;
    }

    public void setData(List<DeskCommunityResponse> data) {
        this.data = data;
    }

}
