/*
 * Models the guest session request sent as JSON: a wrapper holding a shared request head and a
 * nested body of login ID, device ID and user type. Callers build a Body, pair it with an
 * ApiReqHead in the constructor, and Jackson writes head before body as the property order fixes,
 * leaving out any null field because of NON_NULL.
 */
package com.api.library.webservices.guestsession;

import com.api.library.webservices.api.ApiReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This Class is Used to parsing the guest session request structure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class GuestSessionReqParser {

    // Declared before head, yet serialized after it, since the class-level property order puts
    // head first.
    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private ApiReqHead head;


    // Both parts are stored as given; a null head or body is simply left out of the JSON.
    public GuestSessionReqParser(ApiReqHead head,Body body) {
        this.head = head;
        this.body= body;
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
    public ApiReqHead getHead() {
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
    public void setHead(ApiReqHead head) {
        this.head = head;
    }

    // Static, so it can be built without an outer instance; its own NON_NULL and order rules write
    // LoginID, DeviceID, then UserType.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "LoginID",
            "DeviceID",
            "UserType"
    })
    public static class Body {
        @JsonProperty("LoginID")
        private String loginID;
        @JsonProperty("DeviceID")
        private String deviceID;
        @JsonProperty("UserType")
        private String userType;

        // Argument order is login ID, device ID, user type; all are plain strings with no checks,
        // so any null value drops its key from the output.
        public Body(String loginID,String deviceID,String userType){
            this.loginID=loginID;
            this.deviceID=deviceID;
            this.userType=userType;

        }
        /**
         * @return The deviceID
         */
        @JsonProperty("DeviceID")
        public String getDeviceID() {
            return deviceID;
        }

        /**
         * @return The loginID
         */
        @JsonProperty("LoginID")
        public String getLoginID() {
            return loginID;
        }

        /**
         * @return The userType
         */
        @JsonProperty("UserType")
        public String getUserType() {
            return userType;
        }

        /**
         * @param deviceID The DeviceID
         */
        @JsonProperty("DeviceID")
        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        /**
         * @param loginID The LoginID
         */
        @JsonProperty("LoginID")
        public void setLoginID(String loginID) {
            this.loginID = loginID;
        }

        /**
         * @param userType The UserType
         */
        @JsonProperty("UserType")
        public void setUserType(String userType) {
            this.userType = userType;
        }

    }

}
