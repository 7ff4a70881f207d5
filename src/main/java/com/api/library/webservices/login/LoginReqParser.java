package com.api.library.webservices.login;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This Class is used for mapping the Login request structure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class LoginReqParser {

    // The JSON always writes head before body because of the class-level order, whatever the field
    // order here.
    @JsonProperty("head")
    private ApiReqHead head;
    @JsonProperty("body")
    private LoginReqBody body;

    /**
     * Login request parse method - initialise the Api request header and body used to serialize
     *
     * @param head the Api request Header
     * @param body the body contains fields where user have to check for login process
     */
    public LoginReqParser(ApiReqHead head, LoginReqBody body) {
        // The body holds credentials; this class only wraps head and body for serialization, and a
        // null part is left out of the JSON because of NON_NULL.
        this.head = head;
        this.body = body;
    }

    /**
     * @return The Body reqObject
     */
    @JsonProperty("body")
    public LoginReqBody getBody() {
        return body;
    }

    /**
     * @return The Header reqObject
     */
    @JsonProperty("head")
    public ApiReqHead getHead() {
        return head;
    }

    /**
     * @param body The BodyLogin request Object
     */
    @JsonProperty("body")
    public void setBody(LoginReqBody body) {
        this.body = body;
    }

    /**
     * @param head The Header reqObject
     */
    @JsonProperty("head")
    public void setHead(ApiReqHead head) {
        this.head = head;
    }

}
