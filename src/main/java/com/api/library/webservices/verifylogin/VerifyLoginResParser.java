/*
 * Deserializes the login verification response {"head": {...}, "body": {...}}. Jackson builds each
 * class through its implicit no-arg constructor and setters. At each of the three levels, a key
 * with no matching property goes through @JsonAnySetter into that level's additionalProperties map
 * instead of being dropped. VerifyLoginCallBack reads body.Status and body.Message, and falls back
 * to head.statusdescription when body is missing.
 */
package com.api.library.webservices.verifylogin;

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
public class VerifyLoginResParser {

    // This stays null when the response has no "body" key. VerifyLoginCallBack then reports the
    // head's description instead.
    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private Head head;
    // Keys at the top level other than head and body are stored here. For example,
    // {"head":{},"body":{},"extra":1} leaves this map holding extra=1.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("head")
    public Head getHead() {
        return head;
    }

    // A repeated unknown key overwrites the earlier entry, because the map is a HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(Head head) {
        this.head = head;
    }

    // Body properties are read from the exact, case-sensitive keys Clientcode, Status, Message and
    // SessionID.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "Clientcode",
            "Status",
            "Message",
            "SessionID"
    })
    public static class Body {

        @JsonProperty("Clientcode")
        private String clientcode;
        // This is a string, not a number. The callback succeeds only when it equals "0", so a JSON
        // number 0 or the text " 0" would be handled differently.
        @JsonProperty("Status")
        private String status;
        // On a non-"0" status, this text is passed as the failure message.
        @JsonProperty("Message")
        private String message;
        // The callback hands this value to the listener inside the whole response. No code shown
        // here reads it.
        @JsonProperty("SessionID")
        private String sessionID;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("Clientcode")
        public String getClientcode() {
            return clientcode;
        }

        @JsonProperty("Status")
        public String getStatus() {
            return status;
        }

        @JsonProperty("Message")
        public String getMessage() {
            return message;
        }

        @JsonProperty("SessionID")
        public String getSessionID() {
            return sessionID;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("Clientcode")
        public void setClientcode(String clientcode) {
            this.clientcode = clientcode;
        }

        @JsonProperty("Status")
        public void setStatus(String status) {
            this.status = status;
        }

        @JsonProperty("Message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("SessionID")
        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }
    }

    // The head's three fields are all strings. The callback uses only statusdescription.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "responseCode",
            "status",
            "statusdescription"
    })
    public static class Head {

        @JsonProperty("responseCode")
        private String responseCode;
        @JsonProperty("status")
        private String status;
        // Used as the failure message when the response has no body. A missing key leaves it null,
        // and null is then what gets passed on.
        @JsonProperty("statusdescription")
        private String statusdescription;
        // Unknown keys inside "head" end up here, the same way as at the top level.
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("responseCode")
        public String getResponseCode() {
            return responseCode;
        }

        @JsonProperty("status")
        public String getStatus() {
            return status;
        }

        @JsonProperty("statusdescription")
        public String getStatusdescription() {
            return statusdescription;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("responseCode")
        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        @JsonProperty("status")
        public void setStatus(String status) {
            this.status = status;
        }

        @JsonProperty("statusdescription")
        public void setStatusdescription(String statusdescription) {
            this.statusdescription = statusdescription;
        }
    }
}
