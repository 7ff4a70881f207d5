/*
 * Flat JSON request body for the change-password call, carrying the client code, the old and new
 * passwords, and machine identifiers: local and public IP, disk serial, MAC address and machine
 * ID. Jackson writes the keys in the listed order and, under NON_NULL, leaves out any field that
 * is null rather than sending it as null. ignoreUnknown lets the same class read a payload that
 * has extra keys. All fields are set by the constructor and can be replaced through the setters
 * before serialization.
 */
package com.api.library.webservices.changepassword;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ClientCode",
        "OldPassword",
        "NewPassword",
        "LocalIP",
        "PublicIP",
        "HDSerailNumber",
        "MACAddress",
        "MachineID"
})
public class ChangePasswordRequestParser {

    @JsonProperty("ClientCode")
    private String clientCode;
    @JsonProperty("OldPassword")
    private String oldPassword;
    @JsonProperty("NewPassword")
    private String newPassword;
    @JsonProperty("LocalIP")
    private String localIP;
    @JsonProperty("PublicIP")
    private String publicIP;
    // The wire key comes from the annotation and not from the field or accessor name. Renaming
    // hDSerailNumber, mACAddress or their accessors therefore leaves the keys "HDSerailNumber" and
    // "MACAddress" unchanged.
    @JsonProperty("HDSerailNumber")
    private String hDSerailNumber;
    @JsonProperty("MACAddress")
    private String mACAddress;
    @JsonProperty("MachineID")
    private String machineID;

    // Arguments must come in this order: client code, old password, new password, local IP, public
    // IP, disk serial, MAC, machine ID. All eight are Strings, so swapped arguments still compile
    // and end up under the wrong keys.
    public ChangePasswordRequestParser(String itemClientCode, String itemOldPassword, String itemNewPassword,
                                       String itemLocalIP, String itemPublicIP, String itemHDSerailNumber, String itemMACAddress,
                                       String itemMachineID) {
        this.clientCode = itemClientCode;
        this.oldPassword = itemOldPassword;
        this.newPassword = itemNewPassword;
        this.localIP = itemLocalIP;
        this.publicIP = itemPublicIP;
        this.hDSerailNumber = itemHDSerailNumber;
        this.mACAddress = itemMACAddress;
        this.machineID = itemMachineID;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getLocalIP() {
        return localIP;
    }

    public String getMachineID() {
        return machineID;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPublicIP() {
        return publicIP;
    }

    public String gethDSerailNumber() {
        return hDSerailNumber;
    }

    public String getmACAddress()
    {
        return mACAddress;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPublicIP(String publicIP) {
        this.publicIP = publicIP;
    }

    public void sethDSerailNumber(String hDSerailNumber) {
        this.hDSerailNumber = hDSerailNumber;
    }

    public void setmACAddress(String mACAddress) {
        this.mACAddress = mACAddress;
    }
}
