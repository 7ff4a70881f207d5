/*
 * Builds the JSON body sent for login-request. Jackson reads it only through the annotated getters
 * and writes the head first, then a Body that holds the client identifier and the device id.
 */
package com.api.library.webservices.loginrequest;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Request of login-request, the step before v2/verify-login:
 * {"head":ApiReqHead,"body":{"ClientIdentifier":…,"DeviceId":…}}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"head", "body"})
public class LoginRequestReqParser {

    @JsonProperty("head")
    private ApiReqHead head;
    @JsonProperty("body")
    private Body body;

    // Both parts are set only here, because the class has no setters. Under the class-level
    // NON_NULL rule, a null head or body is left out of the JSON instead of being written as null.
    public LoginRequestReqParser(ApiReqHead head, Body body) {
        this.head = head;
        this.body = body;
    }

    @JsonProperty("head")
    public ApiReqHead getHead() {
        return head;
    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    // Body repeats NON_NULL, so a null identifier or device id is dropped from the body object.
    // The JSON keys keep the capitalised names from the annotations, not the Java field names.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Body {
        @JsonProperty("ClientIdentifier")
        private String clientIdentifier;
        @JsonProperty("DeviceId")
        private String deviceId;

        public Body(String clientIdentifier, String deviceId) {
            this.clientIdentifier = clientIdentifier;
            this.deviceId = deviceId;
        }

        @JsonProperty("ClientIdentifier")
        public String getClientIdentifier() {
            return clientIdentifier;
        }

        @JsonProperty("DeviceId")
        public String getDeviceId() {
            return deviceId;
        }
    }
}
