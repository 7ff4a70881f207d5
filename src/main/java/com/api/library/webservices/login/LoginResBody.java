/*
 * Maps the body of a login response between JSON and Java. Each JSON key is bound by @JsonProperty
 * to one private field. Jackson fills the object through the setters when reading and reads it
 * back through the getters when writing. Key names are matched exactly as written in the
 * annotations, so renaming a Java member is harmless, but changing an annotation string makes that
 * key unknown and it is then skipped without error. Text fields stay null and number fields stay 0
 * until a setter runs, so a key missing from the input leaves that default in place.
 */
package com.api.library.webservices.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Ignoring unknown properties lets the mapper skip keys it has no field for instead of failing the
 * whole read. NON_NULL leaves null String fields out when the object is written as JSON. The int
 * fields can never be null, so they are always written, even when they hold 0. The order list sets
 * the order of written keys, so PLMsAllowed comes before PGCharges even though their getters are
 * declared the other way round, and SecKey comes last.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "AllowBseCash",
        "AllowBseDeriv",
        "AllowBseMF",
        "AllowMCXComm",
        "AllowMcxSx",
        "AllowNSECurrency",
        "AllowNSEL",
        "AllowNseCash",
        "AllowNseComm",
        "AllowNseDeriv",
        "AllowNseMF",
        "BulkOrderAllowed",
        "CleareDt",
        "ClientCode",
        "ClientName",
        "ClientType",
        "CommodityEnabled",
        "CustomerType",
        "DPInfoAvailable",
        "DemoTrial",
        "DirectMFCharges",
        "EmailId",
        "InteractiveLocalIP",
        "InteractivePort",
        "InteractivePublicIP",
        "IsIDBound",
        "IsIDBound2",
        "IsOnlyMF",
        "IsPLM",
        "IsPLMDefined",
        "LastAccessedTime",
        "LastLogin",
        "LastPasswordModify",
        "Message",
        "OTPCredentialID",
        "PLMsAllowed",
        "PGCharges",
        "POAStatus",
        "PasswordChangeFlag",
        "PasswordChangeMessage",
        "ReferralBenefits",
        "RunningAuthorization",
        "ServerDt",
        "Status",
        "TCPBCastPort",
        "TCPBcastLocalIP",
        "TCPBcastPublicIP",
        "UDPBCastPort",
        "UDPBcastIP",
        "VersionChanged",
        "SecKey"
})
public class LoginResBody {

