/*
 * Request payload for the client-detail call, serialized by Jackson as a head and a body object.
 * The head carries ChecksumValue, APPsource and IPaddress, and the body carries ClientCode and
 * CompanyId. NON_NULL on each class leaves null fields out of the JSON instead of writing nulls,
 * and JsonPropertyOrder fixes the key order whatever the field order is.
 */
package com.api.library.webservices.clientdetail;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"head", "body"})
public class ClientDetailReqParser {

    // The field and its getter and setter are all annotated "head", so Jackson treats them as one
    // property rather than two.
    @JsonProperty("head")
    private Head head;
    @JsonProperty("body")
    private Body body;

    public ClientDetailReqParser(Head head, Body body) {
        this.head = head;
        this.body = body;
    }

    @JsonProperty("body")
    public Body getBody() {
        return body;
    }

    @JsonProperty("head")
    public Head getHead() {
        return head;
    }

    @JsonProperty("body")
    public void setBody(Body body) {
        this.body = body;
    }

    @JsonProperty("head")
    public void setHead(Head head) {
        this.head = head;
    }

    // For example, Body("C1", "5") serializes as {"ClientCode":"C1","CompanyId":"5"}, and with a
    // null companyId it becomes {"ClientCode":"C1"}.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({"ClientCode", "CompanyId"})
    public static class Body {

        @JsonProperty("ClientCode")
        private String clientCode;
        @JsonProperty("CompanyId")
        private String companyId;

        public Body(String clientCode, String companyId) {
            this.clientCode = clientCode;
            this.companyId = companyId;
        }

        @JsonProperty("ClientCode")
        public String getClientCode() {
            return clientCode;
        }

        @JsonProperty("CompanyId")
        public String getCompanyId() {
            return companyId;
        }

        @JsonProperty("ClientCode")
        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }

        @JsonProperty("CompanyId")
        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

    }

    // Keys are always written in the order ChecksumValue, APPsource, IPaddress, even though the
    // getters are declared in a different order.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({"ChecksumValue", "APPsource", "IPaddress"})
    public static class Head {

        @JsonProperty("ChecksumValue")
        private String checksumValue;
        // The exact casing of "APPsource" and "IPaddress" comes from these annotations. Jackson's
        // default naming for getAPPsource would produce a different key, so removing them changes
        // the JSON.
        @JsonProperty("APPsource")
        private String aPPsource;
        @JsonProperty("IPaddress")
        private String iPaddress;

        public Head(String checksumValue, String aPPsource, String iPaddress) {
            this.checksumValue = checksumValue;
            this.aPPsource = aPPsource;
            this.iPaddress = iPaddress;
        }

        @JsonProperty("APPsource")
        public String getAPPsource() {
            return aPPsource;
        }

        @JsonProperty("ChecksumValue")
        public String getChecksumValue() {
            return checksumValue;
        }

        @JsonProperty("IPaddress")
        public String getIPaddress() {
            return iPaddress;
        }

        @JsonProperty("APPsource")
        public void setAPPsource(String aPPsource) {
            this.aPPsource = aPPsource;
        }

        @JsonProperty("ChecksumValue")
        public void setChecksumValue(String checksumValue) {
            this.checksumValue = checksumValue;
        }

        @JsonProperty("IPaddress")
        public void setIPaddress(String iPaddress) {
            this.iPaddress = iPaddress;
        }

    }
}
