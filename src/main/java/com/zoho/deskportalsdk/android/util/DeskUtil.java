package com.zoho.deskportalsdk.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zoho.accounts.clientframework.IAMOAuth2SDK;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.model.BusinessHoursPreference;
import com.zoho.deskportalsdk.android.model.BusinessHoursTimeDetails;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.livechat.android.ZohoLiveChat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the help-desk SDK: logging, time parsing, files, network state, request headers,
 * business hours and the user/chat state. Screens' helpers are added next to these.
 */
public class DeskUtil {

    private static final String TAG = "DeskPortalSDK";
    /** The server's date-time format (UTC). */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    private static DeskUtil instance;

    private final Context context;

    private DeskUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DeskUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeskUtil(context);
        }
        return instance;
    }

    /** Logs only when the host app enabled the SDK's logs. */
    public static void checkAndLogMessage(String message) {
        if (ZohoDeskPortalSDK.Logger.isLogsEnabled() && message != null) {
            Log.d(TAG, message);
        }
    }

    /** Milliseconds of a server time; 0 when empty or not in the server's format. */
    public static long convertTimeToLong(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The file behind a Uri, or null when it has no path of its own (the caller then copies its stream). */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0 && !cursor.isNull(index) && new File(cursor.getString(index)).exists()) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            checkAndLogMessage(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The MIME type for a file name's extension, or null. */
    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName.replace(" ", "_"));
        if (TextUtils.isEmpty(extension) && fileName.lastIndexOf('.') >= 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        return TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }

    /** The help-desk server's address, sent as the referer of every request. */
    public static String getReferer() {
        return ZohoDeskPortalSDK.getDomain();
    }

    public static String getUserAgentToSend() {
        return "DeskPortalSDK/Android " + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getDeviceDetails() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Whether the sign-in service holds a user (before the SDK has fetched its profile). */
    public boolean isAccountsUserSet() {
        return IAMOAuth2SDK.getInstance(context).isUserSignedIn();
    }

    /** Community is shown unless the host app's configuration turned it off. */
    public boolean isShowCommunity() {
        ZohoDeskPortalSDK sdk = ZohoDeskPortalSDK.getInstance(context);
        return sdk.getDeskConfig() == null || sdk.getDeskConfig().isShowCommunity();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE);
    }

    /** Keeps the portal's business hours, which decide when live chat is offered. */
    public void setBusinessHoursPref(DeskConfigResponse configResponse) {
        BusinessHoursPreference businessHours = configResponse.getBusinessHoursPref();
        preferences().edit().putString("businessHours", businessHours == null ? null : new Gson().toJson(businessHours)).apply();
    }

    /** Live chat is offered when the portal has it and, if business hours are active, now is within them. */
    public boolean isChatAllowed() {
        if (!preferences().getBoolean("isLiveChatEnabled", false)) {
            return false;
        }
        String stored = preferences().getString("businessHours", null);
        BusinessHoursPreference businessHours = stored == null ? null : new Gson().fromJson(stored, BusinessHoursPreference.class);
        if (businessHours == null || !businessHours.isActive() || businessHours.getTimeDetails() == null) {
            return true;
        }
        TimeZone zone = TextUtils.isEmpty(businessHours.getTimeZone()) ? TimeZone.getDefault() : TimeZone.getTimeZone(businessHours.getTimeZone());
        Calendar now = Calendar.getInstance(zone);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        dayFormat.setTimeZone(zone);
        if (businessHours.getYearlyHolidaysList() != null) {
            String today = dayFormat.format(now.getTime());
            for (JsonElement holiday : businessHours.getYearlyHolidaysList()) {
                if (holiday.isJsonPrimitive() && today.equals(holiday.getAsString())) {
                    return false;
                }
            }
        }
        String day = DAYS[now.get(Calendar.DAY_OF_WEEK) - 1];
        String start = dayTime(businessHours.getTimeDetails(), day + "Start");
        String end = dayTime(businessHours.getTimeDetails(), day + "End");
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return false;
        }
        String current = String.format(Locale.ENGLISH, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        return current.compareTo(start) >= 0 && current.compareTo(end) < 0;
    }

    /** A day's "HH:mm" from the business hours' time details (read through Gson's own key names). */
    private static String dayTime(BusinessHoursTimeDetails details, String key) {
        JsonElement value = new Gson().toJsonTree(details).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The departments a chat can be routed to. */
    public void setDepartmentsToLiveChat(ArrayList<DeskDepartment> departments) {
        ArrayList<String> names = new ArrayList<>();
        for (DeskDepartment department : departments) {
            names.add(department.getName());
        }
        ZohoLiveChat.Chat.setDepartments(names);
    }
}
