/*
 * Persists session, login, token, lead and sign-up values in one private SharedPreferences file
 * behind a lazily built singleton. getInstance(Context) must run first; the no-argument
 * getInstance then returns that same object. Typed getters read with fixed defaults, "" for every
 * string. Each setter opens and applies its own editor, so a write is readable at once while the
 * disk write finishes in the background. LeadTracker writes its attribution keys through the
 * package-private set and reads them back with get.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one store of session and sign-up state (a context-primed singleton over one
 * SharedPreferences file). Where callers name one stored value in several ways, the names share a key.
 */
public class FivePaisaPreferences {

    /**
     * Name of the preferences file, opened in MODE_PRIVATE; renaming it would leave values already
     * stored on a device behind in the old file.
     */
    private static final String FILE = "partner_prefs";

    private static final String CLIENT_CODE = "client_code";
    private static final String CLIENT_NAME = "client_name";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String EMAIL_ID = "email_id";
    private static final String PREVIOUS_LOGIN_EMAIL = "previous_login_email";
    private static final String MOBILE_NO = "mobile_no";
    private static final String PAN = "pan";
    private static final String DEVICE_ID = "device_id";
    private static final String USER_STATE = "user_state";
    private static final String LOGGED_OUT = "logged_out";
    private static final String CLIENT_STATUS = "client_status";
    private static final String CUSTOMER_STATUS = "customer_status";
    private static final String LOGIN_FLAG = "login_flag";
    private static final String GUEST_USER = "guest_user";
    private static final String SESSION_ID = "session_id";
    private static final String LEAD_ID = "lead_id";
    private static final String CLIENT_TYPE = "client_type";
    private static final String ONLY_MF = "only_mf";
    private static final String APP_TOKEN = "app_token";
    private static final String CLIENT_TOKEN = "client_token";
    private static final String URL_PARAMS = "url_params";
    private static final String REFERRAL_CODE = "referral_code";
    /**
     * Package-private so LeadTracker can name these keys in set and get; this class has getters
     * for the lead source and campaign but no setters for any of these keys.
     */
    static final String LEAD_SOURCE = "lead_source";
    static final String LEAD_CAMPAIGN = "lead_campaign";
    static final String SUB_SOURCE = "sub_source";
    static final String ADVERTISING_ID = "advertising_id";
    static final String INSTALL_TIME = "install_time";
    static final String QR_ID = "qr_id";
    private static final String PLAN_NAME = "plan_name";
    private static final String PLAN_ID = "plan_id";
    private static final String RISK_SCORE = "risk_score";
    private static final String RISK_SCORE_CALCULATED = "risk_score_calculated";
    private static final String ANSWER_1 = "answer_1";
    private static final String ANSWER_2 = "answer_2";
    private static final String ANSWER_3 = "answer_3";
    private static final String ANSWER_4 = "answer_4";

