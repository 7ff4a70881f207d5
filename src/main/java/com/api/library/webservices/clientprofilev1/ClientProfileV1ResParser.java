/*
 * Maps the client profile response: a body with Status, Message, CacheTime and two lists of
 * profile records, plus a head of type ApiResHead. Jackson fills values through the annotated
 * setters or, where none exist, through the annotated private fields. ClientProfileV1Callback
 * reads only body.Status and body.Message to choose between success and failure. On success the
 * whole parsed object, record lists included, goes to the listener.
 */
package com.api.library.webservices.clientprofilev1;

import com.api.library.webservices.api.ApiResHead;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "head"
})
public class ClientProfileV1ResParser {

    @JsonProperty("body")
    private Body body;
    @JsonProperty("head")
    private ApiResHead head;

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("head")
    public ApiResHead getHead() {
        return head;
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(ApiResHead head) {
        this.head = head;
    }

    // ignoreUnknown lets the server add body properties without breaking parsing. The property
    // order names only three of the five properties, and Jackson writes the other two after them.
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "EquityProfile",
            "Message",
            "Status"
    })
    public static class Body {
        // Has no getter or setter. Jackson still reads and writes it through the annotated private
        // field, but no code shown here exposes it.
        @JsonProperty("CacheTime")
        private Integer cacheTime;
        // Stays null, not an empty list, when the response has no EquityProfile, so callers must
        // check it before iterating.
        @JsonProperty("EquityProfile")
        private List<EquityProfile> equityProfile = null;
        // Uses the same record type as the EquityProfile list. Like CacheTime it has no accessor,
        // so only Jackson reaches it.
        @JsonProperty("CommodityProfile")
        private List<EquityProfile> commodityProfile = null;
        @JsonProperty("Message")
        private String message;
        // A primitive long, so a body that lacks Status parses as 0, and the callback then treats
        // it as success.
        @JsonProperty("Status")
        private long status;

        @JsonProperty("EquityProfile")
        public List<EquityProfile> getEquityProfile() {
            return equityProfile;
        }

        @JsonProperty("Message")
        public String getMessage() {
            return message;
        }

        @JsonProperty("Status")
        public long getStatus() {
            return status;
        }

        @JsonProperty("EquityProfile")
        public void setEquityProfile(List<EquityProfile> equityProfile) {
            this.equityProfile = equityProfile;
        }

        @JsonProperty("Message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("Status")
        public void setStatus(long status) {
            this.status = status;
        }

        // One profile record made only of strings; ignoreUnknown drops any key not listed here.
        // Several field names differ from their JSON keys: PAN_No is stored in clientPanNo and
        // PIN_Code in pINCode. The JsonProperty on each field and accessor binds them, so a field
        // or method can be renamed without changing the JSON as long as its annotation stays.
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonPropertyOrder({
                "Address",
                "BankAccount",
                "ClientName",
                "EmailID",
                "MobileNo",
                "PAN_No",
                "PIN_Code",
                "RM_EmailID",
                "RM_MobileNo",
                "RM_Name"
        })
        public static class EquityProfile {

            @JsonProperty("Address")
            private String address;
            @JsonProperty("BankAccount")
            private String bankAccount;
            @JsonProperty("ClientName")
            private String clientName;
            @JsonProperty("PAN_No")
            private String clientPanNo;
            @JsonProperty("EmailID")
            private String emailID;
            @JsonProperty("MobileNo")
            private String mobileNo;
            @JsonProperty("PIN_Code")
            private String pINCode;
            @JsonProperty("RM_EmailID")
            private String rMEmailID;
            @JsonProperty("RM_MobileNo")
            private String rMMobileNo;
            @JsonProperty("RM_Name")
            private String rMName;

            @JsonProperty("Address")
            public String getAddress() {
                return address;
            }

            @JsonProperty("BankAccount")
            public String getBankAccount() {
                return bankAccount;
            }

            @JsonProperty("ClientName")
            public String getClientName() {
                return clientName;
            }

            // Returns the PAN_No value. The method name follows the field, not the JSON key.
            @JsonProperty("PAN_No")
            public String getClientPanNo() {
                return clientPanNo;
            }

            @JsonProperty("EmailID")
            public String getEmailID() {
                return emailID;
            }

            @JsonProperty("MobileNo")
            public String getMobileNo() {
                return mobileNo;
            }

            @JsonProperty("PIN_Code")
            public String getPINCode() {
                return pINCode;
            }

            @JsonProperty("RM_EmailID")
            public String getRMEmailID() {
                return rMEmailID;
            }

            @JsonProperty("RM_MobileNo")
            public String getRMMobileNo() {
                return rMMobileNo;
            }

            @JsonProperty("RM_Name")
            public String getRMName() {
                return rMName;
            }

            @JsonProperty("Address")
            public void setAddress(String address) {
                this.address = address;
            }

            @JsonProperty("BankAccount")
            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            @JsonProperty("ClientName")
            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            @JsonProperty("PAN_No")
            public void setClientPanNo(String clientPanNo) {
                this.clientPanNo = clientPanNo;
            }

            @JsonProperty("EmailID")
            public void setEmailID(String emailID) {
                this.emailID = emailID;
            }

            @JsonProperty("MobileNo")
            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            @JsonProperty("PIN_Code")
            public void setPINCode(String pINCode) {
                this.pINCode = pINCode;
            }

            @JsonProperty("RM_EmailID")
            public void setRMEmailID(String rMEmailID) {
                this.rMEmailID = rMEmailID;
            }

            @JsonProperty("RM_MobileNo")
            public void setRMMobileNo(String rMMobileNo) {
                this.rMMobileNo = rMMobileNo;
            }

            // Like every setter in this record it only assigns. Jackson calls it with the JSON
            // value, including null when the key is present with a null value.
            @JsonProperty("RM_Name")
            public void setRMName(String rMName) {
                this.rMName = rMName;
            }

        }
    }
}
