/*
 * Request payload for the auth-request-token call, which Jackson writes as an object with "head"
 * (an ApiReqHead) and "body". Body carries ClientCode, product and returnurl in that fixed key
 * order, and NON_NULL drops any of the three that is null from the JSON.
 */
package com.api.library.webservices.authrequesttoken;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

public class AuthReqTokenReqParser {

    @JsonProperty("head")
    private ApiReqHead head;
    @JsonProperty("body")
    private Body body;

    /**
     * Both parts are stored as given, with no null check, so a null head or body is simply written
     * as null.
     */
    public AuthReqTokenReqParser(ApiReqHead apiReqHead,Body body){
        this.head = apiReqHead;
        this.body = body;

    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("head")
    public ApiReqHead getHead() {
        return head;
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(ApiReqHead apiReqHead) {
        this.head = apiReqHead;
    }

    /**
     * Only clientCode has accessors, so product and returnurl can be set only through the
     * constructor. They are still written out, because Jackson serializes the annotated private
     * fields.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientCode",
            "product",
            "returnurl"
    })
    public static class Body {

        @JsonProperty("ClientCode")
        private String clientCode;
        @JsonProperty("product")
        private String product;
        @JsonProperty("returnurl")
        private String returnurl;

        public Body(String clientCode, String product, String returnurl) {
            this.clientCode = clientCode;
            this.product = product;
            this.returnurl = returnurl;
        }

        @JsonProperty("ClientCode")
        public String getClientCode() {
            return clientCode;
        }

        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }
    }
}
