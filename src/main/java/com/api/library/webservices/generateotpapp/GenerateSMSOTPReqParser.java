/*
 * Request body for the SMS OTP call, mapped to JSON by Jackson annotations. Values are set through
 * the seven-argument constructor or the setters. The getters carry the same JSON names as their
 * fields, so each key is written once. Null text fields are left out of the JSON, while the two
 * int fields are always written because an int is never null.
 */
package com.api.library.webservices.generateotpapp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Keys are written in the listed order; ReferralCode is not listed, so Jackson writes it after the
 * six listed keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "MobileNo",
    "BusinessId",
    "AppSource",
    "CompanyID",
    "UserId",
    "URLParams"
})
public class GenerateSMSOTPReqParser {

    @JsonProperty("MobileNo")
    private String mobileNo;
    @JsonProperty("BusinessId")
    private int businessId;
    @JsonProperty("AppSource")
    private String appSource;
    @JsonProperty("CompanyID")
    private int companyID;
    @JsonProperty("UserId")
    private String userId;
    @JsonProperty("URLParams")
    private String uRLParams;
    @JsonProperty("ReferralCode")
    private String ReferralCode;

    // Argument order matters: businessId and companyID are both int, and the other five are all
    // String, so two swapped arguments of the same type still compile.
    public GenerateSMSOTPReqParser(String mobileNo, int businessId, String appSource, int companyID, String userId, String uRLParams, String referralCode) {
        this.mobileNo = mobileNo;
        this.businessId = businessId;
        this.appSource = appSource;
        this.companyID = companyID;
        this.userId = userId;
        this.uRLParams = uRLParams;
        this.ReferralCode = referralCode;
    }

    @JsonProperty("AppSource")
    public String getAppSource() {
        return appSource;
    }

    @JsonProperty("BusinessId")
    public int getBusinessId() {
        return businessId;
    }

    @JsonProperty("CompanyID")
    public int getCompanyID() {
        return companyID;
    }

    @JsonProperty("MobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    // The annotation keeps this getter on the same "URLParams" key as the field, so only one
    // property is written for it.
    @JsonProperty("URLParams")
    public String getURLParams() {
        return uRLParams;
    }

    @JsonProperty("ReferralCode")
    public String getReferralCode() {
        return ReferralCode;
    }

    @JsonProperty("UserId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("AppSource")
    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    @JsonProperty("BusinessId")
    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    @JsonProperty("CompanyID")
    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    @JsonProperty("MobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @JsonProperty("URLParams")
    public void setURLParams(String uRLParams) {
        this.uRLParams = uRLParams;
    }

    @JsonProperty("ReferralCode")
    public void setReferralCode(String referralCode) {
        this.ReferralCode = referralCode;
    }

    @JsonProperty("UserId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
