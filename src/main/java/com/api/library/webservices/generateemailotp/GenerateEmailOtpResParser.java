/*
 * One element of the ResendEmailOTP reply array, filled by Jackson through the annotated setters.
 * GenerateEmailOtpCallback reads only Status and Msg, and only from the first element: Status 1
 * means success, and otherwise Msg becomes the failure text. The other fields (name, contact
 * details, RM details and OTP) are passed on exactly as read.
 */
package com.api.library.webservices.generateemailotp;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This class has no ignoreUnknown setting, so whether an unexpected key in the reply fails the
 * parse depends on how the ObjectMapper is configured.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "Status",
        "Msg",
        "Name",
        "Mobile",
        "Email",
        "RMName",
        "RMMobile",
        "FirstName",
        "OTP"
})


public class GenerateEmailOtpResParser {

    // The field order here differs from JsonPropertyOrder; only the annotation decides the key
    // order when the object is written.
    @JsonProperty("Email")
    private String email;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("Mobile")
    private String mobile;
    @JsonProperty("Msg")
    private String msg;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("OTP")
    private String oTP;
    @JsonProperty("RMMobile")
    private String rMMobile;
    @JsonProperty("RMName")
    private String rMName;
    // A missing Status key leaves this field at 0, which the callback treats as failure, not
    // success.
    @JsonProperty("Status")
    private int status;


    /**
     * @return The email
     */
    @JsonProperty("Email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("Mobile")
    public String getMobile() {
        return mobile;
    }

    @JsonProperty("Msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    // getOTP and getRMName keep the capitals of their JSON keys; Jackson maps them through the
    // annotations, not the method names.
    @JsonProperty("OTP")
    public String getOTP() {
        return oTP;
    }

    @JsonProperty("RMMobile")
    public String getRMMobile() {
        return rMMobile;
    }

    @JsonProperty("RMName")
    public String getRMName() {
        return rMName;
    }

    /**
     * @return The status
     */
    @JsonProperty("Status")
    public int getStatus() {
        return status;
    }

    /**
     * @param email The Email
     */
    @JsonProperty("Email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("Mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @JsonProperty("Msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("OTP")
    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    @JsonProperty("RMMobile")
    public void setRMMobile(String rMMobile) {
        this.rMMobile = rMMobile;
    }

    @JsonProperty("RMName")
    public void setRMName(String rMName) {
        this.rMName = rMName;
    }

    /**
     * @param status The Status
     */
    @JsonProperty("Status")
    public void setStatus(int status) {
        this.status = status;
    }


}
