package com.zoho.deskportalsdk.android.model;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

import java.util.ArrayList;

public class DeskDepartmentsList {
    /**
     * Starts as an empty list rather than null; setData replaces the whole reference.
     */
    @c_2("data")
    @a_2
    private ArrayList<DeskDepartment> data=new ArrayList<>();

    public ArrayList<DeskDepartment> getData() {
        return data;
    }

    public void setData(ArrayList<DeskDepartment> data) {
        this.data = data;
    }
}
