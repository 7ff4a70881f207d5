/*
 * Holds the JSON reply of the referral-code check, which Jackson binds through the annotated
 * getters and setters. VerifyReferralCodeCallback reads StatusCode to choose success or failure,
 * and uses Message as the failure text. The other fields reach the listener only inside this
 * object. Fields typed Object take any JSON value, so their runtime type depends on the reply.
 */
package com.api.library.webservices.verifyreferralcode;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL only affects writing: null fields are left out when this object is serialized, and the
 * order list fixes the key order of the fields that remain.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Type",
        "StatusCode",
        "Message",
        "ClientCode",
        "ReferralCode",
        "ReferralValue",
        "LeadId",
        "Product"
})
public class VerifyReferralCodeResParser
{

    @JsonProperty("Type")
    private String type;
    // Kept as a String even though the callback treats it as a number; Jackson by default also
    // accepts an unquoted JSON number here and stores its text.
    @JsonProperty("StatusCode")
    private String statusCode;
    @JsonProperty("Message")
    private String message;
    // Like ReferralValue, LeadId and Product, this is declared as Object, so Jackson fills it with
    // whatever the JSON holds: a String, a Number, a Boolean, a Map for an object, a List for an
    // array, or null.
    @JsonProperty("ClientCode")
    private Object clientCode;
    @JsonProperty("ReferralCode")
    private String referralCode;
    @JsonProperty("ReferralValue")
    private Object referralValue;
    @JsonProperty("LeadId")
    private Object leadId;
    @JsonProperty("Product")
    private Object product;

    /**
     * No args constructor for use in serialization
     *
     */
    public VerifyReferralCodeResParser() {
    }

    // Sets all eight fields at once, for building a reply without JSON; Jackson uses the
    // no-argument constructor and the setters instead.
    public VerifyReferralCodeResParser(String type, String statusCode, String message, Object clientCode, String referralCode, Object referralValue, Object leadId, Object product) {
        this.type = type;
        this.statusCode = statusCode;
        this.message = message;
        this.clientCode = clientCode;
        this.referralCode = referralCode;
        this.referralValue = referralValue;
        this.leadId = leadId;
        this.product = product;
    }

    /**
     *
     * @return
     * The clientCode
     */
    @JsonProperty("ClientCode")
    public Object getClientCode() {
        return clientCode;
    }

    /**
     *
     * @return
     * The leadId
     */
    @JsonProperty("LeadId")
    public Object getLeadId() {
        return leadId;
    }

    /**
     *
     * @return
     * The message
     */
    @JsonProperty("Message")
    public String getMessage() {
        // This text becomes the failure message when StatusCode is not 0.
        return message;
    }

    /**
     *
     * @return
     * The product
     */
    @JsonProperty("Product")
    public Object getProduct() {
        return product;
    }

    /**
     *
     * @return
     * The referralCode
     */
    @JsonProperty("ReferralCode")
    public String getReferralCode() {
        return referralCode;
    }

    /**
     *
     * @return
     * The referralValue
     */
    @JsonProperty("ReferralValue")
    public Object getReferralValue() {
        return referralValue;
    }

    /**
     *
     * @return
     * The statusCode
     */
    @JsonProperty("StatusCode")
    public String getStatusCode() {
        // VerifyReferralCodeCallback parses this with Integer.parseInt, so the value must be a
        // decimal integer string for the callback to reach either branch.
        return statusCode;
    }

    /**
     *
     * @return
     * The type
     */
    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    /**
     *
     * @param clientCode
     * The clientCode
     */
    @JsonProperty("ClientCode")
    public void setClientCode(Object clientCode) {
        this.clientCode = clientCode;
    }

    /**
     *
     * @param leadId
     * The leadId
     */
    @JsonProperty("LeadId")
    public void setLeadId(Object leadId) {
        this.leadId = leadId;
    }

    /**
     *
     * @param message
     * The message
     */
    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param product
     * The product
     */
    @JsonProperty("Product")
    public void setProduct(Object product) {
        this.product = product;
    }

    /**
     *
     * @param referralCode
     * The referralCode
     */
    @JsonProperty("ReferralCode")
    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    /**
     *
     * @param referralValue
     * The referralValue
     */
    @JsonProperty("ReferralValue")
    public void setReferralValue(Object referralValue) {
        this.referralValue = referralValue;
    }

    /**
     *
     * @param statusCode
     * The statusCode
     */
    @JsonProperty("StatusCode")
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     *
     * @param type
     * The type
     */
    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
    }


}
