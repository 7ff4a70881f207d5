/*
 * Holds the JSON body of the force-update reply, which Jackson fills through the annotated fields
 * and setters; ForceUpdateCallBack reads status to choose success or failure, and message for the
 * failure text.
 */
package com.api.library.webservices.forceupate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON keys are skipped instead of failing the parse, and a null message is left out when
 * the object is written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "message",
        "enable",
        "pending_days"
})
public class ForceUpdateResponseParser {

    // A missing key leaves an int field at 0, and a status of 0 is what the callback treats as
    // success.
    @JsonProperty("status")
    private int status;
    @JsonProperty("message")
    private String message;
    @JsonProperty("enable")
    private int enable;
    @JsonProperty("pending_days")
    private int pendingDays;

    public int getEnable() {
        return enable;
    }

    public String getMessage() {
        return message;
    }

    public int getPendingDays() {
        return pendingDays;
    }

    public int getStatus() {
        return status;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPendingDays(int pendingDays) {
        this.pendingDays = pendingDays;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
