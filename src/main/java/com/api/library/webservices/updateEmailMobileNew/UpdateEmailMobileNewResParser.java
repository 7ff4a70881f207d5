/*
 * Maps the JSON reply of the new email/mobile update: a checksum response header and a Body with
 * StatusCode, Message and StageID, all held as strings. The no-argument constructors and setters
 * let Jackson fill instances. UpdateEmailMobileNewCallback then reads StatusCode to choose
 * success, failure or noData, and passes Message on as the failure text when the status is "0".
 */
package com.api.library.webservices.updateEmailMobileNew;

import com.api.library.webservices.api.ApiChecksumResHead;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown keys at this top level are skipped instead of failing the parse; Body does not carry
 * this annotation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class UpdateEmailMobileNewResParser {

    // Declared before head, but the order annotation still writes head first when this object is
    // serialized.
    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private ApiChecksumResHead head;

    /**
     * No args constructor for use in serialization
     */
    public UpdateEmailMobileNewResParser() {
    }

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
    public ApiChecksumResHead getHead() {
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
    public void setHead(ApiChecksumResHead head) {
        this.head = head;
    }


    // StatusCode stays a String and the callback compares it with "1" and "0", so a value such as
    // "2", or null, ends in noData.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "StatusCode",
            "Message",
            "StageID"
    })
    public class Body {

        @JsonProperty("Message")
        private String message;
        @JsonProperty("StageID")
        private String stageID;
        @JsonProperty("StatusCode")
        private String statusCode;

        /**
         * No args constructor for use in serialization
         */
        public Body() {
        }

        /**
         * @return The message
         */
        @JsonProperty("Message")
        public String getMessage() {
            return message;
        }

        /**
         * @return The stageID
         */
        @JsonProperty("StageID")
        public String getStageID() {
            return stageID;
        }

        /**
         * @return The statusCode
         */
        @JsonProperty("StatusCode")
        public String getStatusCode() {
            // This is the value the callback branches on.
            return statusCode;
        }

        /**
         * @param message
         */
        @JsonProperty("Message")
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * @param stageID
         */
        @JsonProperty("StageID")
        public void setStageID(String stageID) {
            this.stageID = stageID;
        }

        /**
         * @param statusCode
         */
        @JsonProperty("StatusCode")
        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }
    }
}
