/*
 * Holds the parsed login-request reply. Jackson builds it with the implicit no-argument
 * constructor, then fills the head into an ApiResHead and the body into the nested Body through
 * the annotated setters.
 */
package com.api.library.webservices.loginrequest;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response of login-request: {"head":…,"body":{"Status":"0"|"1","Message":…}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequestResParser {

    @JsonProperty("head")
    private ApiResHead head;
    /**
     * Null when the reply has no body key, so readers must check it before reading Status or
     * Message.
     */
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

    /**
     * ignoreUnknown is set on both the outer class and Body, so extra keys at either level are
     * skipped instead of failing the parse.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Body {
        /**
         * Kept as text, not a number, so callers compare strings. A body without a Status key
         * leaves this null.
         */
        @JsonProperty("Status")
        private String status;
        @JsonProperty("Message")
        private String message;

        @JsonProperty("Status")
        public String getStatus() {
            return status;
        }

        @JsonProperty("Status")
        public void setStatus(String status) {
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
}