    // The Allow... flags are kept as raw strings exactly as received. Nothing here parses or
    // checks their values, so callers must compare the text themselves.
    @JsonProperty("AllowBseCash")
    private String allowBseCash;
    @JsonProperty("AllowBseDeriv")
    private String allowBseDeriv;
    @JsonProperty("AllowBseMF")
    private String allowBseMF;
    @JsonProperty("AllowMCXComm")
    private String allowMCXComm;
    @JsonProperty("AllowMcxSx")
    private String allowMcxSx;
    @JsonProperty("AllowNSECurrency")
    private String allowNSECurrency;
    @JsonProperty("AllowNSEL")
    private String allowNSEL;
    @JsonProperty("AllowNseCash")
    private String allowNseCash;
    @JsonProperty("AllowNseComm")
    private String allowNseComm;
    @JsonProperty("AllowNseDeriv")
    private String allowNseDeriv;
    @JsonProperty("AllowNseMF")
    private String allowNseMF;
    // This is a primitive int, so a response that omits the key reads as 0 and cannot be told
    // apart from one that sends 0. The same holds for every int field below.
    @JsonProperty("BulkOrderAllowed")
    private int bulkOrderAllowed;
    @JsonProperty("CleareDt")
    private String cleareDt;
    @JsonProperty("ClientCode")
    private String clientCode;
    @JsonProperty("ClientName")
    private String clientName;
    @JsonProperty("ClientType")
    private int clientType;
    @JsonProperty("CommodityEnabled")
    private String commodityEnabled;
    @JsonProperty("CustomerType")
    private String customerType;
    // The JSON name comes from the annotation string, not from this field's spelling. The field,
    // getter and setter carry the same string, and Jackson joins them into one property through
    // it.
    @JsonProperty("DPInfoAvailable")
    private String dPInfoAvailable;
    @JsonProperty("DemoTrial")
    private String demoTrial;
    @JsonProperty("DirectMFCharges")
    private int directMFCharges;
    @JsonProperty("EmailId")
    private String emailId;
    // The interactive host and port arrive as separate keys and are stored apart: the address as
    // text and the port as an int. Neither is range-checked or validated here.
    @JsonProperty("InteractiveLocalIP")
    private String interactiveLocalIP;
    @JsonProperty("InteractivePort")
    private int interactivePort;
    @JsonProperty("InteractivePublicIP")
    private String interactivePublicIP;
    @JsonProperty("IsIDBound")
    private int isIDBound;
    @JsonProperty("IsIDBound2")
    private int isIDBound2;
    @JsonProperty("IsOnlyMF")
    private String isOnlyMF;
    @JsonProperty("IsPLM")
    private int isPLM;
    @JsonProperty("IsPLMDefined")
    private int isPLMDefined;
    // Timestamps such as this one are stored as unparsed strings, so no date format is assumed or
    // checked.
    @JsonProperty("LastAccessedTime")
    private String lastAccessedTime;
    @JsonProperty("LastLogin")
    private String lastLogin;
    @JsonProperty("LastPasswordModify")
    private String lastPasswordModify;
    @JsonProperty("Message")
    private String message;
    @JsonProperty("OTPCredentialID")
    private String oTPCredentialID;
    @JsonProperty("PLMsAllowed")
    private int pLMsAllowed;
    @JsonProperty("PGCharges")
    private int pGCharges;
    @JsonProperty("POAStatus")
    private String pOAStatus;
    @JsonProperty("PasswordChangeFlag")
    private int passwordChangeFlag;
    @JsonProperty("PasswordChangeMessage")
    private String passwordChangeMessage;
    @JsonProperty("ReferralBenefits")
    private int referralBenefits;
    @JsonProperty("RunningAuthorization")
    private int runningAuthorization;
    @JsonProperty("ServerDt")
    private String serverDt;
    // Status defaults to 0, so a body without this key looks the same as one that sends 0. Callers
    // that branch on it should keep that in mind.
    @JsonProperty("Status")
    private int status;
    // Broadcast ports are plain ints with no range check, and they read as 0 when their key is
    // absent.
    @JsonProperty("TCPBCastPort")
    private int tCPBCastPort;
    @JsonProperty("TCPBcastLocalIP")
    private String tCPBcastLocalIP;
    @JsonProperty("TCPBcastPublicIP")
    private String tCPBcastPublicIP;
    @JsonProperty("UDPBCastPort")
    private int uDPBCastPort;
    @JsonProperty("UDPBcastIP")
    private String uDPBcastIP;
    @JsonProperty("VersionChanged")
    private int versionChanged;
    // The JSON key is SecKey, while the Java field and its accessors use secretKey. Only the
    // annotation links them, so editing that string would leave this field empty after a read.
    @JsonProperty("SecKey")
    private String secretKey;

    // Each getter repeats its field's annotation so Jackson uses the same JSON name when writing.
    // The getter only returns the stored value.
    @JsonProperty("AllowBseCash")
    public String getAllowBseCash() {
        return allowBseCash;
    }

    @JsonProperty("AllowBseDeriv")
    public String getAllowBseDeriv() {
        return allowBseDeriv;
    }

    @JsonProperty("AllowBseMF")
    public String getAllowBseMF() {
        return allowBseMF;
    }

    @JsonProperty("AllowMCXComm")
    public String getAllowMCXComm() {
        return allowMCXComm;
    }

    @JsonProperty("AllowMcxSx")
    public String getAllowMcxSx() {
        return allowMcxSx;
    }

    @JsonProperty("AllowNSECurrency")
    public String getAllowNSECurrency() {
        return allowNSECurrency;
    }

    @JsonProperty("AllowNSEL")
    public String getAllowNSEL() {
        return allowNSEL;
    }

    @JsonProperty("AllowNseCash")
    public String getAllowNseCash() {
        return allowNseCash;
    }

    @JsonProperty("AllowNseComm")
    public String getAllowNseComm() {
        return allowNseComm;
    }

    @JsonProperty("AllowNseDeriv")
    public String getAllowNseDeriv() {
        return allowNseDeriv;
    }

    @JsonProperty("AllowNseMF")
    public String getAllowNseMF() {
        return allowNseMF;
    }

