package com.zoho.deskportalsdk.android.model;

import c.f.c.w.a_2;
import c.f.c.w.c_2;

/**
 * Opening and closing times for each weekday, one string per "<day>Start" and "<day>End" key.
 * Nothing here parses or checks them, so a day with no value reads back as null.
 */
public class BusinessHoursTimeDetails {

    @c_2("mondayStart")
    @a_2
    private String mondayStart;
    @c_2("mondayEnd")
    @a_2
    private String mondayEnd;
    @c_2("tuesdayStart")
    @a_2
    private String tuesdayStart;
    @c_2("tuesdayEnd")
    @a_2
    private String tuesdayEnd;
    @c_2("wednesdayStart")
    @a_2
    private String wednesdayStart;
    @c_2("wednesdayEnd")
    @a_2
    private String wednesdayEnd;
    @c_2("thursdayStart")
    @a_2
    private String thursdayStart;
    @c_2("thursdayEnd")
    @a_2
    private String thursdayEnd;
    @c_2("fridayStart")
    @a_2
    private String fridayStart;
    @c_2("fridayEnd")
    @a_2
    private String fridayEnd;
    @c_2("saturdayStart")
    @a_2
    private String saturdayStart;
    @c_2("saturdayEnd")
    @a_2
    private String saturdayEnd;
    @c_2("sundayStart")
    @a_2
    private String sundayStart;
    @c_2("sundayEnd")
    @a_2
    private String sundayEnd;

    /**
     * Getters return the stored strings unchanged. Callers must handle null for a day without
     * hours and parse the time format themselves.
     */
    public String getFridayEnd() {
        return fridayEnd;
    }

    public String getFridayStart() {
        return fridayStart;
    }

    public String getMondayEnd() {
        return mondayEnd;
    }

    public String getMondayStart() {
        return mondayStart;
    }

    public String getSaturdayEnd() {
        return saturdayEnd;
    }

    public String getSaturdayStart() {
        return saturdayStart;
    }

    public String getSundayEnd() {
        return sundayEnd;
    }

    public String getSundayStart() {
        return sundayStart;
    }

    public String getThursdayEnd() {
        return thursdayEnd;
    }

    public String getThursdayStart() {
        return thursdayStart;
    }

    public String getTuesdayEnd() {
        return tuesdayEnd;
    }

    public String getTuesdayStart() {
        return tuesdayStart;
    }

    public String getWednesdayEnd() {
        return wednesdayEnd;
    }

    public String getWednesdayStart() {
        return wednesdayStart;
    }
}
