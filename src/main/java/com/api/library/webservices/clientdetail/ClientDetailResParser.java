/*
 * Binds one client-detail JSON object from the web-service layer to a Jackson bean and back. On
 * input, Jackson calls the @JsonProperty setters, and each one copies its value into the matching
 * field with no validation or conversion. Any key that has no setter goes to setAdditionalProperty
 * and is kept in a map. On output, Jackson reads the getters in the order fixed by
 * @JsonPropertyOrder, skips null fields, and then writes the map's entries flat into the same
 * object through the any-getter. Parsed instances reach callers as a list through
 * IClientDetailSVC.clientDetailSuccess.
 */
package com.api.library.webservices.clientdetail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * ignoreUnknown stops an unrecognized key from failing deserialization. Because
 * setAdditionalProperty is an any-setter, such keys are captured in additionalProperties rather
 * than dropped. NON_NULL means a field that was never set, or was set to null, is left out of
 * serialized output instead of being written as null. The order list governs output only; input
 * keys may arrive in any order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ClientCode",
        "BusinessID",
        "Name",
        "EmailId",
        "Mobile",
        "IsEmailVerified",
        "IsSMSVerified",
        "IsBankProofUploaded",
        "IsCorrProofUploaded",
        "IsIncomeProofUploaded",
        "IsPanCardUploaded",
        "IsPerProofUploaded",
        "IsSelfieUploaded",
        "IsPersonalDetailEntered",
        "IsFATCADetailEntered",
        "IsPaymentDetailEntered",
        "IsTerms&ConditionAccepted",
        "NseDEBT",
        "NseCash",
        "NseFAO",
        "NseCurrency",
        "NseDerivatives",
        "NseMutualFund",
        "BseDEBT",
        "BseCash",
        "BseFAO",
        "BseCurrency",
        "BseDerivatives",
        "BseMutualFund",
        "MCX",
        "ClientStatus",
        "HelpLineNo",
        "Msg",
        "STATUS",
        "BankDetailsVerifiedStatus",
        "PanVerifiedStatus",
        "PanNumber",
        "IFSCCode",
        "AccountNo",
        "BankName",
        "BankBranch",
        "MICRCode",
        "BankId",
        "IsOnlyMF",
        "TransferType",
        "TransferAmount",
        "FirstName",
        "LastName",
        "DateOfBirth",
        "RMCode",
        "Add1",
        "Add2",
        "Add3",
        "Pincode",
        "City",
        "State",
        "Country"
})

public class ClientDetailResParser {

