/*
 * Builds the JSON request for updating only the email ID: a requestHeader object followed by a
 * RequestBody with the client code, business ID and new email ID. Jackson writes requestHeader,
 * then requestBody, and writes the body keys in the listed order. Null values are left out.
 */
package com.api.library.webservices.updateemailid;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "requestHeader",
        "requestBody"
})
public class UpdateEmailIdReqParser {

    @JsonProperty("requestHeader")
    private ApiReqHead requestHeader;
    @JsonProperty("requestBody")
    private RequestBody requestBody;

    /**
     * @param requestHeader
     * @param requestBody
     */
    public UpdateEmailIdReqParser(ApiReqHead requestHeader, RequestBody requestBody) {
        // Either part may be null, in which case its key is omitted from the JSON.
        this.requestHeader = requestHeader;
        this.requestBody = requestBody;
    }

    @JsonProperty("requestBody")
    public RequestBody getRequestBody() {
        return requestBody;
    }

    @JsonProperty("requestHeader")
    public ApiReqHead getRequestHeader() {
        return requestHeader;
    }

    @JsonProperty("requestBody")
    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @JsonProperty("requestHeader")
    public void setRequestHeader(ApiReqHead requestHeader) {
        this.requestHeader = requestHeader;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientCode",
            "BuisnessId",
            "NewEmailId"
    })
    public static class RequestBody {

        @JsonProperty("ClientCode")
        private String clientCode;
        // BuisnessId is a primitive int, so NON_NULL never drops it and a 0 passed in is still
        // sent. For example, new RequestBody("C1", 0, null) gives
        // {"ClientCode":"C1","BuisnessId":0}.
        @JsonProperty("BuisnessId")
        private int buisnessId;
        @JsonProperty("NewEmailId")
        private String newEmailId;

        /**
         * @param clientCode
         * @param buisnessId
         * @param newEmailId
         */
        public RequestBody(String clientCode, int buisnessId, String newEmailId) {
            // Unlike the String IDs in the email/mobile request, the business ID here is an int,
            // so callers must supply a number.
            this.clientCode = clientCode;
            this.buisnessId = buisnessId;
            this.newEmailId = newEmailId;
        }

        /**
         * @return The buisnessId
         */
        @JsonProperty("BuisnessId")
        public int getBuisnessId() {
            return buisnessId;
        }

        /**
         * @return The clientCode
         */
        @JsonProperty("ClientCode")
        public String getClientCode() {
            return clientCode;
        }

        /**
         * @param buisnessId
         */
        @JsonProperty("BuisnessId")
        public void setBuisnessId(int buisnessId) {
            // Any int is stored, including negative values; no range is checked.
            this.buisnessId = buisnessId;
        }

        /**
         * @return The newEmailId
         */
        @JsonProperty("NewEmailId")
        public String getNewEmailId() {
            return newEmailId;
        }

        /**
         * @param clientCode
         */
        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        /**
         * @param newEmailId
         */
        @JsonProperty("NewEmailId")
        public void setNewEmailId(String newEmailId) {
            // Passing null removes NewEmailId from the serialized body.
            this.newEmailId = newEmailId;
        }
    }
}
