/*
 * Gson model for a business-hours setting: whether it is active, its time zone, the start and end
 * time for each day, and the holiday list, which is kept as a raw JsonArray for callers to parse.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessHoursPreference {
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("timeDetails")
    @Expose
    private BusinessHoursTimeDetails timeDetails;
    /**
     * The JSON key holidayList maps to this field; nothing here checks or converts the entries.
     */
    @SerializedName("holidayList")
    @Expose
    private JsonArray yearlyHolidaysList;

    public BusinessHoursTimeDetails getTimeDetails() {
        return timeDetails;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public JsonArray getYearlyHolidaysList() {
        return yearlyHolidaysList;
    }

    public boolean isActive() {
        return isActive;
    }
}
