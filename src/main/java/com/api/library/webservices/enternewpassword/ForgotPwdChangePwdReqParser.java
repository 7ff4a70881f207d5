/*
 * Request body of five strings, written by Jackson in this order under the keys EmailID,
 * NewPassword, OTP, PublicIP and MachineID. NON_NULL leaves out any value that is null.
 * ignoreUnknown only matters if the class is read back from JSON.
 */
package com.api.library.webservices.enternewpassword;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "EmailID",
        "NewPassword",
        "OTP",
        "PublicIP",
        "MachineID"
})
public class ForgotPwdChangePwdReqParser {
    @JsonProperty("EmailID")
    private String emailID;
    @JsonProperty("NewPassword")
    private String newPassword;
    @JsonProperty("OTP")
    private String otp;
    @JsonProperty("PublicIP")
    private String publicIP;
    @JsonProperty("MachineID")
    private String machineID;

    // The only constructor, and it takes all five values. There is no no-argument constructor, so
    // instances are built in code, and the setters can change any value afterwards.
    public ForgotPwdChangePwdReqParser(String emailID, String newPassword, String otp, String publicIP, String machineID) {
        this.emailID = emailID;
        this.newPassword = newPassword;
        this.otp = otp;
        this.publicIP = publicIP;
        this.machineID = machineID;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMachineID() {
        return machineID;
    }

    public String getNewPassword() {
        return newPassword;
    }

    // The accessors carry no annotations, yet they still use the annotated keys. Jackson links
    // each one to the field of the same implicit name, for example getOTP and setOTP to the field
    // otp written as OTP.
    public String getOTP() {
        return otp;
    }

    public String getPublicIP() {
        return publicIP;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }

    public void setPublicIP(String publicIP) {
        this.publicIP = publicIP;
    }

}