    @JsonProperty("BulkOrderAllowed")
    public int getBulkOrderAllowed() {
        return bulkOrderAllowed;
    }

    @JsonProperty("CleareDt")
    public String getCleareDt() {
        return cleareDt;
    }

    @JsonProperty("ClientCode")
    public String getClientCode() {
        return clientCode;
    }

    @JsonProperty("ClientName")
    public String getClientName() {
        return clientName;
    }

    @JsonProperty("ClientType")
    public int getClientType() {
        return clientType;
    }

    @JsonProperty("CommodityEnabled")
    public String getCommodityEnabled() {
        return commodityEnabled;
    }

    @JsonProperty("CustomerType")
    public String getCustomerType() {
        return customerType;
    }

    @JsonProperty("DPInfoAvailable")
    public String getDPInfoAvailable() {
        return dPInfoAvailable;
    }

    @JsonProperty("DemoTrial")
    public String getDemoTrial() {
        return demoTrial;
    }

    @JsonProperty("DirectMFCharges")
    public int getDirectMFCharges() {
        return directMFCharges;
    }

    @JsonProperty("EmailId")
    public String getEmailId() {
        return emailId;
    }

    @JsonProperty("InteractiveLocalIP")
    public String getInteractiveLocalIP() {
        return interactiveLocalIP;
    }

    @JsonProperty("InteractivePort")
    public int getInteractivePort() {
        return interactivePort;
    }

    @JsonProperty("InteractivePublicIP")
    public String getInteractivePublicIP() {
        return interactivePublicIP;
    }

    @JsonProperty("IsIDBound")
    public int getIsIDBound() {
        return isIDBound;
    }

    @JsonProperty("IsIDBound2")
    public int getIsIDBound2() {
        return isIDBound2;
    }

    @JsonProperty("IsOnlyMF")
    public String getIsOnlyMF() {
        return isOnlyMF;
    }

    @JsonProperty("IsPLM")
    public int getIsPLM() {
        return isPLM;
    }

    @JsonProperty("IsPLMDefined")
    public int getIsPLMDefined() {
        return isPLMDefined;
    }

    @JsonProperty("LastAccessedTime")
    public String getLastAccessedTime() {
        return lastAccessedTime;
    }

    @JsonProperty("LastLogin")
    public String getLastLogin() {
        return lastLogin;
    }

    @JsonProperty("LastPasswordModify")
    public String getLastPasswordModify() {
        return lastPasswordModify;
    }

