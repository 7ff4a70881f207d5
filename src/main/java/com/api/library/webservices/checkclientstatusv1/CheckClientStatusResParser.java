/*
 * Jackson target for the V1/CheckClientStatus response, with ClientStatus, Message and Status.
 * Keys that match no field go to setAdditionalProperty and are kept in additionalProperties, so
 * they are stored rather than causing a deserialization error. On serialization the any-getter
 * writes them out next to the known keys.
 */
package com.api.library.webservices.checkclientstatusv1;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonPropertyOrder({
        "ClientStatus",
        "Message",
        "Status"
})
public class CheckClientStatusResParser {

    @JsonProperty("ClientStatus")
    private String ClientStatus;
    @JsonProperty("Message")
    private String Message;
    // A primitive int, so a response with no Status key leaves it at 0, which
    // CheckClientStatusCallBack counts as success.
    @JsonProperty("Status")
    private int Status;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map and not a copy, so changes a caller makes to it change what is later
    // serialized.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("ClientStatus")
    public String getClientStatus() {
        return ClientStatus;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return Message;
    }

    @JsonProperty("Status")
    public int getStatus() {
        return Status;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("ClientStatus")
    public void setClientStatus(String clientStatus) {
        this.ClientStatus = clientStatus;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.Message = message;
    }

    @JsonProperty("Status")
    public void setStatus(int status) {
        this.Status = status;
    }
}
