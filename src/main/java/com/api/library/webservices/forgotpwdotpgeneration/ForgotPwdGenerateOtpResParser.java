/*
 * Jackson bean of the OTP-generation reply in the forgot-password flow; unknown fields are
 * skipped, and a Status absent from the JSON reads as 0.
 */
package com.api.library.webservices.forgotpwdotpgeneration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Response of ForgotPassword_OTPGeneration: {"Status":int,"Message":String}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"Status", "Message"})
public class ForgotPwdGenerateOtpResParser {

    @JsonProperty("Status")
    private int status;
    // Stays null when the reply carries no Message.
    @JsonProperty("Message")
    private String message;

    @JsonProperty("Status")
    public int getStatus() {
        return status;
    }

    @JsonProperty("Status")
    public void setStatus(int status) {
        this.status = status;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }
}
