/*
 * Holds one element of the OTP verification response array, read by Jackson from the keys "Status"
 * and "Msg".
 */
package com.api.library.webservices.verifyemailotp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Status",
        "Msg"
})
public class VerifyEmailOtpResParser {

    // VerifyEmailOtpCallback treats 1 as success. An absent key leaves the value at 0.
    @JsonProperty("Status")
    private int status;

    @JsonProperty("Msg")
    private String msg;

    @JsonProperty("Msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("Status")
    public int getStatus() {
        return status;
    }

    @JsonProperty("Msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JsonProperty("Status")
    public void setStatus(int status) {
        this.status = status;
    }
}
