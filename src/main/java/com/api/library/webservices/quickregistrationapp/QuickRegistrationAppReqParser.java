/*
 * Flat JSON request for quick registration from the app, written by Jackson as up to fifteen keys
 * in a fixed order. All values come in through the constructor and can be changed through the
 * setters before the object is serialized. Every key name is pinned by @JsonProperty on the field
 * and on both accessors, which keeps the server's mixed-case names intact.
 */
package com.api.library.webservices.quickregistrationapp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL only affects the String fields: a null Password or ReferralCode is simply omitted. For
 * example, a request without a referral code has fourteen keys.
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
        "URLParams",
        "LeadCampaign",
        "UserId",
        "SMS_OTP","ReferralCode"
})
public class QuickRegistrationAppReqParser {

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
    // The key is LeadID here but LeadId in QuickRegistrationAppResParser; keys are case-sensitive,
    // so each class must keep its own spelling.
    @JsonProperty("LeadID")
    private String leadID;
    // As a primitive int this is never null, so NON_NULL cannot drop it; a zero id is still sent
    // as "BusinessId":0.
    @JsonProperty("BusinessId")
    private int businessId;
    @JsonProperty("AppSource")
    private String appSource;
    // Same as BusinessId: a company id of 0 is written, not omitted.
    @JsonProperty("CompanyID")
    private int companyID;
    // Without the explicit names Jackson would derive "urlparams" from getURLParams, so the server
    // key "URLParams" depends on these annotations.
    @JsonProperty("URLParams")
    private String URLParams;
    @JsonProperty("LeadCampaign")
    private String leadCampaign;
    @JsonProperty("UserId")
    private String userId;
    // Likewise, getSMSOTP alone would yield "smsotp"; the annotations bind the field, getter and
    // setter to the single key "SMS_OTP".
    @JsonProperty("SMS_OTP")
    private String sMSOTP;

    // Capitalised field name; its key is fixed by the annotation, not by the field or getter name.
    @JsonProperty("ReferralCode")
    private String ReferralCode;

    // Fifteen positional arguments, thirteen of them Strings, so swapped neighbours such as first
    // and last name still compile. The order here matches the JSON key order, with the two ints
    // eighth and tenth.
    public QuickRegistrationAppReqParser(String mobileNo, String clientFirstName, String clientLastName, String email, String password, String product, String leadID, int businessId, String appSource, int companyID, String URLParams, String leadCampaign, String userId, String sMSOTP, String referralCode) {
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
        this.URLParams = URLParams;
        this.leadCampaign = leadCampaign;
        this.userId = userId;
        this.sMSOTP = sMSOTP;
        this.ReferralCode=referralCode;
    }

    @JsonProperty("MobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    @JsonProperty("MobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @JsonProperty("ClientFirstName")
    public String getClientFirstName() {
        return clientFirstName;
    }

    @JsonProperty("ClientFirstName")
    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    @JsonProperty("ClientLastName")
    public String getClientLastName() {
        return clientLastName;
    }

    @JsonProperty("ClientLastName")
    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    @JsonProperty("Email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("Email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("Password")
    public String getPassword() {
        return password;
    }

    @JsonProperty("Password")
    public void setPassword(String password) {
        this.password = password;
    }

    @JsonProperty("Product")
    public String getProduct() {
        return product;
    }

    @JsonProperty("Product")
    public void setProduct(String product) {
        this.product = product;
    }

    @JsonProperty("LeadID")
    public String getLeadID() {
        return leadID;
    }

    @JsonProperty("LeadID")
    public void setLeadID(String leadID) {
        this.leadID = leadID;
    }

    @JsonProperty("BusinessId")
    public int getBusinessId() {
        return businessId;
    }

    @JsonProperty("BusinessId")
    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    @JsonProperty("AppSource")
    public String getAppSource() {
        return appSource;
    }

    @JsonProperty("AppSource")
    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    @JsonProperty("CompanyID")
    public int getCompanyID() {
        return companyID;
    }

    @JsonProperty("CompanyID")
    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    @JsonProperty("URLParams")
    public String getURLParams() {
        return URLParams;
    }

    @JsonProperty("URLParams")
    public void setURLParams(String URLParams) {
        this.URLParams = URLParams;
    }

    @JsonProperty("LeadCampaign")
    public String getLeadCampaign() {
        return leadCampaign;
    }

    @JsonProperty("LeadCampaign")
    public void setLeadCampaign(String leadCampaign) {
        this.leadCampaign = leadCampaign;
    }

    @JsonProperty("UserId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("UserId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // The accessor names drop the field's leading lowercase s, but the shared annotation keeps
    // getter and setter bound to the same property.
    @JsonProperty("SMS_OTP")
    public String getSMSOTP() {
        return sMSOTP;
    }

    @JsonProperty("SMS_OTP")
    public void setSMSOTP(String sMSOTP) {
        this.sMSOTP = sMSOTP;
    }


    @JsonProperty("ReferralCode")
    public String getReferralCode() {
        return ReferralCode;
    }

    @JsonProperty("ReferralCode")
    public void setReferralCode(String referralCode) {
        this.ReferralCode = referralCode;
    }
}
