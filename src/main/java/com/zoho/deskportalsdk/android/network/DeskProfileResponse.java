/*
 * Gson model of a user profile. Each field gets the JSON value under the key named in its
 * @SerializedName. Keys missing from the JSON leave that field null. Every value, including
 * joiningTime, stays as the raw string and is never parsed. None of the fields carry @Expose, so a
 * Gson built to skip fields without @Expose would fill none of them.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/**
 * Public getters and setters read and write the fields directly, with no checks or conversion.
 */
public class DeskProfileResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("fullName")
    private String fullName;

    /**
     * displayName is filled from JSON like the other fields, but no getter or setter in this class
     * touches it.
     */
    @SerializedName("displayName")
    private String displayName;

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("phone")
    private String phone;

    @SerializedName("facebook")
    private String facebook;

    @SerializedName("twitter")
    private String twitter;

    @SerializedName("photoURL")
    private String photoURL;

    @SerializedName("language")
    private String language;

    @SerializedName("countryLocale")
    private String countryLocale;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("joiningTime")
    private String joiningTime;

    public String getCountryLocale() {
        return countryLocale;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the joining time exactly as the server sent it. Callers must parse it themselves.
     */
    public String getJoiningTime() {
        return joiningTime;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setCountryLocale(String countryLocale) {
        this.countryLocale = countryLocale;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoiningTime(String joiningTime) {
        this.joiningTime = joiningTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