    @JsonProperty("Message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("OTPCredentialID")
    public String getOTPCredentialID() {
        return oTPCredentialID;
    }

    // Returns an Integer boxed from the int field, so the result is never null and NON_NULL never
    // drops this key. A missing or null input shows up here as 0.
    @JsonProperty("PGCharges")
    public Integer getPGCharges() {
        return pGCharges;
    }

    @JsonProperty("PLMsAllowed")
    public int getPLMsAllowed() {
        return pLMsAllowed;
    }

    @JsonProperty("POAStatus")
    public String getPOAStatus() {
        return pOAStatus;
    }

    @JsonProperty("PasswordChangeFlag")
    public int getPasswordChangeFlag() {
        return passwordChangeFlag;
    }

    @JsonProperty("PasswordChangeMessage")
    public String getPasswordChangeMessage() {
        return passwordChangeMessage;
    }

    // As with getPGCharges, the boxed result is never null, and a missing key or a null input
    // returns 0.
    @JsonProperty("ReferralBenefits")
    public Integer getReferralBenefits() {
        return referralBenefits;
    }

    @JsonProperty("RunningAuthorization")
    public int getRunningAuthorization() {
        return runningAuthorization;
    }

    // Returns the string stored by the last setSecretKey call, or null if no SecKey was set.
    @JsonProperty("SecKey")
    public String getSecretKey() {
        return secretKey;
    }

    @JsonProperty("ServerDt")
    public String getServerDt() {
        return serverDt;
    }

    @JsonProperty("Status")
    public int getStatus() {
        return status;
    }

    @JsonProperty("TCPBCastPort")
    public int getTCPBCastPort() {
        return tCPBCastPort;
    }

    @JsonProperty("TCPBcastLocalIP")
    public String getTCPBcastLocalIP() {
        return tCPBcastLocalIP;
    }

    @JsonProperty("TCPBcastPublicIP")
    public String getTCPBcastPublicIP() {
        return tCPBcastPublicIP;
    }

    @JsonProperty("UDPBCastPort")
    public int getUDPBCastPort() {
        return uDPBCastPort;
    }

    @JsonProperty("UDPBcastIP")
    public String getUDPBcastIP() {
        return uDPBcastIP;
    }

    @JsonProperty("VersionChanged")
    public int getVersionChanged() {
        return versionChanged;
    }

    // Setters store the value Jackson converted from JSON, with no checks. The String setters
    // accept null, which clears the field.
    @JsonProperty("AllowBseCash")
    public void setAllowBseCash(String allowBseCash) {
        this.allowBseCash = allowBseCash;
    }

    @JsonProperty("AllowBseDeriv")
    public void setAllowBseDeriv(String allowBseDeriv) {
        this.allowBseDeriv = allowBseDeriv;
    }

    @JsonProperty("AllowBseMF")
    public void setAllowBseMF(String allowBseMF) {
        this.allowBseMF = allowBseMF;
    }

    @JsonProperty("AllowMCXComm")
    public void setAllowMCXComm(String allowMCXComm) {
        this.allowMCXComm = allowMCXComm;
    }

    @JsonProperty("AllowMcxSx")
    public void setAllowMcxSx(String allowMcxSx) {
        this.allowMcxSx = allowMcxSx;
    }

    @JsonProperty("AllowNSECurrency")
    public void setAllowNSECurrency(String allowNSECurrency) {
        this.allowNSECurrency = allowNSECurrency;
    }

    @JsonProperty("AllowNSEL")
    public void setAllowNSEL(String allowNSEL) {
        this.allowNSEL = allowNSEL;
    }

    @JsonProperty("AllowNseCash")
    public void setAllowNseCash(String allowNseCash) {
        this.allowNseCash = allowNseCash;
    }

    @JsonProperty("AllowNseComm")
    public void setAllowNseComm(String allowNseComm) {
        this.allowNseComm = allowNseComm;
    }

    @JsonProperty("AllowNseDeriv")
    public void setAllowNseDeriv(String allowNseDeriv) {
        this.allowNseDeriv = allowNseDeriv;
    }

    @JsonProperty("AllowNseMF")
    public void setAllowNseMF(String allowNseMF) {
        this.allowNseMF = allowNseMF;
    }

    // Int setters like this one take a primitive, so Jackson must turn the JSON value into an int
    // before making the call.
    @JsonProperty("BulkOrderAllowed")
    public void setBulkOrderAllowed(int bulkOrderAllowed) {
        this.bulkOrderAllowed = bulkOrderAllowed;
    }

    @JsonProperty("CleareDt")
    public void setCleareDt(String cleareDt) {
        this.cleareDt = cleareDt;
    }

    @JsonProperty("ClientCode")
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @JsonProperty("ClientName")
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @JsonProperty("ClientType")
    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    @JsonProperty("CommodityEnabled")
    public void setCommodityEnabled(String commodityEnabled) {
        this.commodityEnabled = commodityEnabled;
    }

    @JsonProperty("CustomerType")
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    @JsonProperty("DPInfoAvailable")
    public void setDPInfoAvailable(String dPInfoAvailable) {
        this.dPInfoAvailable = dPInfoAvailable;
    }

    @JsonProperty("DemoTrial")
    public void setDemoTrial(String demoTrial) {
        this.demoTrial = demoTrial;
    }

    @JsonProperty("DirectMFCharges")
    public void setDirectMFCharges(int directMFCharges) {
        this.directMFCharges = directMFCharges;
    }

    @JsonProperty("EmailId")
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @JsonProperty("InteractiveLocalIP")
    public void setInteractiveLocalIP(String interactiveLocalIP) {
        this.interactiveLocalIP = interactiveLocalIP;
    }

    @JsonProperty("InteractivePort")
    public void setInteractivePort(int interactivePort) {
        this.interactivePort = interactivePort;
    }

    @JsonProperty("InteractivePublicIP")
    public void setInteractivePublicIP(String interactivePublicIP) {
        this.interactivePublicIP = interactivePublicIP;
    }

    @JsonProperty("IsIDBound")
    public void setIsIDBound(int isIDBound) {
        this.isIDBound = isIDBound;
    }

    @JsonProperty("IsIDBound2")
    public void setIsIDBound2(int isIDBound2) {
        this.isIDBound2 = isIDBound2;
    }

    @JsonProperty("IsOnlyMF")
    public void setIsOnlyMF(String isOnlyMF) {
        this.isOnlyMF = isOnlyMF;
    }

    @JsonProperty("IsPLM")
    public void setIsPLM(int isPLM) {
        this.isPLM = isPLM;
    }

    @JsonProperty("IsPLMDefined")
    public void setIsPLMDefined(int isPLMDefined) {
        this.isPLMDefined = isPLMDefined;
    }

    @JsonProperty("LastAccessedTime")
    public void setLastAccessedTime(String lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }

    @JsonProperty("LastLogin")
    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    @JsonProperty("LastPasswordModify")
    public void setLastPasswordModify(String lastPasswordModify) {
        this.lastPasswordModify = lastPasswordModify;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("OTPCredentialID")
    public void setOTPCredentialID(String oTPCredentialID) {
        this.oTPCredentialID = oTPCredentialID;
    }

    // Jackson calls this setter for the PGCharges key. The Integer argument is unboxed into the
    // int field, with null stored as 0.
    @JsonProperty("PGCharges")
    public void setPGCharges(Integer value) {
        // The null test must come before unboxing, because assigning a null Integer to the int
        // field would throw NullPointerException. For example, null stores 0 and 25 stores 25.
        this.pGCharges = value != null ? value : 0;
    }

    @JsonProperty("PLMsAllowed")
    public void setPLMsAllowed(int pLMsAllowed) {
        this.pLMsAllowed = pLMsAllowed;
    }

    @JsonProperty("POAStatus")
    public void setPOAStatus(String pOAStatus) {
        this.pOAStatus = pOAStatus;
    }

    @JsonProperty("PasswordChangeFlag")
    public void setPasswordChangeFlag(int passwordChangeFlag) {
        this.passwordChangeFlag = passwordChangeFlag;
    }

    @JsonProperty("PasswordChangeMessage")
    public void setPasswordChangeMessage(String passwordChangeMessage) {
        this.passwordChangeMessage = passwordChangeMessage;
    }

    // The Integer argument is unboxed into the int field, with null stored as 0. The stored value
    // is always a plain int.
    @JsonProperty("ReferralBenefits")
    public void setReferralBenefits(Integer value) {
        // Uses the same null test as setPGCharges, so unboxing never throws and any non-null value
        // is stored unchanged.
        this.referralBenefits = value != null ? value : 0;
    }

    @JsonProperty("RunningAuthorization")
    public void setRunningAuthorization(int runningAuthorization) {
        this.runningAuthorization = runningAuthorization;
    }

    // Stores the value exactly as given. The getter writes it back out under SecKey unless it is
    // null.
    @JsonProperty("SecKey")
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @JsonProperty("ServerDt")
    public void setServerDt(String serverDt) {
        this.serverDt = serverDt;
    }

    // A later call overwrites any earlier value, and nothing records whether the key was present
    // in the input.
    @JsonProperty("Status")
    public void setStatus(int status) {
        this.status = status;
    }

    @JsonProperty("TCPBCastPort")
    public void setTCPBCastPort(int tCPBCastPort) {
        this.tCPBCastPort = tCPBCastPort;
    }

    @JsonProperty("TCPBcastLocalIP")
    public void setTCPBcastLocalIP(String tCPBcastLocalIP) {
        this.tCPBcastLocalIP = tCPBcastLocalIP;
    }

    @JsonProperty("TCPBcastPublicIP")
    public void setTCPBcastPublicIP(String tCPBcastPublicIP) {
        this.tCPBcastPublicIP = tCPBcastPublicIP;
    }

    @JsonProperty("UDPBCastPort")
    public void setUDPBCastPort(int uDPBCastPort) {
        this.uDPBCastPort = uDPBCastPort;
    }

    @JsonProperty("UDPBcastIP")
    public void setUDPBcastIP(String uDPBcastIP) {
        this.uDPBcastIP = uDPBcastIP;
    }

    @JsonProperty("VersionChanged")
    public void setVersionChanged(int versionChanged) {
        // This is the last property. A new key needs a field, getter and setter carrying the same
        // annotation string, plus an entry in the order list to keep the written order.
        this.versionChanged = versionChanged;
    }

}
