/*
 * Holds the JSON reply of SMS OTP verification, filled by Jackson through the implicit no-argument
 * constructor and the annotated setters. VerifySMSOTPCallback reads StatusCode to decide success
 * and uses Message as the failure text. MobileNo and OTP reach the listener only inside this
 * object.
 */
package com.api.library.webservices.verifysmsotp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL and the key order apply only when this object is written as JSON, not when it is read.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "StatusCode",
        "Message",
        "MobileNo",
        "OTP"
})
public class VerifySMSOTPResParser {

    @JsonProperty("Message")
    private String message;
    @JsonProperty("MobileNo")
    private String mobileNo;
    @JsonProperty("OTP")
    private String oTP;
    // The callback compares this with the exact string "1". A JSON number 1 also matches, because
    // Jackson coerces it to "1", but 1.0 becomes "1.0" and does not.
    @JsonProperty("StatusCode")
    private String statusCode;

    /**
     *
     * @return
     * The message
     */
    @JsonProperty("Message")
    public String getMessage() {
        return message;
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
        return oTP;
    }

    /**
     *
     * @return
     * The statusCode
     */
    @JsonProperty("StatusCode")
    public String getStatusCode() {
        return statusCode;
    }

    /**
     *
     * @param message
     * The Message
     */
    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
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
     * @param statusCode
     * The StatusCode
     */
    @JsonProperty("StatusCode")
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
