/*
 * Holds the portal configuration parsed by Gson. Identifiers and credentials are kept as plain
 * strings, and several blocks are kept as raw JsonObject that the accessors read on demand. Flags
 * read from preferences default to true when the block or the key is missing. Flags read from
 * asapPreferences default to false. Chat keys are taken from the "android" member and fall back to
 * an empty string.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.deskportalsdk.android.model.BusinessHoursPreference;
import com.zoho.deskportalsdk.android.util.DeskUtil;

public class DeskConfigResponse
{

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("portalId")
    private String portalId;

    @Expose
    @SerializedName("portalName")
    private String portalName;

    @Expose
    @SerializedName("clientId")
    private String clientId;

    @Expose
    @SerializedName("clientSecret")
    private String clientSecret;

    @Expose
    @SerializedName("departmentId")
    private String departmentId;

    @Expose
    @SerializedName("forumCategoryId")
    private String forumCategoryId;

    @Expose
    @SerializedName("kbCategoryId")
    private String kbCategoryId;

    /**
     * Maps the JSON key staticVersion; getKbArticleCSSVersion returns it unchanged.
     */
    @Expose
    @SerializedName("staticVersion")
    private String kbArticleCSSVersion;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("appSecretId")
    private String appSecretId;

    @Expose
    @SerializedName("businessHours")
    private BusinessHoursPreference businessHoursPref;

    /**
     * Kept as a raw object with one member per platform; only its "android" member is ever read.
     */
    @Expose
    @SerializedName("chatSDKAccessKey")
    private JsonObject chatSDKAccessKey;

    @Expose
    @SerializedName("chatSDKAppKey")
    private JsonObject chatSDKAppKey;

    @Expose
    @SerializedName("jwtSecret")
    private String jwtSecret;

    /**
     * Both preference blocks stay unparsed here. Each flag method looks up its own key on every
     * call, so nothing is cached.
     */
    @Expose
    @SerializedName("preferences")
    private JsonObject preferences;


    @Expose
    @SerializedName("asapPreferences")
    private JsonObject asapPreferences;

    /**
     * Returns the clientSecret field.
     */
    public String getClientSecretId(){
        return clientSecret;
    }

    public String getClientId(){
        return clientId;
    }

    public String getDepartmentId(){
        return departmentId;
    }

    public String getForumCategoryId(){
        return forumCategoryId;
    }

    public String getKbCategoryId(){
        return kbCategoryId;
    }

    public String getKbArticleCSSVersion()
    {
        return kbArticleCSSVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * getAppName and setAppName share the name field with getName and setName.
     */
    public String getAppName() { return name;}

    public void setAppName(String appName) {
        this.name = appName;
    }

    public String getPortalName() {
        return portalName;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getAppSecretId() {
        return appSecretId;
    }

    public void setAppSecretId(String appSecretId) {
        this.appSecretId = appSecretId;
    }

    /**
     * Returns the "android" member as a string, or "" when the block or member is missing. A
     * non-primitive member such as a nested object makes getAsString throw.
     */
    public String getChatSDKAccessKey(){
        if(chatSDKAccessKey != null && chatSDKAccessKey.get("android") != null)
            return chatSDKAccessKey.get("android").getAsString();
        else
            return  "";
    }

    /**
     * Same lookup as getChatSDKAccessKey, but before returning "" it passes a message to
     * DeskUtil.checkAndLogMessage.
     */
    public String getChatSDKAppKey(){
        if(chatSDKAppKey != null && chatSDKAppKey.get("android") != null)
            return chatSDKAppKey.get("android").getAsString();
        DeskUtil.checkAndLogMessage("Live chat is not configured for your application");
        return  "";
    }

    /**
     * For preferences {"isForumsVisible":false} this returns false; for {} or no preferences block
     * it returns true.
     */
    public boolean isForumsVisible(){
        if(preferences != null){
           return (preferences.get("isForumsVisible") != null) ? preferences.get("isForumsVisible").getAsBoolean() : true;
        }
        return true;
    }

    /**
     * Defaults to false. For asapPreferences {"isAgentPhotoEnabled":true} it returns true; for a
     * missing block or key it returns false.
     */
    public boolean canShowAgentPhoto(){
        if(asapPreferences != null && asapPreferences.get("isAgentPhotoEnabled") != null){
            return asapPreferences.get("isAgentPhotoEnabled").getAsBoolean();
        }
        return false;
    }

    /**
     * Missing block or key gives true, as with the other preferences flags.
     */
    public boolean isSelfSignUpEnabled(){
        if(preferences != null){
            return (preferences.get("isSelfSignUpEnabled") != null) ? preferences.get("isSelfSignUpEnabled").getAsBoolean() : true;
        }
        return true;
    }

    /**
     * Missing asapPreferences or key gives false.
     */
    public boolean isPushNotifAllowed(){
        if(asapPreferences != null && asapPreferences.get("isPushNotificationEnabled") != null){
            return asapPreferences.get("isPushNotificationEnabled").getAsBoolean();
        }
        return false;
    }

    /**
     * Reads isKBVisible from preferences; missing block or key gives true.
     */
    public boolean isKBVisisble(){
        if(preferences != null){
            return (preferences.get("isKBVisible") != null) ? preferences.get("isKBVisible").getAsBoolean() : true;
        }
        return true;
    }

    public boolean isTagsVisible(){
        if(preferences != null){
            return (preferences.get("isTagsVisible") != null) ? preferences.get("isTagsVisible").getAsBoolean() : true;
        }
        return true;
    }

    /**
     * Reads isHelpCenterPublic from preferences; missing block or key gives true.
     */
    public boolean isHelpCenterPublic(){
        if(preferences != null){
            return (preferences.get("isHelpCenterPublic") != null) ? preferences.get("isHelpCenterPublic").getAsBoolean() : true;
        }
        return true;
    }

    /**
     * Null when the JSON has no businessHours key, since this field has no initializer.
     */
    public BusinessHoursPreference getBusinessHoursPref() {
        return businessHoursPref;
    }
}