    // Key matching is case-sensitive under Jackson defaults. An input key spelled clientCode, with
    // a lower-case c, does not bind here and ends up in additionalProperties instead of this
    // field.
    @JsonProperty("ClientCode")
    private String clientCode;
    // A boxed Integer, like clientStatus, so a response without BusinessID leaves null rather than
    // 0, and NON_NULL then omits it on output; callers can tell an absent value from zero.
    @JsonProperty("BusinessID")
    private Integer businessID;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("EmailId")
    private String emailId;
    @JsonProperty("Mobile")
    private String mobile;
    // This flag, like the other Is* flags and the exchange-segment fields, is kept as a raw
    // string, not a boolean. Whatever text the service sends is stored as-is, so callers must
    // compare against the exact values the service uses.
    @JsonProperty("IsEmailVerified")
    private String isEmailVerified;
    @JsonProperty("IsSMSVerified")
    private String isSMSVerified;
    @JsonProperty("IsBankProofUploaded")
    private String isBankProofUploaded;
    @JsonProperty("IsCorrProofUploaded")
    private String isCorrProofUploaded;
    @JsonProperty("IsIncomeProofUploaded")
    private String isIncomeProofUploaded;
    @JsonProperty("IsPanCardUploaded")
    private String isPanCardUploaded;
    @JsonProperty("IsPerProofUploaded")
    private String isPerProofUploaded;
    @JsonProperty("IsSelfieUploaded")
    private String isSelfieUploaded;
    @JsonProperty("IsPersonalDetailEntered")
    private String isPersonalDetailEntered;
    @JsonProperty("IsFATCADetailEntered")
    private String isFATCADetailEntered;
    @JsonProperty("IsPaymentDetailEntered")
    private String isPaymentDetailEntered;
    // The JSON key contains '&', which cannot appear in a Java identifier. Only this annotation
    // and the matching ones on the accessors tie the key to the field; the bean name
    // isTermsConditionAccepted would never match the input.
    @JsonProperty("IsTerms&ConditionAccepted")
    private String isTermsConditionAccepted;
    @JsonProperty("NseDEBT")
    private String nseDEBT;
    @JsonProperty("NseCash")
    private String nseCash;
    @JsonProperty("NseFAO")
    private String nseFAO;
    @JsonProperty("NseCurrency")
    private String nseCurrency;
    @JsonProperty("NseDerivatives")
    private String nseDerivatives;
    @JsonProperty("NseMutualFund")
    private String nseMutualFund;
    @JsonProperty("BseDEBT")
    private String bseDEBT;
    @JsonProperty("BseCash")
    private String bseCash;
    @JsonProperty("BseFAO")
    private String bseFAO;
    @JsonProperty("BseCurrency")
    private String bseCurrency;
    @JsonProperty("BseDerivatives")
    private String bseDerivatives;
    @JsonProperty("BseMutualFund")
    private String bseMutualFund;
    // Fields such as mCX, sTATUS, iFSCCode, mICRCode and rMCode start lower-case, while their
    // accessors are named like getMCX. Jackson's default naming would derive mcx from getMCX, so
    // the explicit key annotations are what keep the upper-case JSON names.
    @JsonProperty("MCX")
    private String mCX;
    // The second boxed numeric field. A missing ClientStatus stays null, so unboxing it straight
    // into an int would throw NullPointerException.
    @JsonProperty("ClientStatus")
    private Integer clientStatus;
    @JsonProperty("HelpLineNo")
    private String helpLineNo;
    // Msg is stored verbatim; nothing here reads it to decide success or failure.
    @JsonProperty("Msg")
    private String msg;
    // STATUS is a separate key from ClientStatus above. The two are unrelated fields with
    // different types (String versus Integer), so filling one never fills the other.
    @JsonProperty("STATUS")
    private String sTATUS;
    @JsonProperty("BankDetailsVerifiedStatus")
    private String bankDetailsVerifiedStatus;
    @JsonProperty("PanVerifiedStatus")
    private String panVerifiedStatus;
    @JsonProperty("PanNumber")
    private String panNumber;
    @JsonProperty("IFSCCode")
    private String iFSCCode;
    // AccountNo is a String, like PanNumber, IFSCCode, MICRCode and Pincode, so leading zeros
    // survive: an input of "0012345" comes back unchanged, where a numeric type would give 12345.
    @JsonProperty("AccountNo")
    private String accountNo;
    @JsonProperty("BankName")
    private String bankName;
    @JsonProperty("BankBranch")
    private String bankBranch;
    @JsonProperty("MICRCode")
    private String mICRCode;
    @JsonProperty("BankId")
    private String bankId;
    @JsonProperty("IsOnlyMF")
    private String isOnlyMF;
    @JsonProperty("TransferType")
    private String transferType;
    // TransferAmount is text, not a number. Any arithmetic needs an explicit parse by the caller,
    // and a value such as "1,000.50" is stored untouched.
    @JsonProperty("TransferAmount")
    private String transferAmount;
    // FirstName and LastName are independent of Name above. Nothing here derives one from the
    // others, so they can disagree.
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    // DateOfBirth is not parsed; the string is kept in whatever format the service sends, so
    // deserialization does no date validation.
    @JsonProperty("DateOfBirth")
    private String dateOfBirth;
    @JsonProperty("RMCode")
    private String rMCode;
    // The address lines are three separate strings and are never joined; an absent line stays null
    // rather than empty.
    @JsonProperty("Add1")
    private String add1;
    @JsonProperty("Add2")
    private String add2;
    @JsonProperty("Add3")
    private String add3;
    @JsonProperty("Pincode")
    private String pincode;
    @JsonProperty("City")
    private String city;
    @JsonProperty("State")
    private String state;
    @JsonProperty("Country")
    private String country;
    // Holds every input key that has no declared property, filled by setAdditionalProperty.
    // @JsonIgnore stops the map from being written as a nested additionalProperties object; its
    // entries are emitted flat through the any-getter instead. Because it is a HashMap, its
    // iteration order, and so the order of those extra keys in output, is not fixed.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Each getter and setter repeats its field's key. When changing a JSON name, update the field
    // annotation and both accessor annotations together, because the accessors also define the key
    // Jackson reads and writes.
    @JsonProperty("ClientCode")
    public String getClientCode() {
        return clientCode;
    }

