package com.zoho.deskportalsdk.android.network;

import c.f.c.m;
import c.f.c.w.a_2;
import c.f.c.w.c_2;

import com.zoho.deskportalsdk.android.model.BusinessHoursPreference;
import com.zoho.deskportalsdk.android.util.DeskUtil;

/**
 * Portal configuration from the server, including credentials and feature preferences kept as raw
 * JSON objects.
 */
public class DeskConfigResponse
{

    @a_2
    @c_2("name")
    private String name;

    @a_2
    @c_2("portalId")
    private String portalId;

    @a_2
    @c_2("portalName")
    private String portalName;

    @a_2
    @c_2("clientId")
    private String clientId;

    @a_2
    @c_2("clientSecret")
    private String clientSecret;

    @a_2
    @c_2("departmentId")
    private String departmentId;

    @a_2
    @c_2("forumCategoryId")
    private String forumCategoryId;

    @a_2
    @c_2("kbCategoryId")
    private String kbCategoryId;

    /**
     * JSON key "staticVersion" is exposed through getKbArticleCSSVersion.
     */
    @a_2
    @c_2("staticVersion")
    private String kbArticleCSSVersion;

    @a_2
    @c_2("language")
    private String language;

    @a_2
    @c_2("appSecretId")
    private String appSecretId;

    @a_2
    @c_2("businessHours")
    private BusinessHoursPreference businessHoursPref;

    /**
     * Kept as a JSON object so the Android-specific key can be picked out by getChatSDKAccessKey.
     */
    @a_2
    @c_2("chatSDKAccessKey")
    private m chatSDKAccessKey;

    @a_2
    @c_2("chatSDKAppKey")
    private m chatSDKAppKey;

    @a_2
    @c_2("jwtSecret")
    private String jwtSecret;

    @a_2
    @c_2("preferences")
    private m preferences;


    @a_2
    @c_2("asapPreferences")
    private m asapPreferences;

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
     * Alias of getName; both read and setAppName writes the same field.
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
     * Returns the "android" entry of the key object, or "" when the object or that entry is
     * absent.
     */
    public String getChatSDKAccessKey(){
        if(chatSDKAccessKey != null && chatSDKAccessKey.a("android") != null)
            return chatSDKAccessKey.a("android").g();
        else
            return  "";
    }

    /**
     * Same lookup as the access key, but a missing value is also logged before "" is returned.
     */
    public String getChatSDKAppKey(){
        if(chatSDKAppKey != null && chatSDKAppKey.a("android") != null)
            return chatSDKAppKey.a("android").g();
        DeskUtil.checkAndLogMessage("Live chat is not configured for your application");
        return  "";
    }

    /**
     * Preferences under "preferences" default to true when the object or key is missing; those
     * under "asapPreferences" default to false.
     */
    public boolean isForumsVisible(){
        if(preferences != null){
           return (preferences.a("isForumsVisible") != null) ? preferences.a("isForumsVisible").c() : true;
        }
        return true;
    }

    /**
     * Off unless the server sets it explicitly.
     */
    public boolean canShowAgentPhoto(){
        if(asapPreferences != null && asapPreferences.a("isAgentPhotoEnabled") != null){
            return asapPreferences.a("isAgentPhotoEnabled").c();
        }
        return false;
    }

    public boolean isSelfSignUpEnabled(){
        if(preferences != null){
            return (preferences.a("isSelfSignUpEnabled") != null) ? preferences.a("isSelfSignUpEnabled").c() : true;
        }
        return true;
    }

    /**
     * Off unless the server sets it explicitly.
     */
    public boolean isPushNotifAllowed(){
        if(asapPreferences != null && asapPreferences.a("isPushNotificationEnabled") != null){
            return asapPreferences.a("isPushNotificationEnabled").c();
        }
        return false;
    }

    public boolean isKBVisisble(){
        if(preferences != null){
            return (preferences.a("isKBVisible") != null) ? preferences.a("isKBVisible").c() : true;
        }
        return true;
    }

    public boolean isTagsVisible(){
        if(preferences != null){
            return (preferences.a("isTagsVisible") != null) ? preferences.a("isTagsVisible").c() : true;
        }
        return true;
    }

    public boolean isHelpCenterPublic(){
        if(preferences != null){
            return (preferences.a("isHelpCenterPublic") != null) ? preferences.a("isHelpCenterPublic").c() : true;
        }
        return true;
    }

    public BusinessHoursPreference getBusinessHoursPref() {
        return businessHoursPref;
    }
}
