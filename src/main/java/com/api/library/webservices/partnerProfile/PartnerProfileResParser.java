/*
 * Receives the PartnerProfile reply, filled by Jackson through the setters. PartnerProfileCallback
 * reads getHead() for status 9 and passes the object on as a success only when getBody() is not
 * null.
 */
package com.api.library.webservices.partnerProfile;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Response of PartnerModule/PartnerProfile: {"head":…,"body":{"status":"1"|"0","message":…}};
 * body status "1" means the client is not yet a registered partner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"head", "body"})
public class PartnerProfileResParser {

    @JsonProperty("head")
    private ApiResHead head;
    // Null when the reply has no body key; the callback then reports a failure instead of a
    // success.
    @JsonProperty("body")
    private Body body;

    @JsonProperty("head")
    public ApiResHead getHead() {
        return head;
    }

    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    // Unknown keys inside the body are skipped, so extra fields sent by the server do not break
    // the parse.
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Body {
        /**
         * These keys are lower-case, unlike the login-request reply's Status and Message, so the
         * two Body classes cannot stand in for each other.
         */
        @JsonProperty("status")
        private String status;
        @JsonProperty("message")
        private String message;

        @JsonProperty("status")
        public String getStatus() {
            return status;
        }

        @JsonProperty("status")
        public void setStatus(String status) {
            this.status = status;
        }

        @JsonProperty("message")
        public String getMessage() {
            return message;
        }

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }
    }
}