    /**
     * Null until the first getInstance(Context) call, and replaced whenever that call sees a
     * different application context.
     */
    private static FivePaisaPreferences instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    private FivePaisaPreferences(Context context) {
        appContext = app(context);
        prefs = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Binds to the application of the given context (again when a new Application was started). */
    public static synchronized FivePaisaPreferences getInstance(Context context) {
        // The comparison is by reference, so an Activity and a Service of one application resolve
        // to the same application context and share one instance.
        if (instance == null || instance.appContext != app(context)) {
            instance = new FivePaisaPreferences(context);
        }
        return instance;
    }

    /**
     * Falls back to the given context when it reports no application context, so appContext is
     * non-null for any non-null argument; a null argument throws NullPointerException.
     */
    private static Context app(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** The instance primed by getInstance(Context) at application start. */
    public static FivePaisaPreferences getInstance() {
        // Returns null if getInstance(Context) has not run yet in this process, so code that may
        // run earlier must use the Context overload.
        return instance;
    }

    /**
     * Removes every key, tokens and lead values included; afterwards getUserState reads -1,
     * getClientType 0, getDobStatus -1 and every string getter "".
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public SharedPreferences getSharedPrefs() {
        return prefs;
    }

    /**
     * Returns a new empty HashSet when the key is absent, so callers never get null.
     */
    public Set<String> getStringSet(String key) {
        return prefs.getStringSet(key, new HashSet<String>());
    }

    /**
     * Absent keys read as ""; the key must hold a String, because reading a key written as int or
     * boolean, such as user_state or guest_user, throws ClassCastException.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Absent keys read as 0; no setter in this class writes a long.
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    /**
     * A null value removes the key in SharedPreferences, so it later reads back as "" rather than
     * null.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Same read as getString, kept package-private for LeadTracker.
     */
    String get(String key) {
        return prefs.getString(key, "");
    }

    void set(String key, String value) {
        put(key, value);
    }

    // identity
    public String getClientCode() { return get(CLIENT_CODE); }
    public void setClientCode(String v) { put(CLIENT_CODE, v); }
    /**
     * Reads the client-code key, so it always returns the same value as getClientCode.
     */
    public String getUserName() { return get(CLIENT_CODE); }
    public String getClientName() { return get(CLIENT_NAME); }
    public void setClientName(String v) { put(CLIENT_NAME, v); }
    public String getName() { return get(CLIENT_NAME); }
    public String getFirstName() { return get(FIRST_NAME); }
    public void setFirstName(String v) { put(FIRST_NAME, v); }
    public String getLastName() { return get(LAST_NAME); }
    public void setLastName(String v) { put(LAST_NAME, v); }
    public String getCustomerId() { return get(CUSTOMER_ID); }

    // contact
    public String getEmailId() { return get(EMAIL_ID); }
    public void setEmailId(String v) { put(EMAIL_ID, v); }
    /**
     * getEmail, getSavedEmail and getLoginEmail read the same key as getEmailId, so setEmailId
     * changes all four; the previous login email has its own key and no getter in this class.
     */
    public String getEmail() { return get(EMAIL_ID); }
    public String getSavedEmail() { return get(EMAIL_ID); }
    public String getLoginEmail() { return get(EMAIL_ID); }
    public void setPreviousLoginEmail(String v) { put(PREVIOUS_LOGIN_EMAIL, v); }
    public String getMobileNo() { return get(MOBILE_NO); }
    public void setMobileNo(String v) { put(MOBILE_NO, v); }
    /**
     * Five getters and three setters share mobile_no: after setMobile(x), getMobileNo,
     * getRegisteredMobile and getClientMobile all return x.
     */
    public String getMobileNumber() { return get(MOBILE_NO); }
    public void setMobileNumber(String v) { put(MOBILE_NO, v); }
    public String getMobile() { return get(MOBILE_NO); }
    public void setMobile(String v) { put(MOBILE_NO, v); }
    public String getRegisteredMobile() { return get(MOBILE_NO); }
    public String getClientMobile() { return get(MOBILE_NO); }
    public String getPan() { return get(PAN); }
    public String getDeviceId() { return get(DEVICE_ID); }

    // state
    // no stored state (a fresh install, or after clearAll) is neither 0 nor 9, so Splash opens the tutorial
    public int getUserState() { return prefs.getInt(USER_STATE, -1); }
    public void setUserState(int v) { put(USER_STATE, v); }
    /**
     * setLoginStep and setRegistrationStep write the same int as setUserState, so the last write
     * wins; setUserState(9) followed by setRegistrationStep(3) leaves getUserState at 3.
     */
    public void setLoginStep(int v) { put(USER_STATE, v); }
    public int getRegistrationStep() { return getUserState(); }
    public void setRegistrationStep(int v) { put(USER_STATE, v); }
    public boolean isLoggedOut() { return prefs.getBoolean(LOGGED_OUT, false); }
    public String getClientStatus() { return get(CLIENT_STATUS); }
    public void setClientStatus(String v) { put(CLIENT_STATUS, v); }
    public String getCustomerStatus() { return get(CUSTOMER_STATUS); }
    public void setCustomerStatus(String v) { put(CUSTOMER_STATUS, v); }
    /**
     * User type is the customer-status key under another name, so setUserType overwrites what
     * setCustomerStatus wrote.
     */
    public String getUserType() { return get(CUSTOMER_STATUS); }
    public void setUserType(String v) { put(CUSTOMER_STATUS, v); }
    public void setLoginFlag(String v) { put(LOGIN_FLAG, v); }
    public void setGuestUser(boolean v) { put(GUEST_USER, v); }
    /**
     * setNewUser writes the same boolean as setGuestUser; this class has no getter for it.
     */
    public void setNewUser(boolean v) { put(GUEST_USER, v); }
    public void setSessionId(String v) { put(SESSION_ID, v); }
    public String getLeadId() { return get(LEAD_ID); }
    public void setLeadId(String v) { put(LEAD_ID, v); }

    // login details
    public int getClientType() { return prefs.getInt(CLIENT_TYPE, 0); }
    /**
     * client_type also backs getDobStatus; the two differ only in the default for an absent key (0
     * here, -1 there), so after setDobStatus(9) getClientType returns 9 as well.
     */
    public void setClientType(int v) { put(CLIENT_TYPE, v); }
    /** None stored (no password login yet) is -1: Login then neither shows (0) nor hides (9) the DOB field. */
    public int getDobStatus() { return prefs.getInt(CLIENT_TYPE, -1); }
    public void setDobStatus(int v) { put(CLIENT_TYPE, v); }
    public String getIsOnlyMF() { return get(ONLY_MF); }
    public void setIsOnlyMF(String v) { put(ONLY_MF, v); }
    /**
     * setOnlyMf and setIsOnlyMF write the same key.
     */
    public void setOnlyMf(String v) { put(ONLY_MF, v); }

    // tokens: the GenerateToken result, and the GetClientToken result
    public void setAppToken(String v) { put(APP_TOKEN, v); }
    /**
     * getToken, setToken, setAppToken and setAuthToken all share app_token; the client token is
     * kept apart under client_token, which the access-token methods read and write too.
     */
    public String getToken() { return get(APP_TOKEN); }
    public void setToken(String v) { put(APP_TOKEN, v); }
    public void setAuthToken(String v) { put(APP_TOKEN, v); }
    public String getClientToken() { return get(CLIENT_TOKEN); }
    public void setClientToken(String v) { put(CLIENT_TOKEN, v); }
    public String getAccessToken() { return get(CLIENT_TOKEN); }
    public void setAccessToken(String v) { put(CLIENT_TOKEN, v); }

    // lead and referral (the lead values are written by LeadTracker)
    public String getUrlParams() { return get(URL_PARAMS); }
    /**
     * Reads the same key as getUrlParams; this class writes no value there, so it reads "" unless
     * something writes it through getSharedPrefs.
     */
    public String getLeadSourceParams() { return get(URL_PARAMS); }
    public String getReferralCode() { return get(REFERRAL_CODE); }
    public void setReferralCode(String v) { put(REFERRAL_CODE, v); }
    public String getLeadSource() { return get(LEAD_SOURCE); }
    public String getLeadCampaign() { return get(LEAD_CAMPAIGN); }

    // plans and questionnaire
    public String getPlanName() { return get(PLAN_NAME); }
    public void setPlanName(String v) { put(PLAN_NAME, v); }
    /**
     * getPlan and setPlan share plan_name with getPlanName and setPlanName.
     */
    public String getPlan() { return get(PLAN_NAME); }
    public void setPlan(String v) { put(PLAN_NAME, v); }
    public String getPlanId() { return get(PLAN_ID); }
    public void setPlanId(String v) { put(PLAN_ID, v); }
    /**
     * An absent score reads as 0; the calculated flag is stored under its own key and has no
     * getter in this class.
     */
    public int getRiskScore() { return prefs.getInt(RISK_SCORE, 0); }
    public void setRiskScore(int v) { put(RISK_SCORE, v); }
    public void setRiskScoreCalculated(boolean v) { put(RISK_SCORE_CALCULATED, v); }
    public String getAnswer1() { return get(ANSWER_1); }
    public void setAnswer1(String v) { put(ANSWER_1, v); }
    /**
     * getAnswerOne and getAnswerTwo repeat the reads of getAnswer1 and getAnswer2; answers three
     * and four have only the spelled-out names.
     */
    public String getAnswerOne() { return get(ANSWER_1); }
    public String getAnswer2() { return get(ANSWER_2); }
    public void setAnswer2(String v) { put(ANSWER_2, v); }
    public String getAnswerTwo() { return get(ANSWER_2); }
    public String getAnswerThree() { return get(ANSWER_3); }
    public String getAnswerFour() { return get(ANSWER_4); }
    public void setAnswerThree(String v) { put(ANSWER_3, v); }
    public void setAnswerFour(String v) { put(ANSWER_4, v); }
}
