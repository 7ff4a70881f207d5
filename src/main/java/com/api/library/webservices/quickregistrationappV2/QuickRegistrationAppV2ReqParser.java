/*
 * Request body for the quick registration V2 call, which Jackson writes out as one JSON object.
 * The caller supplies all nineteen values through the only constructor and may change any of them
 * later through the setters. Jackson reads them back through the annotated getters when
 * serializing. NON_NULL drops every key whose value is null, so an unused field can be passed as
 * null instead of being sent as a JSON null. The field, getter and setter for a key all carry the
 * same JsonProperty name, so each key maps to one property.
 */
package com.api.library.webservices.quickregistrationappV2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Key order in the output comes from this list, not from the alphabetical order of the getters:
 * MobileNo is written first and DeviceID last.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "MobileNo",
        "ClientFirstName",
        "ClientLastName",
        "Email",
        "Password",
        "Product",
        "LeadID",
        "BusinessId",
        "AppSource",
        "CompanyID",
        "LeadSource",
        "URLParams",
        "LeadCampaign",
        "UserId",
        "SMS_OTP",
        "ReferralCode",
        "PreSelectedPlan",
        "CheckSumValue",
        "DeviceID"
})
public class QuickRegistrationAppV2ReqParser {

    // Explicit names keep the JSON keys spelled exactly as listed, such as MobileNo with a capital
    // M, which Jackson's default naming from mobileNo would not produce.
    @JsonProperty("MobileNo")
    private String mobileNo;
    @JsonProperty("ClientFirstName")
    private String clientFirstName;
    @JsonProperty("ClientLastName")
    private String clientLastName;
    @JsonProperty("Email")
    private String email;
    @JsonProperty("Password")
    private String password;
    @JsonProperty("Product")
    private String product;
    // Typed Object, so the runtime value decides the JSON type: an Integer 42 is written as 42,
    // and a String "42" is written as "42".
    @JsonProperty("LeadID")
    private Object leadID;
    // Boxed so it can be null and be omitted; an int field would always be written, even as 0.
    @JsonProperty("BusinessId")
    private Integer businessId;
    @JsonProperty("AppSource")
    private String appSource;
    @JsonProperty("CompanyID")
    private Integer companyID;
    @JsonProperty("LeadSource")
    private String leadSource;
    @JsonProperty("URLParams")
    private String uRLParams;
    @JsonProperty("LeadCampaign")
    private String leadCampaign;
    @JsonProperty("UserId")
    private String userId;
    @JsonProperty("SMS_OTP")
    private String sMSOTP;
    @JsonProperty("ReferralCode")
    private String referralCode;
    @JsonProperty("PreSelectedPlan")
    private String preSelectedPlan;
    @JsonProperty("CheckSumValue")
    private String checkSumValue;
    @JsonProperty("DeviceID")
    private String deviceID;

    // Parameters follow the same order as the JSON keys. Most are Strings, so two swapped String
    // arguments still compile and quietly send each value under the other's key, for example first
    // and last name reversed.
    public QuickRegistrationAppV2ReqParser(String mobileNo, String clientFirstName, String clientLastName, String email, String password, String product, Object leadID, Integer businessId, String appSource, Integer companyID, String leadSource, String uRLParams, String leadCampaign, String userId, String sMSOTP, String referralCode, String preSelectedPlan, String checkSumValue, String deviceID) {
        super();
        this.mobileNo = mobileNo;
        this.clientFirstName = clientFirstName;
        this.clientLastName = clientLastName;
        this.email = email;
        this.password = password;
        this.product = product;
        this.leadID = leadID;
        this.businessId = businessId;
        this.appSource = appSource;
        this.companyID = companyID;
        this.leadSource = leadSource;
        this.uRLParams = uRLParams;
        this.leadCampaign = leadCampaign;
        this.userId = userId;
        this.sMSOTP = sMSOTP;
        this.referralCode = referralCode;
        this.preSelectedPlan = preSelectedPlan;
        this.checkSumValue = checkSumValue;
        this.deviceID = deviceID;
    }

    /**
     * @return The appSource
     */
    @JsonProperty("AppSource")
    public String getAppSource() {
        // Jackson calls this getter when writing AppSource, so the current value goes into the
        // JSON, including any change made through setAppSource.
        return appSource;
    }

    /**
     * @return The businessId
     */
    @JsonProperty("BusinessId")
    public Integer getBusinessId() {
        // Returns the boxed value as stored; unboxing it to int throws when the constructor or
        // setter received null.
        return businessId;
    }

    /**
     * @return The checkSumValue
     */
    @JsonProperty("CheckSumValue")
    public String getCheckSumValue() {
        return checkSumValue;
    }

    /**
     * @return The clientFirstName
     */
    @JsonProperty("ClientFirstName")
    public String getClientFirstName() {
        return clientFirstName;
    }

    /**
     * @return The clientLastName
     */
    @JsonProperty("ClientLastName")
    public String getClientLastName() {
        return clientLastName;
    }

    /**
     * @return The companyID
     */
    @JsonProperty("CompanyID")
    public Integer getCompanyID() {
        return companyID;
    }

