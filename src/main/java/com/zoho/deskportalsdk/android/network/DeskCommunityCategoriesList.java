package com.zoho.deskportalsdk.android.network;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a JSON body whose community entries sit under "data"; the list is empty, not null,
 * when that key is missing.
 */
public class DeskCommunityCategoriesList {

    @a_2
    @c_2("data")
    private List<DeskCommunityResponse> data = new ArrayList<DeskCommunityResponse>();

    public List<DeskCommunityResponse> getData() {
        return data;
    }

    public void setData(List<DeskCommunityResponse> data) {
        this.data = data;
    }

}
