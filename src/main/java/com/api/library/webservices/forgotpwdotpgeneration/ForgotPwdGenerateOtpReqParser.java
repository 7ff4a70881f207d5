/*
 * Request body for generating a forgot-password OTP, written by Jackson as a JSON object with the
 * EmailAddress key plus any entries held in additionalProperties.
 */
package com.api.library.webservices.forgotpwdotpgeneration;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "EmailAddress"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgotPwdGenerateOtpReqParser {

    @JsonProperty("EmailAddress")
    private String emailaddress;
    // JsonIgnore keeps this map from being written as a field of its own; the any-getter spreads
    // its entries into the top-level JSON instead, and the any-setter stores unknown keys here
    // when reading.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public ForgotPwdGenerateOtpReqParser(String emailaddress) {
        this.emailaddress = emailaddress;
    }


    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     *
     * @return
     * The emailaddress
     */
    @JsonProperty("EmailAddress")
    public String getEmailAddress() {
        return emailaddress;
    }

    /**
     *
     * @param emailaddress
     * The EmailAddress
     */
    @JsonProperty("EmailAddress")
    public void getEmailAddress(String emailaddress) {
        // Despite its get prefix, this void one-argument method is the setter that Jackson binds
        // to EmailAddress through its JsonProperty annotation.
        this.emailaddress = emailaddress;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
