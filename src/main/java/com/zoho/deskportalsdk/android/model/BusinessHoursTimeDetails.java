/*
 * Gson model holding a start string and an end string for each of the seven weekdays, read from
 * the object nested under timeDetails in BusinessHoursPreference. It only carries the values: the
 * time format is neither parsed nor checked here, and a day missing from the JSON leaves both of
 * its strings null.
 */
package com.zoho.deskportalsdk.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessHoursTimeDetails {

    /**
     * Each day is a start/end pair with JSON keys of the form dayStart and dayEnd, and the two are
     * read independently, so one can be set while the other is null; callers should read a pair
     * together.
     */
    @SerializedName("mondayStart")
    @Expose
    private String mondayStart;
    @SerializedName("mondayEnd")
    @Expose
    private String mondayEnd;
    @SerializedName("tuesdayStart")
    @Expose
    private String tuesdayStart;
    @SerializedName("tuesdayEnd")
    @Expose
    private String tuesdayEnd;
    @SerializedName("wednesdayStart")
    @Expose
    private String wednesdayStart;
    @SerializedName("wednesdayEnd")
    @Expose
    private String wednesdayEnd;
    @SerializedName("thursdayStart")
    @Expose
    private String thursdayStart;
    @SerializedName("thursdayEnd")
    @Expose
    private String thursdayEnd;
    @SerializedName("fridayStart")
    @Expose
    private String fridayStart;
    @SerializedName("fridayEnd")
    @Expose
    private String fridayEnd;
    @SerializedName("saturdayStart")
    @Expose
    private String saturdayStart;
    @SerializedName("saturdayEnd")
    @Expose
    private String saturdayEnd;
    @SerializedName("sundayStart")
    @Expose
    private String sundayStart;
    @SerializedName("sundayEnd")
    @Expose
    private String sundayEnd;

    /**
     * The getters are in alphabetical order, not weekday order, and each returns the stored string
     * as is, including null.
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
