/*
 * Gson wrapper for a departments response whose data array becomes a list of DeskDepartment.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeskDepartmentsList {
    @SerializedName("data")
    @Expose
    private ArrayList<DeskDepartment> data=new ArrayList<>();

    public ArrayList<DeskDepartment> getData() {
        return data;
    }

    public void setData(ArrayList<DeskDepartment> data) {
        this.data = data;
    }
}
