package com.api.library.webservices.guestsession;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This Class is Used to parsing the guest session response structure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "head"
})
public class GuestSessionResParser {

    // Keys are lower-case body and head; a response with other casing leaves these fields null.
    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private ApiResHead head;

    /**
     * @return The body
     */
    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    /**
     * @return The head
     */
    @JsonProperty("head")
    public ApiResHead getHead() {
        return head;
    }

    /**
     * @param body The body
     */
    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * @param head The head
     */
    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }

    // This is an inner, non-static class, so creating it needs an enclosing GuestSessionResParser
    // instance; changing it to static changes how it can be built.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "IsVerify",
            "Message",
            "Status"
    })
    public class Body {

        // Numeric fields are primitive long, so a missing IsVerify or Status reads as 0; a missing
        // Status therefore looks like success to the callback.
        @JsonProperty("IsVerify")
        private long isVerify;
        // Message may be null when absent; callbacks pass it straight on as the failure text.
        @JsonProperty("Message")
        private String message;
        @JsonProperty("Status")
        private long status;

        /**
         * @return The isVerify
         */
        @JsonProperty("IsVerify")
        public long getIsVerify() {
            return isVerify;
        }

        /**
         * @return The message
         */
        @JsonProperty("Message")
        public String getMessage() {
            return message;
        }

        /**
         * @return The status
         */
        @JsonProperty("Status")
        public long getStatus() {
            return status;
        }

        /**
         * @param isVerify The IsVerify
         */
        @JsonProperty("IsVerify")
        public void setIsVerify(long isVerify) {
            this.isVerify = isVerify;
        }

        /**
         * @param message The Message
         */
        @JsonProperty("Message")
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * @param status The Status
         */
        @JsonProperty("Status")
        public void setStatus(long status) {
            this.status = status;
        }

    }

}
