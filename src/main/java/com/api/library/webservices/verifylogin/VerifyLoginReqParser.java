/*
 * Serializes the login verification request as {"head": ..., "body": {...}} using the Jackson
 * annotations. The outer object and its Body each keep a map of extra properties. Through
 * @JsonAnyGetter, that map's entries are written as extra top-level keys of the same JSON object.
 * Callers build the request with a constructor and can add keys with setAdditionalProperty before
 * serializing.
 */
package com.api.library.webservices.verifylogin;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class VerifyLoginReqParser {

    @JsonProperty("head")
    private ApiReqHead head;

    @JsonProperty("body")
    private Body body;
    // @JsonIgnore stops the map from being written as a nested "additionalProperties" key. Its
    // contents are flattened by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public VerifyLoginReqParser(ApiReqHead head, Body body) {
        this.head = head;
        this.body = body;
    }

    // This returns the live map, so changes made through it show up in the next serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("head")
    public ApiReqHead getHead() {
        return head;
    }

    // The map is a HashMap, so adding the same name twice keeps only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(ApiReqHead head) {
        this.head = head;
    }

    // Key order is fixed as ClientIdentifier, Otp, DeviceId. Any additional properties follow
    // these keys.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientIdentifier",
            "Otp",
            "DeviceId"
    })
    public static class Body {

        @JsonProperty("ClientIdentifier")
        private String clientIdentifier;
        @JsonProperty("Otp")
        private String otp;
        @JsonProperty("DeviceId")
        private String deviceId;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        // This constructor leaves deviceId null, so NON_NULL omits "DeviceId" from the JSON.
        public Body(String clientIdentifier, String otp) {
            this.clientIdentifier = clientIdentifier;
            this.otp = otp;
        }

        // Passing a device id here makes "DeviceId" appear in the body.
        public Body(String clientIdentifier, String otp, String deviceId) {
            this.clientIdentifier = clientIdentifier;
            this.otp = otp;
            this.deviceId = deviceId;
        }

        // Entries added here become extra keys inside "body", not at the top level.
        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("ClientIdentifier")
        public String getClientIdentifier() {
            return clientIdentifier;
        }

        @JsonProperty("DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JsonProperty("Otp")
        public String getOtp() {
            return otp;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("ClientIdentifier")
        public void setClientIdentifier(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        @JsonProperty("DeviceId")
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        @JsonProperty("Otp")
        public void setOtp(String otp) {
            this.otp = otp;
        }
    }
}
