/*
 * Describes one ticket field as parsed by Gson: its identity and label, type and length limits,
 * the mandatory, read-only and custom flags, a status mapping, allowed values with a default, and
 * a nested dependency map. Most fields start as empty strings, empty collections, zero or false,
 * so a payload that omits a key leaves these defaults instead of null. apiName is the one string
 * left null when absent. The Boolean accessors box and unbox primitive fields.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeskTicketFieldResponse {
    // basic fields
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * The "" defaults here and in name, type and defaultValue let callers compare or display a
     * value without a null check when the key is missing. An explicit JSON null still replaces the
     * default with null.
     */
    @Expose
    @SerializedName("displayLabel")
    private String displayLabel = "";
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("type")
    private String type = "";
    @Expose
    @SerializedName("apiName")
    private String apiName;
    /**
     * Reads 0 both when the JSON gives 0 and when the key is missing, so the two cases cannot be
     * told apart. decimalPlaces behaves the same way.
     */
    @Expose
    @SerializedName("maxLength")
    private int maxLength = 0;
    @Expose
    @SerializedName("isMandatory")
    private boolean mandatory = false;
    @Expose
    @SerializedName("isReadOnly")
    private boolean isReadOnly;
    @Expose
    @SerializedName("isCustomField")
    private boolean customField = false;
    @Expose
    @SerializedName("decimalPlaces")
    private int decimalPlaces;

    // status mapping data
    @Expose
    @SerializedName("statusMapping")
    private List<DeskStatusMappingResponse> statusMapping = new ArrayList<>();

    // value part
    @Expose
    @SerializedName("allowedValues")
    private List<String> allowedValues = new ArrayList<>();
    @Expose
    @SerializedName("defaultValue")
    private String defaultValue = "";
    /**
     * Parsed from the key "dependency" into two levels of string-keyed maps ending in string
     * lists, built from the declared generic type. A missing key leaves the empty outer map.
     */
    @Expose
    @SerializedName("dependency")
    private Map<String, Map<String, List<String>>> dependancyMappingResponseMap = new HashMap<>();

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public List<String> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(List<String> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<DeskStatusMappingResponse> getStatusMapping() {
        return statusMapping;
    }

    public void setStatusMapping(List<DeskStatusMappingResponse> statusMapping) {
        this.statusMapping = statusMapping;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean isCustomField() {
        return customField;
    }

    /**
     * Unboxes into a primitive field, so passing null throws a NullPointerException. setMandatory
     * behaves the same way.
     */
    public void setCustomField(Boolean customField) {
        this.customField = customField;
    }

    public Boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Map<String, Map<String, List<String>>> getDependancyMappingResponseMap() {
        return dependancyMappingResponseMap;
    }

    public void setDependancyMappingResponseMap(Map<String, Map<String, List<String>>> dependancyMappingResponseMap) {
        this.dependancyMappingResponseMap = dependancyMappingResponseMap;
    }
}
