package com.api.library.webservices.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This Class is used for mapping the Login request structure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Email_id",
        "Password",
        "LocalIP",
        "PublicIP",
        "HDSerailNumber",
        "MACAddress",
        "MachineID",
        "VersionNo",
        "RequestNo",
        "My2PIN",
        "ConnectionType"
})
public class LoginReqBody {
    // The JSON keys, including the spellings Email_id and HDSerailNumber, must match the server
    // exactly; renaming a key here breaks the request even if the Java name is fixed.
    @JsonProperty("Email_id")
    private String email_id;
    @JsonProperty("Password")
    private String password;
    @JsonProperty("LocalIP")
    private String localIP;
    @JsonProperty("PublicIP")
    private String publicIP;
    // The key keeps the spelling HDSerailNumber; the getter and setter names follow the same
    // spelling.
    @JsonProperty("HDSerailNumber")
    private String hDSerailNumber;
    @JsonProperty("MACAddress")
    private String mACAddress;
    @JsonProperty("MachineID")
    private String machineID;
    @JsonProperty("VersionNo")
    private String versionNo;
    // RequestNo is a string although it names a number, so it is sent quoted in the JSON.
    @JsonProperty("RequestNo")
    private String requestNo;
    // My2PIN is sent as a string, so any leading zeros are kept.
    @JsonProperty("My2PIN")
    private String my2PIN;
    @JsonProperty("ConnectionType")
    private String connectionType;

    /**
     * Constructor for setting log-in request variables
     *
     * @param email_id      the email id
     * @param password      the password
     * @param localIP       the local ip
     * @param publicIP      the public ip
     * @param hDSerailNumber the hd serial number
     * @param mACAddress    the mac address
     * @param machineID     the machine id
     * @param versionNo     the version no
     * @param requestNo     the request no
     * @param my2PIN        the my 2 pin
     * @param connectionType the connection type
     */
    public LoginReqBody(String email_id, String password, String localIP, String publicIP, String hDSerailNumber, String mACAddress, String machineID,
                        String versionNo, String requestNo, String my2PIN, String connectionType) {
        // All eleven values are stored as given with no checks; null ones are left out of the JSON
        // because of NON_NULL, not sent as null.
        this.email_id = email_id;
        this.password = password;
        this.localIP = localIP;
        this.publicIP = publicIP;
        this.hDSerailNumber = hDSerailNumber;
        this.mACAddress = mACAddress;
        this.machineID = machineID;
        this.versionNo = versionNo;
        this.requestNo = requestNo;
        this.my2PIN = my2PIN;
        this.connectionType = connectionType;
    }

    /**
     * @return The connectionType
     */
    @JsonProperty("ConnectionType")
    public String getConnectionType() {
        return connectionType;
    }

    /**
     * @return The email_id
     */
    @JsonProperty("Email_id")
    public String getEmail_id() {
        return email_id;
    }

    /**
     * @return The localIP
     */
    @JsonProperty("LocalIP")
    public String getLocalIP() {
        return localIP;
    }

    /**
     * @return The machineID
     */
    @JsonProperty("MachineID")
    public String getMachineID() {
        return machineID;
    }

    /**
     * @return The my2PIN
     */
    @JsonProperty("My2PIN")
    public String getMy2PIN() {
        return my2PIN;
    }

    /**
     * @return The Password
     */
    @JsonProperty("Password")
    public String getPassword() {
        return password;
    }

    /**
     * @return The publicIP
     */
    @JsonProperty("PublicIP")
    public String getPublicIP() {
        return publicIP;
    }

    /**
     * @return The requestNo
     */
    @JsonProperty("RequestNo")
    public String getRequestNo() {
        return requestNo;
    }

    /**
     * @return The versionNo
     */
    @JsonProperty("VersionNo")
    public String getVersionNo() {
        return versionNo;
    }

    /**
     * @return The hDSerailNumber
     */
    @JsonProperty("HDSerailNumber")
    public String gethDSerailNumber() {
        return hDSerailNumber;
    }

    /**
     * @return The mACAddress
     */
    @JsonProperty("MACAddress")
    public String getmACAddress() {
        return mACAddress;
    }

    /**
     * @param connectionType The ConnectionType
     */
    @JsonProperty("ConnectionType")
    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * @param email_id The Email_id
     */
    @JsonProperty("Email_id")
    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    /**
     * @param localIP The LocalIP
     */
    @JsonProperty("LocalIP")
    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    /**
     * @param machineID The MachineID
     */
    @JsonProperty("MachineID")
    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    /**
     * @param my2PIN The My2PIN
     */
    @JsonProperty("My2PIN")
    public void setMy2PIN(String my2PIN) {
        this.my2PIN = my2PIN;
    }

    /**
     * @param password The Password
     */
    @JsonProperty("Password")
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param publicIP The PublicIP
     */
    @JsonProperty("PublicIP")
    public void setPublicIP(String publicIP) {
        this.publicIP = publicIP;
    }

    /**
     * @param requestNo The RequestNo
     */
    @JsonProperty("RequestNo")
    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    /**
     * @param versionNo The VersionNo
     */
    @JsonProperty("VersionNo")
    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * @param hDSerailNumber The HDSerailNumber
     */
    @JsonProperty("HDSerailNumber")
    public void sethDSerailNumber(String hDSerailNumber) {
        this.hDSerailNumber = hDSerailNumber;
    }

    /**
     * @param mACAddress The MACAddress
     */
    @JsonProperty("MACAddress")
    public void setmACAddress(String mACAddress) {
        this.mACAddress = mACAddress;
    }

    /**
     * Overridden toString method
     *
     * @return Login request details
     */
    @Override
    public String toString() {
        // Every field is printed in plain text, the password and My2PIN included, so this string
        // must not go into logs or crash reports.
        return "LoginRequestNew{" +
                "email_id='" + email_id + '\'' +
                ", password='" + password + '\'' +
                ", localIP='" + localIP + '\'' +
                ", publicIP='" + publicIP + '\'' +
                ", hDSerailNumber='" + hDSerailNumber + '\'' +
                ", mACAddress='" + mACAddress + '\'' +
                ", machineID='" + machineID + '\'' +
                ", versionNo='" + versionNo + '\'' +
                ", requestNo=" + requestNo +
                ", my2PIN='" + my2PIN + '\'' +
                ", connectionType='" + connectionType + '\'' +
                '}';
    }


}
