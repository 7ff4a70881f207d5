/*
 * Response body of the SMS OTP call, filled by Jackson from the keys StatusCode, Message, MobileNo
 * and OTP through the annotated setters. GenerateSMSOTPCallback reads only getStatusCode, to
 * choose success or failure, and getMessage, as the failure text. The mobile number and OTP are
 * left for the success listener to read.
 */
package com.api.library.webservices.generateotpapp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "StatusCode",
    "Message",
    "MobileNo",
    "OTP"
})
public class GenerateSMSOTPResParser {

    @JsonProperty("Message")
    private String message;
    @JsonProperty("MobileNo")
    private String mobileNo;
    @JsonProperty("OTP")
    private String oTP;
    // Held as text, so the success check compares it with the string "1" and not with a number.
    @JsonProperty("StatusCode")
    private String statusCode;

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("MobileNo")
    public String getMobileNo() {
        return mobileNo;
    }

    @JsonProperty("OTP")
    public String getOTP() {
        return oTP;
    }

    @JsonProperty("StatusCode")
    public String getStatusCode() {
        return statusCode;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("MobileNo")
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @JsonProperty("OTP")
    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    @JsonProperty("StatusCode")
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}
