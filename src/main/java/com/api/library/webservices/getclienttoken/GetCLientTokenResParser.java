/*
 * Response of the client-token call, read by Jackson into a head part, typed ApiResHead, and a
 * nested Body with Message, Status and Token. At both levels, keys that match no field are kept in
 * that level's additionalProperties map instead of failing the read. The any-getters write these
 * keys back out. GetClientTokenCallBack looks only at the body: its Status selects success or
 * failure, and its Message is the failure text.
 */
package com.api.library.webservices.getclienttoken;

import com.api.library.webservices.api.ApiResHead;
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
    "body",
    "head"
})
public class GetCLientTokenResParser {

    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private ApiResHead head;
    // Filled only through setAdditionalProperty. The getter returns this same map, so a caller
    // that changes the returned map changes this object.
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
    public ApiResHead getHead() {
        return head;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }
    // Nested body; because it is static, Jackson can create it with its implicit no-argument
    // constructor.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "Message",
            "Status",
            "Token"
    })

    public static class Body {

        @JsonProperty("Message")
        private String message;
        // A boxed Integer, so it is null when the JSON has no Status key. The callback treats 0 as
        // success and 9 as a separate failure code.
        @JsonProperty("Status")
        private Integer status;
        @JsonProperty("Token")
        private String token;
        @JsonIgnore
        private Map<String, Object> additionalProperties = new HashMap<String, Object>();

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
            return this.additionalProperties;
        }

        @JsonProperty("Message")
        public String getMessage() {
            return message;
        }

        @JsonProperty("Status")
        public Integer getStatus() {
            return status;
        }

        @JsonProperty("Token")
        public String getToken() {
            return token;
        }

        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
            this.additionalProperties.put(name, value);
        }

        @JsonProperty("Message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("Status")
        public void setStatus(Integer status) {
            this.status = status;
        }

        @JsonProperty("Token")
        public void setToken(String token) {
            this.token = token;
        }

    }

}
