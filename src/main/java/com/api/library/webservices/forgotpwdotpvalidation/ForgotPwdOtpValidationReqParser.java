/*
 * Request body for checking a forgot-password OTP. Jackson writes EmailAddress and then Token, in
 * that order, followed by any extra entries from additionalProperties, and leaves out null values.
 * Both main values come from the constructor.
 */
package com.api.library.webservices.forgotpwdotpvalidation;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

        "EmailAddress",
        "Token"
})
public class ForgotPwdOtpValidationReqParser {

    @JsonProperty("EmailAddress")
    private String emailaddress;

    // The value goes out under the JSON key Token, while the Java field and its accessors use the
    // accesstoken name.
    @JsonProperty("Token")
    private String accesstoken;

    // Ignored as a field: the any-getter merges its entries into the top-level object, and the
    // any-setter collects unknown keys when reading.
    @JsonIgnore
    private java.util.Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public ForgotPwdOtpValidationReqParser(String emailaddress, String accesstoken) {
        this.emailaddress = emailaddress;
        this.accesstoken = accesstoken;
    }

    /**
     *
     * @return
     * The accesstoken
     */
    @JsonProperty("Token")
    public String getAccessToken() {
        return accesstoken;
    }

    /**
     *
     * @param accesstoken
     * The Token
     */
    @JsonProperty("Token")
    public void getAccessToken(String accesstoken) {
        // Despite the get prefix, this void one-argument method is what Jackson binds as the Token
        // setter through its annotation.
        this.accesstoken = accesstoken;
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
        // Likewise, this void method acts as the EmailAddress setter for Jackson.
        this.emailaddress = emailaddress;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
