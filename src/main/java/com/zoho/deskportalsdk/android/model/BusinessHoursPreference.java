package com.zoho.deskportalsdk.android.model;

import c.f.c.g_2;
import c.f.c.w.a_2;
import c.f.c.w.c_2;

/**
 * Business-hours settings read from the isActive, timeZone, timeDetails and holidayList keys;
 * holidayList is stored as yearlyHolidaysList.
 */
public class BusinessHoursPreference {
    @c_2("isActive")
    @a_2
    private boolean isActive;
    @c_2("timeZone")
    @a_2
    private String timeZone;
    @c_2("timeDetails")
    @a_2
    private BusinessHoursTimeDetails timeDetails;
    @c_2("holidayList")
    @a_2
    private g_2 yearlyHolidaysList;

    public BusinessHoursTimeDetails getTimeDetails() {
        return timeDetails;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public g_2 getYearlyHolidaysList() {
        return yearlyHolidaysList;
    }

    public boolean isActive() {
        return isActive;
    }
}