    // Setters store the reference as given. A null argument clears the value, and under NON_NULL
    // the key then disappears from serialized output.
    @JsonProperty("ClientCode")
    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @JsonProperty("BusinessID")
    public Integer getBusinessID() {
        return businessID;
    }

    @JsonProperty("BusinessID")
    public void setBusinessID(Integer businessID) {
        this.businessID = businessID;
    }

    @JsonProperty("Name")
    public String getName() {
        return name;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("EmailId")
    public String getEmailId() {
        return emailId;
    }

    @JsonProperty("EmailId")
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @JsonProperty("Mobile")
    public String getMobile() {
        return mobile;
    }

    @JsonProperty("Mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    // Returns null both when the key was absent and when it was sent as an explicit null; the two
    // cases cannot be told apart here.
    @JsonProperty("IsEmailVerified")
    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    @JsonProperty("IsEmailVerified")
    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    @JsonProperty("IsSMSVerified")
    public String getIsSMSVerified() {
        return isSMSVerified;
    }

    @JsonProperty("IsSMSVerified")
    public void setIsSMSVerified(String isSMSVerified) {
        this.isSMSVerified = isSMSVerified;
    }

    @JsonProperty("IsBankProofUploaded")
    public String getIsBankProofUploaded() {
        return isBankProofUploaded;
    }

    @JsonProperty("IsBankProofUploaded")
    public void setIsBankProofUploaded(String isBankProofUploaded) {
        this.isBankProofUploaded = isBankProofUploaded;
    }

    @JsonProperty("IsCorrProofUploaded")
    public String getIsCorrProofUploaded() {
        return isCorrProofUploaded;
    }

    @JsonProperty("IsCorrProofUploaded")
    public void setIsCorrProofUploaded(String isCorrProofUploaded) {
        this.isCorrProofUploaded = isCorrProofUploaded;
    }

    @JsonProperty("IsIncomeProofUploaded")
    public String getIsIncomeProofUploaded() {
        return isIncomeProofUploaded;
    }

    @JsonProperty("IsIncomeProofUploaded")
    public void setIsIncomeProofUploaded(String isIncomeProofUploaded) {
        this.isIncomeProofUploaded = isIncomeProofUploaded;
    }

    @JsonProperty("IsPanCardUploaded")
    public String getIsPanCardUploaded() {
        return isPanCardUploaded;
    }

    @JsonProperty("IsPanCardUploaded")
    public void setIsPanCardUploaded(String isPanCardUploaded) {
        this.isPanCardUploaded = isPanCardUploaded;
    }

    @JsonProperty("IsPerProofUploaded")
    public String getIsPerProofUploaded() {
        return isPerProofUploaded;
    }

    @JsonProperty("IsPerProofUploaded")
    public void setIsPerProofUploaded(String isPerProofUploaded) {
        this.isPerProofUploaded = isPerProofUploaded;
    }

    @JsonProperty("IsSelfieUploaded")
    public String getIsSelfieUploaded() {
        return isSelfieUploaded;
    }

    @JsonProperty("IsSelfieUploaded")
    public void setIsSelfieUploaded(String isSelfieUploaded) {
        this.isSelfieUploaded = isSelfieUploaded;
    }

    @JsonProperty("IsPersonalDetailEntered")
    public String getIsPersonalDetailEntered() {
        return isPersonalDetailEntered;
    }

    @JsonProperty("IsPersonalDetailEntered")
    public void setIsPersonalDetailEntered(String isPersonalDetailEntered) {
        this.isPersonalDetailEntered = isPersonalDetailEntered;
    }

    @JsonProperty("IsFATCADetailEntered")
    public String getIsFATCADetailEntered() {
        return isFATCADetailEntered;
    }

    @JsonProperty("IsFATCADetailEntered")
    public void setIsFATCADetailEntered(String isFATCADetailEntered) {
        this.isFATCADetailEntered = isFATCADetailEntered;
    }

    @JsonProperty("IsPaymentDetailEntered")
    public String getIsPaymentDetailEntered() {
        return isPaymentDetailEntered;
    }

    @JsonProperty("IsPaymentDetailEntered")
    public void setIsPaymentDetailEntered(String isPaymentDetailEntered) {
        this.isPaymentDetailEntered = isPaymentDetailEntered;
    }

    // The accessor names drop the '&' from the key. Code that looks up this property by its JSON
    // name must use IsTerms&ConditionAccepted, not the getter-derived name.
    @JsonProperty("IsTerms&ConditionAccepted")
    public String getIsTermsConditionAccepted() {
        return isTermsConditionAccepted;
    }

    @JsonProperty("IsTerms&ConditionAccepted")
    public void setIsTermsConditionAccepted(String isTermsConditionAccepted) {
        this.isTermsConditionAccepted = isTermsConditionAccepted;
    }

    @JsonProperty("NseDEBT")
    public String getNseDEBT() {
        return nseDEBT;
    }

    @JsonProperty("NseDEBT")
    public void setNseDEBT(String nseDEBT) {
        this.nseDEBT = nseDEBT;
    }

    @JsonProperty("NseCash")
    public String getNseCash() {
        return nseCash;
    }

    @JsonProperty("NseCash")
    public void setNseCash(String nseCash) {
        this.nseCash = nseCash;
    }

    @JsonProperty("NseFAO")
    public String getNseFAO() {
        return nseFAO;
    }

    @JsonProperty("NseFAO")
    public void setNseFAO(String nseFAO) {
        this.nseFAO = nseFAO;
    }

    @JsonProperty("NseCurrency")
    public String getNseCurrency() {
        return nseCurrency;
    }

    @JsonProperty("NseCurrency")
    public void setNseCurrency(String nseCurrency) {
        this.nseCurrency = nseCurrency;
    }

    @JsonProperty("NseDerivatives")
    public String getNseDerivatives() {
        return nseDerivatives;
    }

    @JsonProperty("NseDerivatives")
    public void setNseDerivatives(String nseDerivatives) {
        this.nseDerivatives = nseDerivatives;
    }

    @JsonProperty("NseMutualFund")
    public String getNseMutualFund() {
        return nseMutualFund;
    }

    @JsonProperty("NseMutualFund")
    public void setNseMutualFund(String nseMutualFund) {
        this.nseMutualFund = nseMutualFund;
    }

    @JsonProperty("BseDEBT")
    public String getBseDEBT() {
        return bseDEBT;
    }

    @JsonProperty("BseDEBT")
    public void setBseDEBT(String bseDEBT) {
        this.bseDEBT = bseDEBT;
    }

    @JsonProperty("BseCash")
    public String getBseCash() {
        return bseCash;
    }

    @JsonProperty("BseCash")
    public void setBseCash(String bseCash) {
        this.bseCash = bseCash;
    }

    @JsonProperty("BseFAO")
    public String getBseFAO() {
        return bseFAO;
    }

    @JsonProperty("BseFAO")
    public void setBseFAO(String bseFAO) {
        this.bseFAO = bseFAO;
    }

    @JsonProperty("BseCurrency")
    public String getBseCurrency() {
        return bseCurrency;
    }

    @JsonProperty("BseCurrency")
    public void setBseCurrency(String bseCurrency) {
        this.bseCurrency = bseCurrency;
    }

    @JsonProperty("BseDerivatives")
    public String getBseDerivatives() {
        return bseDerivatives;
    }

    @JsonProperty("BseDerivatives")
    public void setBseDerivatives(String bseDerivatives) {
        this.bseDerivatives = bseDerivatives;
    }

    @JsonProperty("BseMutualFund")
    public String getBseMutualFund() {
        return bseMutualFund;
    }

    @JsonProperty("BseMutualFund")
    public void setBseMutualFund(String bseMutualFund) {
        this.bseMutualFund = bseMutualFund;
    }

    // Without this annotation, Jackson would expose getMCX under the derived name mcx, and output
    // would carry that key instead of MCX.
    @JsonProperty("MCX")
    public String getMCX() {
        return mCX;
    }

    @JsonProperty("MCX")
    public void setMCX(String mCX) {
        this.mCX = mCX;
    }

    @JsonProperty("ClientStatus")
    public Integer getClientStatus() {
        return clientStatus;
    }

    // Accepts null, which clears the status and removes ClientStatus from output.
    @JsonProperty("ClientStatus")
    public void setClientStatus(Integer clientStatus) {
        this.clientStatus = clientStatus;
    }

    @JsonProperty("HelpLineNo")
    public String getHelpLineNo() {
        return helpLineNo;
    }

    @JsonProperty("HelpLineNo")
    public void setHelpLineNo(String helpLineNo) {
        this.helpLineNo = helpLineNo;
    }

    @JsonProperty("Msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("Msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    // The same applies here: getSTATUS alone would be named status by default, so removing the
    // annotations would change the key on both input and output.
    @JsonProperty("STATUS")
    public String getSTATUS() {
        return sTATUS;
    }

    @JsonProperty("STATUS")
    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    @JsonProperty("BankDetailsVerifiedStatus")
    public String getBankDetailsVerifiedStatus() {
        return bankDetailsVerifiedStatus;
    }

    @JsonProperty("BankDetailsVerifiedStatus")
    public void setBankDetailsVerifiedStatus(String bankDetailsVerifiedStatus) {
        this.bankDetailsVerifiedStatus = bankDetailsVerifiedStatus;
    }

    @JsonProperty("PanVerifiedStatus")
    public String getPanVerifiedStatus() {
        return panVerifiedStatus;
    }

    @JsonProperty("PanVerifiedStatus")
    public void setPanVerifiedStatus(String panVerifiedStatus) {
        this.panVerifiedStatus = panVerifiedStatus;
    }

    @JsonProperty("PanNumber")
    public String getPanNumber() {
        return panNumber;
    }

    @JsonProperty("PanNumber")
    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    @JsonProperty("IFSCCode")
    public String getIFSCCode() {
        return iFSCCode;
    }

    @JsonProperty("IFSCCode")
    public void setIFSCCode(String iFSCCode) {
        this.iFSCCode = iFSCCode;
    }

    @JsonProperty("AccountNo")
    public String getAccountNo() {
        return accountNo;
    }

    @JsonProperty("AccountNo")
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @JsonProperty("BankName")
    public String getBankName() {
        return bankName;
    }

    @JsonProperty("BankName")
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @JsonProperty("BankBranch")
    public String getBankBranch() {
        return bankBranch;
    }

    @JsonProperty("BankBranch")
    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    @JsonProperty("MICRCode")
    public String getMICRCode() {
        return mICRCode;
    }

    @JsonProperty("MICRCode")
    public void setMICRCode(String mICRCode) {
        this.mICRCode = mICRCode;
    }

    // BankId is a String even though it is an identifier, so "007" and "7" are distinct values
    // here.
    @JsonProperty("BankId")
    public String getBankId() {
        return bankId;
    }

    @JsonProperty("BankId")
    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    @JsonProperty("IsOnlyMF")
    public String getIsOnlyMF() {
        return isOnlyMF;
    }

    @JsonProperty("IsOnlyMF")
    public void setIsOnlyMF(String isOnlyMF) {
        this.isOnlyMF = isOnlyMF;
    }

    @JsonProperty("TransferType")
    public String getTransferType() {
        return transferType;
    }

    @JsonProperty("TransferType")
    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    @JsonProperty("TransferAmount")
    public String getTransferAmount() {
        return transferAmount;
    }

    @JsonProperty("TransferAmount")
    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    @JsonProperty("FirstName")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("FirstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @JsonProperty("LastName")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("LastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @JsonProperty("DateOfBirth")
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    @JsonProperty("DateOfBirth")
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @JsonProperty("RMCode")
    public String getRMCode() {
        return rMCode;
    }

    @JsonProperty("RMCode")
    public void setRMCode(String rMCode) {
        this.rMCode = rMCode;
    }

    @JsonProperty("Add1")
    public String getAdd1() {
        return add1;
    }

    @JsonProperty("Add1")
    public void setAdd1(String add1) {
        this.add1 = add1;
    }

    @JsonProperty("Add2")
    public String getAdd2() {
        return add2;
    }

    @JsonProperty("Add2")
    public void setAdd2(String add2) {
        this.add2 = add2;
    }

    @JsonProperty("Add3")
    public String getAdd3() {
        return add3;
    }

    @JsonProperty("Add3")
    public void setAdd3(String add3) {
        this.add3 = add3;
    }

    @JsonProperty("Pincode")
    public String getPincode() {
        return pincode;
    }

    @JsonProperty("Pincode")
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @JsonProperty("City")
    public String getCity() {
        return city;
    }

    @JsonProperty("City")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("State")
    public String getState() {
        return state;
    }

    @JsonProperty("State")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("Country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("Country")
    public void setCountry(String country) {
        this.country = country;
    }

    // Returns the live map itself, not a copy. A caller that adds or removes entries changes what
    // the next serialization writes, and Jackson writes each entry as a top-level key after the
    // declared properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once per unmatched input key. HashMap.put replaces any earlier value, so if the same
    // unknown key appears twice the last one wins, and a null value is stored as an entry rather
    // than skipped.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
