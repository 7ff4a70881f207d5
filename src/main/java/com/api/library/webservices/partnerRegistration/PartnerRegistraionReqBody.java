/*
 * Holds the eleven fields of a partner registration request body so Jackson can write them as a
 * JSON object with a fixed key order; PartnerRegistraionReqParser nests it under "body". Values
 * arrive through the all-argument constructor and can be changed through the setters before
 * serialization. Null fields are left out of the output. Extra entries put through
 * setAdditionalProperty are written as further top-level keys after the listed ones.
 */
package com.api.library.webservices.partnerRegistration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops any field whose value is null, so a body built with a null planid is sent with no
 * "planid" key at all; the order list fixes the key order to match the constructor's parameter
 * order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "clientcode",
        "email",
        "mobile",
        "partnertype",
        "planid",
        "ipaddress",
        "name",
        "issmsverified",
        "source",
        "companyname",
        "isagentpartner"
})
public class PartnerRegistraionReqBody {

    @JsonProperty("clientcode")
    private String clientcode;
    @JsonProperty("email")
    private String email;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("partnertype")
    private String partnertype;
    @JsonProperty("planid")
    private String planid;
    @JsonProperty("ipaddress")
    private String ipaddress;
    @JsonProperty("name")
    private String name;
    @JsonProperty("issmsverified")
    private String issmsverified;
    @JsonProperty("source")
    private String source;
    @JsonProperty("companyname")
    private String companyname;
    @JsonProperty("isagentpartner")
    private String isagentpartner;
    // Catch-all for keys outside the eleven named ones; @JsonIgnore stops the map itself from
    // appearing as an "additionalProperties" key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Every argument is a String, including the two flag values, so swapping two arguments still
    // compiles; callers must follow this exact parameter order, which is also the JSON key order.
    public PartnerRegistraionReqBody(String clientcode, String email, String mobile, String partnertype, String planid, String ipaddress, String name, String issmsverified, String source, String companyname, String isagentpartner) {
        this.clientcode = clientcode;
        this.email = email;
        this.mobile = mobile;
        this.partnertype = partnertype;
        this.planid = planid;
        this.ipaddress = ipaddress;
        this.name = name;
        this.issmsverified = issmsverified;
        this.source = source;
        this.companyname = companyname;
        this.isagentpartner = isagentpartner;
    }

    @JsonProperty("clientcode")
    public String getClientcode() {
        return clientcode;
    }

    @JsonProperty("clientcode")
    public void setClientcode(String clientcode) {
        this.clientcode = clientcode;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("mobile")
    public String getMobile() {
        return mobile;
    }

    @JsonProperty("mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @JsonProperty("partnertype")
    public String getPartnertype() {
        return partnertype;
    }

    @JsonProperty("partnertype")
    public void setPartnertype(String partnertype) {
        this.partnertype = partnertype;
    }

    @JsonProperty("planid")
    public String getPlanid() {
        return planid;
    }

    @JsonProperty("planid")
    public void setPlanid(String planid) {
        this.planid = planid;
    }

    @JsonProperty("ipaddress")
    public String getIpaddress() {
        return ipaddress;
    }

    @JsonProperty("ipaddress")
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("issmsverified")
    public String getIssmsverified() {
        return issmsverified;
    }

    @JsonProperty("issmsverified")
    public void setIssmsverified(String issmsverified) {
        this.issmsverified = issmsverified;
    }

    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    @JsonProperty("companyname")
    public String getCompanyname() {
        return companyname;
    }

    @JsonProperty("companyname")
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    // The explicit name keeps the key "isagentpartner"; without it Jackson would derive
    // "isAgentPartner" from this getter's name, and the getter and the field would no longer map
    // to one key.
    @JsonProperty("isagentpartner")
    public String getIsAgentPartner() {
        return isagentpartner;
    }

    @JsonProperty("isagentpartner")
    public void setIsAgentPartner(String isAgentPartner) {
        this.isagentpartner = isAgentPartner;
    }

    // Returns the live map, not a copy, so entries a caller adds here are serialized too; the
    // any-getter writes each entry as its own key.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Uses put on the map, so a repeated name replaces the earlier value and each extra key
    // appears once in the output.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
