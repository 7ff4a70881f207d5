/*
 * Builds the JSON request for OTP verification, in the shape {"requestHeader": ..., "requestBody":
 * {"ClientCode", "BuisnessId", "OTP"}}. Jackson serializes it through the @JsonProperty names.
 * NON_NULL drops any null reference field from the output.
 */
package com.api.library.webservices.verifyemailotp;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "requestHeader",
        "requestBody"
})
public class VerifyEmailOtpReqParser {

    @JsonProperty("requestHeader")
    private ApiReqHead requestHeader;

    @JsonProperty("requestBody")
    private RequestBody requestBody;

    public VerifyEmailOtpReqParser(ApiReqHead requestHeader, RequestBody requestBody) {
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

    // @JsonPropertyOrder lists only two keys, so Jackson writes ClientCode and then BuisnessId,
    // followed by any keys not listed, here OTP.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientCode",
            "BuisnessId"
    })
    public static class RequestBody {

        @JsonProperty("ClientCode")
        private String clientCode;


        // Because this is a primitive int, NON_NULL never removes it. An unset id is still sent as
        // 0.
        @JsonProperty("BuisnessId")
        private int buisnessId;

        // Jackson picks up a field annotated with @JsonProperty even when it has no accessor, so
        // this value is written under the key "OTP" and is dropped only when null.
        @JsonProperty("OTP")
        private String otp;

        public RequestBody(String clientCode, int buisnessId, String otp) {
            this.clientCode = clientCode;
            this.buisnessId = buisnessId;
            this.otp = otp;
        }

        @JsonProperty("BuisnessId")
        public int getBuisnessId() {
            return buisnessId;
        }

        @JsonProperty("ClientCode")
        public String getClientCode() {
            return clientCode;
        }

        @JsonProperty("BuisnessId")
        public void setBuisnessId(int buisnessId) {
            this.buisnessId = buisnessId;
        }

        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }
    }
}
