package app.util;

import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

/**
 * App-wide constants: the login mode passed between screens, extra keys, input patterns, the
 * download folder, media links and the keys sent in request heads.
 */
public final class Constants {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private Constants() {
    }

    /** Why the login screen is shown; passed as the Serializable extra "extra_login_type". */
    public enum LoginMode {
        LOGIN, RELOGIN
    }

    public static final String EXTRA_EMAIL_ID = "email_id";

    /** A 10-digit mobile number. */
    public static final Pattern phonePattern = Pattern.compile("^[0-9]{10}$");

    /** Public folder the portal's downloads are saved to ("Download/partner_files"; Android 10+ takes only standard folders). */
    public static final String partnerFilesDir =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "partner_files").getAbsolutePath();

    /** Media of the plan tabs and plan details; no media host is configured, so they are empty. */
    public static final String videoUrl = "";
    public static final String thumbnailUrl = "";
    public static final String IMAGE_URL = "";
    public static final String IMAGE_URL_AGENT = "";
    public static final String VIDEO_URL = "";
    public static final String VIDEO_URL_AGENT = "";

    /**
     * The getters below return these values unchanged. Each request head takes the key its
     * getter's comment names, so swapping two of them changes what a request sends.
     */
    private static final String APP_KEY = "PARTNER_APP_KEY";
    private static final String APP_KEY_ALT = "PARTNER_APP_KEY_ALT";
    private static final String ENCRYPTION_KEY_ALT = "PARTNER_ENCRYPTION_KEY_ALT";
    private static final String API_KEY = "ATTRIBUTION_DEV_KEY";
    private static final String PROJECT_NUMBER = "0";

    /** Key of the login and client-profile request heads. */
    public static String getAppKey() {
        return APP_KEY;
    }

    /** Key of the GetClientToken request head. */
    public static String getAppKeyAlt() {
        return APP_KEY_ALT;
    }

    /** Key of the partner profile and partner registration request heads. */
    public static String getEncryptionKeyAlt() {
        return ENCRYPTION_KEY_ALT;
    }

    /** Dev key of the ad-attribution library. */
    public static String getApiKey() {
        return API_KEY;
    }

    public static String getProjectNumber() {
        return PROJECT_NUMBER;
    }
}
