/*
 * Request body for resending an email OTP, written by Jackson as an object with requestHeader
 * first and requestBody second, where the nested RequestBody carries ClientCode and BuisnessId.
 * Null parts are left out, so a parser built with a null header sends only requestBody.
 */
package com.api.library.webservices.generateemailotp;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "requestHeader",
        "requestBody"
})
public class GenerateEmailOtpReqParser {

    @JsonProperty("requestHeader")
    private ApiReqHead requestHeader;
    @JsonProperty("requestBody")
    private RequestBody requestBody;

    public GenerateEmailOtpReqParser(ApiReqHead requestHeader, RequestBody requestBody) {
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

    // NON_NULL on this nested class can only drop a null clientCode; buisnessId is a primitive int
    // and is always written, as 0 if never set.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientCode",
            "BuisnessId"
    })
    public static class RequestBody {

        @JsonProperty("ClientCode")
        private String clientCode;
        // The key keeps the BuisnessId spelling, so renaming the Java field leaves the JSON
        // unchanged as long as the annotation stays.
        @JsonProperty("BuisnessId")
        private int buisnessId;

        // Both values are set here; for example, new RequestBody("C1", 5) writes
        // {"ClientCode":"C1","BuisnessId":5}.
        public RequestBody(String clientCode, int buisnessId) {
            this.clientCode = clientCode;
            this.buisnessId = buisnessId;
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
         * @param buisnessId The BuisnessId
         */
        @JsonProperty("BuisnessId")
        public void setBuisnessId(int buisnessId) {
            this.buisnessId = buisnessId;
        }

        /**
         * @param clientCode The ClientCode
         */
        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }
    }

}
