/*
 * Builds the JSON request for the new email/mobile update: a checksum header object followed by a
 * Body with client, business and company identifiers, an event value, the old and new email and
 * mobile, and the login ID. Jackson writes head first, then body, and writes the Body keys in the
 * listed order. Null fields are left out of the JSON. Instances come from the two constructors,
 * since neither class has a no-argument one, and the setters can change values before
 * serialization.
 */
package com.api.library.webservices.updateEmailMobileNew;

import com.api.library.webservices.api.ApiChecksumReqHead;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Applies to the outer object only; Body repeats the annotation for its own fields.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "head",
        "body"
})
public class UpdateEmailMobileNewReqParser {

    @JsonProperty("head")
    private ApiChecksumReqHead head;
    @JsonProperty("body")
    private Body body;

    /**
     * @param head
     * @param body
     */
    public UpdateEmailMobileNewReqParser(ApiChecksumReqHead head, Body body) {
        super();
        // Both parts are stored as given; a null head or body is allowed and simply drops that key
        // from the JSON.
        this.head = head;
        this.body = body;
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
    public ApiChecksumReqHead getHead() {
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
    public void setHead(ApiChecksumReqHead head) {
        this.head = head;
    }

    // Serialization follows this list, not field declaration order, so ClientCode is always
    // written first and LoginID last.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "ClientCode",
            "BusinessID",
            "cEvent",
            "newEmailID",
            "newMobileNo",
            "OldEmailID",
            "OldMobileNo",
            "CompanyID",
            "LoginID",
    })

    public static class Body {

        // Field, getter and setter of each property carry the same @JsonProperty name; changing
        // only one of them would split it into separate JSON properties.
        @JsonProperty("ClientCode")
        private String clientCode;
        @JsonProperty("BusinessID")
        private String businessID;
        @JsonProperty("cEvent")
        private String cEvent;
        @JsonProperty("newEmailID")
        private String newEmailID;
        // If newMobileNo and oldMobileNo are null, NON_NULL omits both keys and seven keys remain
        // in the body.
        @JsonProperty("newMobileNo")
        private String newMobileNo;
        @JsonProperty("OldEmailID")
        private String oldEmailID;
        @JsonProperty("OldMobileNo")
        private String oldMobileNo;
        @JsonProperty("CompanyID")
        private String companyID;
        // This annotation still applies to loginID below; the blank lines do not detach it.
        @JsonProperty("LoginID")


        private String loginID;

        /**
         * @param loginID
         * @param cEvent
         * @param newEmailID
         * @param oldEmailID
         * @param clientCode
         * @param businessID
         * @param oldMobileNo
         * @param companyID
         * @param newMobileNo
         */
        public Body(String clientCode, String businessID, String cEvent, String newEmailID, String newMobileNo, String oldEmailID, String oldMobileNo, String companyID, String loginID) {
            // Arguments follow the JSON key order, not the order of the Javadoc tags above. All
            // nine are Strings, so swapped arguments still compile but send values under the wrong
            // keys.
            super();
            this.clientCode = clientCode;
            this.businessID = businessID;
            this.cEvent = cEvent;
            this.newEmailID = newEmailID;
            this.newMobileNo = newMobileNo;
            this.oldEmailID = oldEmailID;
            this.oldMobileNo = oldMobileNo;
            this.companyID = companyID;
            this.loginID = loginID;
        }

        /**
         * @return The businessId
         */
        @JsonProperty("BusinessID")
        public String getBusinessID() {
            return businessID;
        }

        /**
         * @return The cEvent
         */
        @JsonProperty("cEvent")
        public String getCEvent() {
            // Without the annotation, Jackson would derive the key "cevent" from the getter name
            // getCEvent; the annotation keeps it as "cEvent".
            return cEvent;
        }

        /**
         * @return The clientCode
         */
        @JsonProperty("ClientCode")
        public String getClientCode() {
            return clientCode;
        }

        /**
         * @return The companyID
         */
        @JsonProperty("CompanyID")
        public String getCompanyID() {
            return companyID;
        }

        /**
         * @return The loginID
         */
        @JsonProperty("LoginID")
        public String getLoginID() {
            return loginID;
        }

        /**
         * @return The newEmailID
         */
        @JsonProperty("newEmailID")
        public String getNewEmailID() {
            return newEmailID;
        }

        /**
         * @return The newMobileNo
         */
        @JsonProperty("newMobileNo")
        public String getNewMobileNo() {
            return newMobileNo;
        }

        /**
         * @return The oldEmailID
         */
        @JsonProperty("OldEmailID")
        public String getOldEmailID() {
            // The old values use capitalised keys (OldEmailID, OldMobileNo), while the new ones
            // start in lowercase (newEmailID, newMobileNo); each spelling must stay exactly as
            // written.
            return oldEmailID;
        }

        /**
         * @return The oldMobileNo
         */
        @JsonProperty("OldMobileNo")
        public String getOldMobileNo() {
            return oldMobileNo;
        }

        /**
         * @param businessID
         */
        @JsonProperty("BusinessID")
        public void setBusinessID(String businessID) {
            this.businessID = businessID;
        }

        /**
         * @param cEvent
         */
        @JsonProperty("cEvent")
        public void setCEvent(String cEvent) {
            // The annotation keeps the key "cEvent" here too, matching the field and getter.
            this.cEvent = cEvent;
        }

        /**
         * @param clientCode
         */
        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        /**
         * @param companyID
         */
        @JsonProperty("CompanyID")
        public void setCompanyID(String companyID) {
            this.companyID = companyID;
        }

        /**
         * @param loginID
         */
        @JsonProperty("LoginID")
        public void setLoginID(String loginID) {
            this.loginID = loginID;
        }

        /**
         * @param newEmailID
         */
        @JsonProperty("newEmailID")
        public void setNewEmailID(String newEmailID) {
            this.newEmailID = newEmailID;
        }

        /**
         * @param newMobileNo
         */
        @JsonProperty("newMobileNo")
        public void setNewMobileNo(String newMobileNo) {
            this.newMobileNo = newMobileNo;
        }

        /**
         * @param oldEmailID
         */
        @JsonProperty("OldEmailID")
        public void setOldEmailID(String oldEmailID) {
            this.oldEmailID = oldEmailID;
        }

        /**
         * @param oldMobileNo
         */
        @JsonProperty("OldMobileNo")
        public void setOldMobileNo(String oldMobileNo) {
            // Setters change the field in place, and the next serialization picks up the new
            // value.
            this.oldMobileNo = oldMobileNo;
        }
    }
}
