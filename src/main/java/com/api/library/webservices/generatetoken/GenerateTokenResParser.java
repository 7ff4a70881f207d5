/*
 * Jackson bean of the token reply: the head is parsed with the shared ApiResHead and the body with
 * the nested Body, and both skip unknown fields. The body's Status is a String, unlike the int
 * Status of the password replies, so readers compare it as text. Either part stays null when
 * absent from the JSON.
 */
package com.api.library.webservices.generatetoken;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Response of IntegrationAPI/GenerateToken: {"head":…,"body":{"Status":"1","Message":…,"Data":token}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"head", "body"})
public class GenerateTokenResParser {

    @JsonProperty("head")
    private ApiResHead head;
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

    // Static so Jackson can build it without an outer instance; when the reply has no body,
    // getBody returns null, so readers must check it before calling getStatus.
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPropertyOrder({"Status", "Message", "Data"})
    public static class Body {
        @JsonProperty("Status")
        private String status;
        @JsonProperty("Message")
        private String message;
        // The token string; null when the reply carries no Data.
        @JsonProperty("Data")
        private String data;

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

        @JsonProperty("Data")
        public String getData() {
            return data;
        }

        @JsonProperty("Data")
        public void setData(String data) {
            this.data = data;
        }
    }
}
