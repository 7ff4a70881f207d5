/*
 * Request body for SMS OTP verification, built in full through its single constructor and written
 * to JSON by Jackson through the annotated getters. The six keys are sent in the listed order.
 * NON_NULL drops any String field left null, but the two int fields are always present.
 */
package com.api.library.webservices.verifysmsotp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "MobileNo",
        "OTP",
        "BusinessId",
        "AppSource",
        "CompanyID",
        "UserId"
})
public class VerifySMSOTPReqParser {

    @JsonProperty("MobileNo")
    private String mobileNo;
    // The explicit name keeps the JSON key as "OTP"; Jackson's default naming from getOTP and oTP
    // would not produce that uppercase key.
    @JsonProperty("OTP")
    private String oTP;
    // This is a primitive int, so NON_NULL never omits it; a caller with no value still sends 0,
    // and the same holds for CompanyID.
    @JsonProperty("BusinessId")
    private int businessId;
    @JsonProperty("AppSource")
    private String appSource;
    @JsonProperty("CompanyID")
    private int companyID;
    @JsonProperty("UserId")
    private String userId;

    // This is the only constructor, and there is no no-argument one, so Jackson cannot create this
    // class from JSON without extra configuration. Callers supply every field here and may change
    // them later with the setters.
    public VerifySMSOTPReqParser(String mobileNo, String oTP, int businessId, String appSource, int companyID, String userId) {
        this.mobileNo = mobileNo;
        this.oTP = oTP;
        this.businessId = businessId;
        this.appSource = appSource;
        this.companyID = companyID;
        this.userId = userId;
    }

    /**
     *
     * @return
     * The appSource
     */
    @JsonProperty("AppSource")
    public String getAppSource() {
        return appSource;
    }

    /**
     *
     * @return
     * The businessId
     */
    @JsonProperty("BusinessId")
    public int getBusinessId() {
        return businessId;
    }

    /**
     *
     * @return
     * The companyID
     */
    @JsonProperty("CompanyID")
    public int getCompanyID() {
        return companyID;
    }

    /**
     *
     * @return
     * The mobileNo
     */
    @JsonProperty("MobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     *
     * @return
     * The oTP
     */
    @JsonProperty("OTP")
    public String getOTP() {
        // Sent as a String, so leading zeros in a code such as "0042" survive serialization.
        return oTP;
    }

    /**
     *
     * @return
     * The userId
     */
    @JsonProperty("UserId")
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param appSource
     * The AppSource
     */
    @JsonProperty("AppSource")
    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    /**
     *
     * @param businessId
     * The BusinessId
     */
    @JsonProperty("BusinessId")
    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     *
     * @param companyID
     * The CompanyID
     */
    @JsonProperty("CompanyID")
    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    /**
     *
     * @param mobileNo
     * The MobileNo
     */
    @JsonProperty("MobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     *
     * @param oTP
     * The OTP
     */
    @JsonProperty("OTP")
    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    /**
     *
     * @param userId
     * The UserId
     */
    @JsonProperty("UserId")
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
