/*
 * Holds the two parts of a login reply, head and body, so Jackson can read the whole reply in one
 * pass. Either part stays null if its key is absent.
 */
package com.api.library.webservices.login;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unlike LoginResBody, this class does not ignore unknown properties. An extra top-level key makes
 * a default-configured ObjectMapper reject the read.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "head"
})
public class LoginResParser {

    @JsonProperty("body")
    private LoginResBody body;
    @JsonProperty("head")
    private ApiResHead head;

    @JsonProperty("body")
    public LoginResBody getBody() {
        return body;
    }

    @JsonProperty("head")
    public ApiResHead getHead() {
        return head;
    }

    @JsonProperty("body")
    public void setBody(LoginResBody body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }

}