    /**
     * @return The deviceID
     */
    @JsonProperty("DeviceID")
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * @return The email
     */
    @JsonProperty("Email")
    public String getEmail() {
        return email;
    }

    /**
     * @return The leadCampaign
     */
    @JsonProperty("LeadCampaign")
    public String getLeadCampaign() {
        return leadCampaign;
    }

    /**
     * @return The leadID
     */
    @JsonProperty("LeadID")
    public Object getLeadID() {
        // Returned as Object, so callers must check the runtime type before casting.
        return leadID;
    }

    /**
     * @return The leadSource
     */
    @JsonProperty("LeadSource")
    public String getLeadSource() {
        return leadSource;
    }

    /**
     * @return The mobileNo
     */
    @JsonProperty("MobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * @return The password
     */
    @JsonProperty("Password")
    public String getPassword() {
        // The string is returned and serialized exactly as given; this class does no hashing or
        // trimming.
        return password;
    }

    /**
     * @return The preSelectedPlan
     */
    @JsonProperty("PreSelectedPlan")
    public String getPreSelectedPlan() {
        return preSelectedPlan;
    }

    /**
     * @return The product
     */
    @JsonProperty("Product")
    public String getProduct() {
        return product;
    }

    /**
     * @return The referralCode
     */
    @JsonProperty("ReferralCode")
    public String getReferralCode() {
        return referralCode;
    }

    /**
     * @return The sMSOTP
     */
    @JsonProperty("SMS_OTP")
    public String getSMSOTP() {
        // Jackson's default naming from getSMSOTP would not yield SMS_OTP, which is why the
        // annotation above names the key.
        return sMSOTP;
    }

    /**
     * @return The uRLParams
     */
    @JsonProperty("URLParams")
    public String getURLParams() {
        return uRLParams;
    }

    /**
     * @return The userId
     */
    @JsonProperty("UserId")
    public String getUserId() {
        // Getters only read fields; nothing here recomputes CheckSumValue when other values change
        // through setters, so it stays as it was set.
        return userId;
    }

    /**
     * @param appSource The AppSource
     */
    @JsonProperty("AppSource")
    public void setAppSource(String appSource) {
        // Setters change one value after construction; passing null removes that key from the next
        // serialization.
        this.appSource = appSource;
    }

    /**
     * @param businessId The BusinessId
     */
    @JsonProperty("BusinessId")
    public void setBusinessId(Integer businessId) {
        // Accepts null, which drops BusinessId from the JSON, unlike 0, which is written as 0.
        this.businessId = businessId;
    }

    /**
     * @param checkSumValue The CheckSumValue
     */
    @JsonProperty("CheckSumValue")
    public void setCheckSumValue(String checkSumValue) {
        this.checkSumValue = checkSumValue;
    }

    /**
     * @param clientFirstName The ClientFirstName
     */
    @JsonProperty("ClientFirstName")
    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    /**
     * @param clientLastName The ClientLastName
     */
    @JsonProperty("ClientLastName")
    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    /**
     * @param companyID The CompanyID
     */
    @JsonProperty("CompanyID")
    public void setCompanyID(Integer companyID) {
        this.companyID = companyID;
    }

    /**
     * @param deviceID The DeviceID
     */
    @JsonProperty("DeviceID")
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * @param email The Email
     */
    @JsonProperty("Email")
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param leadCampaign The LeadCampaign
     */
    @JsonProperty("LeadCampaign")
    public void setLeadCampaign(String leadCampaign) {
        this.leadCampaign = leadCampaign;
    }

    /**
     * @param leadID The LeadID
     */
    @JsonProperty("LeadID")
    public void setLeadID(Object leadID) {
        // Accepts any object; Jackson must be able to serialize its runtime type when the request
        // is written.
        this.leadID = leadID;
    }

    /**
     * @param leadSource The LeadSource
     */
    @JsonProperty("LeadSource")
    public void setLeadSource(String leadSource) {
        this.leadSource = leadSource;
    }

    /**
     * @param mobileNo The MobileNo
     */
    @JsonProperty("MobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * @param password The Password
     */
    @JsonProperty("Password")
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param preSelectedPlan The PreSelectedPlan
     */
    @JsonProperty("PreSelectedPlan")
    public void setPreSelectedPlan(String preSelectedPlan) {
        this.preSelectedPlan = preSelectedPlan;
    }

    /**
     * @param product The Product
     */
    @JsonProperty("Product")
    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * @param referralCode The ReferralCode
     */
    @JsonProperty("ReferralCode")
    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     * @param sMSOTP The SMS_OTP
     */
    @JsonProperty("SMS_OTP")
    public void setSMSOTP(String sMSOTP) {
        // Can fill SMS_OTP on an instance that was built before the OTP value was known, without
        // passing the other eighteen values again.
        this.sMSOTP = sMSOTP;
    }

    /**
     * @param uRLParams The URLParams
     */
    @JsonProperty("URLParams")
    public void setURLParams(String uRLParams) {
        this.uRLParams = uRLParams;
    }

    /**
     * @param userId The UserId
     */
    @JsonProperty("UserId")
    public void setUserId(String userId) {
        // No setter checks its input; an empty string is still sent as "" because NON_NULL drops
        // only null.
        this.userId = userId;
    }

}
