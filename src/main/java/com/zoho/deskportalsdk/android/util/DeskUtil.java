package com.zoho.deskportalsdk.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.model.PreFillTicketFiled;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Helpers shared by the help-desk SDK: logging, time parsing, files, network state, request headers,
 * business hours and the user/chat state. Screens' helpers are added next to these.
 */
public class DeskUtil {

    private static final String TAG = "DeskPortalSDK";
    /** The server's date-time format (UTC). */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1 (SUNDAY is 1), so the array must start at Sunday. The
     * names prefix the time-detail keys, e.g. "monday" + "Start".
     */
    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    private static DeskUtil instance;

    private final Context context;

    private DeskUtil(Context context) {
        // The application context, so the singleton holds no Activity. Only the first caller's
        // context is kept.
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
        // A new formatter per call, since SimpleDateFormat keeps parse state. The quoted 'Z' is
        // matched literally and carries no zone, so UTC must be set.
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
        // A Uri without a scheme is treated as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // "_data" is the MediaStore path column. Providers without it, or with a path no
            // longer on disk, give null. A provider that throws also gives null.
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
        // getFileExtensionFromUrl gives "" for names with characters it rejects, such as spaces.
        // The fallback takes the text after the last dot. fileName must not be null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName.replace(" ", "_"));
        if (TextUtils.isEmpty(extension) && fileName.lastIndexOf('.') >= 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        // Lower-cased so "PDF" finds the same type as "pdf".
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
        // Values are stored under a file named by a string resource. Other code must use the same
        // name to see them.
        return context.getSharedPreferences(context.getString(R.string.desk_library_deskinit), Context.MODE_PRIVATE);
    }

    /** Keeps the portal's business hours, which decide when live chat is offered. */
    public void setBusinessHoursPref(DeskConfigResponse configResponse) {
        BusinessHoursPreference businessHours = configResponse.getBusinessHoursPref();
        // putString with null removes the key. A config without business hours therefore clears
        // the old ones, and isChatAllowed then allows chat at any hour.
        preferences().edit().putString("businessHours", businessHours == null ? null : new Gson().toJson(businessHours)).apply();
    }

    /** Live chat is offered when the portal has it and, if business hours are active, now is within them. */
    public boolean isChatAllowed() {
        // Written elsewhere; an absent key means chat is off.
        if (!preferences().getBoolean("isLiveChatEnabled", false)) {
            return false;
        }
        String stored = preferences().getString("businessHours", null);
        BusinessHoursPreference businessHours = stored == null ? null : new Gson().fromJson(stored, BusinessHoursPreference.class);
        // Inactive or missing hours put no time limit on chat.
        if (businessHours == null || !businessHours.isActive() || businessHours.getTimeDetails() == null) {
            return true;
        }
        // An empty zone means the device's zone. TimeZone.getTimeZone turns an unknown ID into
        // GMT.
        TimeZone zone = TextUtils.isEmpty(businessHours.getTimeZone()) ? TimeZone.getDefault() : TimeZone.getTimeZone(businessHours.getTimeZone());
        Calendar now = Calendar.getInstance(zone);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        dayFormat.setTimeZone(zone);
        // Holidays are compared as "dd-MM-yyyy" strings in the portal's zone, and non-string
        // entries are skipped.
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
        // A day without a start or an end counts as closed.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return false;
        }
        // Zero-padded "HH:mm" strings sort in time order, e.g. "09:05" < "17:30", so the stored
        // times must be padded too. The start is inclusive and the end exclusive: at 17:30 with
        // end "17:30", chat is off.
        String current = String.format(Locale.ENGLISH, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        return current.compareTo(start) >= 0 && current.compareTo(end) < 0;
    }

    /** A day's "HH:mm" from the business hours' time details (read through Gson's own key names). */
    private static String dayTime(BusinessHoursTimeDetails details, String key) {
        // Serialises the whole object to look one key up by name. Keys therefore follow
        // BusinessHoursTimeDetails' serialised names, and a missing key gives null.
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

    // ---- members the SDK screens use ----

    private final HashMap<Long, List<PreFillTicketFiled>> preFillTicketFieldsList = new HashMap<>();

    /** Dark when the theme's primary text is light. */
    public static boolean isDarkTheme(Context context) {
        TypedValue value = new TypedValue();
        // A theme without isLightTheme counts as light; data 0 means false.
        if (!context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)) {
            return false;
        }
        return value.data == 0;
    }

    /** A colour attribute of the current theme, or the given colour resource when the theme lacks it. */
    public static int getThemeColor(Context context, int attrRes, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, value, true)) {
            // A nonzero resourceId means the attribute points to a colour resource, which
            // ContextCompat resolves. Otherwise data holds the raw ARGB.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    /** A colour attribute of the current theme (0 when absent). */
    public static int getThemedColor(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, value, true)) {
            // 0 is also transparent black, so an absent attribute and a transparent one look
            // alike.
            return 0;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The "powered by" strip is not shown. */
    public static boolean showPoweredBy() {
        return false;
    }

    public static int dpToPx(Context context, int dp) {
        // e.g. 20 dp at density 2.625 is 52.5, which rounds to 53 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void openDeskNavigation(Activity activity, int moduleIndex) {
        openDeskNavigation(activity, moduleIndex, null);
    }

    /** Opens the SDK's main container on a module (0 Help Center, 1 Community, 3 My Tickets). */
    public static void openDeskNavigation(Activity activity, int moduleIndex, HashMap screenSpecificConfig) {
        Intent intent = new Intent(activity, DeskNavigationActivity.class);
        intent.putExtra(DeskConstants.MODULE_TO_BE_OPENED, moduleIndex);
        if (screenSpecificConfig != null) {
            // A HashMap is Serializable, so it travels as a Serializable extra, and its contents
            // must be serialisable too.
            intent.putExtra(DeskConstants.SCREEN_SPECIFIC_CONFIG, screenSpecificConfig);
        }
        activity.startActivity(intent);
    }

    /** For example 1536 gives "1.5 KB". */
    public static String readableFileSize(long size) {
        // Zero and negative sizes both give "0 B".
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is floor(log base 1024 of size), capped at TB. 1536 gives 1.06, so group 1
        // ("1.5 KB"); 1023 gives group 0 ("1,023 B"). Beyond that, e.g. 2048 TB stays in TB.
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        // DecimalFormat follows the device locale, so "1.5" may show as "1,5".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** The file-type icon of a file name. */
    public static int getAttachmentResource(String fileName) {
        // getMimeType needs a non-null fileName.
        String mimeType = getMimeType(fileName);
        if (mimeType != null && mimeType.startsWith("image/")) {
            return R.drawable.desk_ic_image;
        } else if ("application/pdf".equals(mimeType)) {
            return R.drawable.desk_ic_pdf;
        }
        return R.drawable.desk_ic_file;
    }

    /** Background colours of the letter avatars, by first letter. */
    public static HashMap<String, String> getColorMap() {
        HashMap<String, String> colorMap = new HashMap<>();
        // 26 letters share 13 colours by (letter - 'A') % 13, so A and N match. A letter's upper
        // and lower case share a colour, and non-letters have no entry. Each call builds a new
        // map.
        String[] colors = {"#E57373", "#F06292", "#BA68C8", "#9575CD", "#7986CB", "#64B5F6", "#4FC3F7", "#4DD0E1", "#4DB6AC",
                "#81C784", "#AED581", "#FF8A65", "#A1887F"};
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            String color = colors[(letter - 'A') % colors.length];
            colorMap.put(String.valueOf(letter), color);
            colorMap.put(String.valueOf(Character.toLowerCase(letter)), color);
        }
        return colorMap;
    }

    /** Prepares an editor or article view: scripts on (the editor runs in the page); the base address is not used. */
    public static void setWebViewProps(Context context, ZDRichTextEditor webView, String baseUrl) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    /** An avatar without a photo: the first letter of the name on a coloured circle. */
    public static void showLogoText(String name, ImageView image, TextView letterView) {
        // In some locales upper-casing gives a letter outside A–Z, e.g. Turkish "i" becomes "İ".
        // Such letters, and "?", have no colour, so the background stays as it is.
        String letter = TextUtils.isEmpty(name) || name.trim().isEmpty() ? "?" : name.trim().substring(0, 1).toUpperCase(Locale.getDefault());
        image.setVisibility(View.GONE);
        letterView.setVisibility(View.VISIBLE);
        letterView.setText(letter);
        String color = getColorMap().get(letter);
        // mutate() keeps the new colour from reaching other views that share this drawable's
        // state.
        if (color != null && letterView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) letterView.getBackground().mutate()).setColor(Color.parseColor(color));
        }
    }

    /** The icon of a ticket's channel, or -1 when there is none for it. */
    public static int getChannelImgSrc(String channel) {
        if (channel == null) {
            return -1;
        }
        // Locale.ENGLISH keeps "email" from becoming "EMAİL" under a Turkish locale.
        switch (channel.toUpperCase(Locale.ENGLISH)) {
            case "EMAIL":
                return R.drawable.desk_ic_channel_email;
            case "WEB":
            case "WEB FORM":
            case "PORTAL":
                return R.drawable.desk_ic_channel_web;
            case "PHONE":
                return R.drawable.desk_ic_channel_phone;
            case "CHAT":
                return R.drawable.desk_ic_channel_chat;
            default:
                return -1;
        }
    }

    /** A menu entry with an icon before its text. */
    public static CharSequence menuIconWithText(Drawable drawable, String title, Context context) {
        int size = dpToPx(context, 20);
        drawable.setBounds(0, 0, size, size);
        // The icon span replaces the first of the four spaces, and the other three separate it
        // from the title.
        SpannableString text = new SpannableString("    " + title);
        text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The SDK's theme, with the host app's theme (setThemeResource) laid over it. */
    public void checkAndSetTheme(Activity activity) {
        // Must run before the activity inflates its views. The order matters: SDK theme, then the
        // host style overriding it, then NoActionBar last so it wins over the host.
        activity.setTheme(R.style.DeskTheme_Light);
        int hostTheme = ZohoDeskPortalSDK.getInstance(context).getThemeResource();
        if (hostTheme != 0) {
            activity.getTheme().applyStyle(hostTheme, true);
            // the screens set their own toolbars: a host theme with an action bar must not bring one
            activity.getTheme().applyStyle(R.style.DeskTheme_NoActionBar, true);
        }
    }

    /** The configured language, else the device's. */
    public Locale getLocale() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        if (config != null && !TextUtils.isEmpty(config.getLang())) {
            // Only a language code is used, with no country.
            return new Locale(config.getLang());
        }
        return Locale.getDefault();
    }

    /** Copy/cut are taken out of text selections when the host's config extras say so. */
    public boolean isClipboardDisabled() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        // Only a Boolean true counts; the string "true" does not.
        return config != null && config.getExtras() != null && Boolean.TRUE.equals(config.getExtras().get("disableClipboard"));
    }

    /**
     * Like the checks below, a missing config shows everything.
     */
    public boolean isShowKB() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        return config == null || config.isShowKB();
    }

    public boolean isShowMyTickets() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        return config == null || config.isShowMyTickets();
    }

    public boolean isShowCreateTicket() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        return config == null || config.isShowCreateTicket();
    }

    public boolean showNavDrawer() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        return config == null || config.isShowNavDrawer();
    }

    /** The uploaded attachments in the order they were picked. */
    public List<DeskAttachment> getAttachmentsListToSend(HashMap<Integer, DeskAttachment> attachments) {
        List<DeskAttachment> list = new ArrayList<>();
        if (attachments != null) {
            // Keys are sorted because the key is the pick order and HashMap iteration has none.
            List<Integer> keys = new ArrayList<>(attachments.keySet());
            Collections.sort(keys);
            for (Integer key : keys) {
                list.add(attachments.get(key));
            }
        }
        return list;
    }

    /** Name, size and type of a captured photo; null when it cannot be read. */
    /**
     * Sets a picked file's name and size from its provider's row. A value whose column the provider
     * doesn't give stays unset, and without a name the last part of the uri names the file.
     */
    public void readNameAndSize(Uri uri, DeskLocalAttachment attachment) {
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATA};
        // Exceptions from the query are not caught here and reach the caller.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                if (nameIndex >= 0) {
                    attachment.setName(cursor.getString(nameIndex));
                }
                if (sizeIndex >= 0) {
                    attachment.setSize(cursor.getLong(sizeIndex));
                }
            }
        }
        // Also covers a name column whose value is null.
        if (attachment.getName() == null) {
            attachment.setName(uri.getLastPathSegment());
        }
    }

    public DeskLocalAttachment getFileDataFrmFileCam(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // A null projection returns every column; only the OpenableColumns ones are read.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DeskLocalAttachment attachment = new DeskLocalAttachment();
            attachment.setDataUri(uri);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            attachment.setName(nameIndex >= 0 ? cursor.getString(nameIndex) : uri.getLastPathSegment());
            // The size is 0 when the provider gives none.
            attachment.setSize(sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0);
            String mimeType = resolver.getType(uri);
            // The provider's type comes first, then the extension. A null name makes getMimeType
            // throw, which the catch below turns into a null result.
            attachment.setMimeType(mimeType != null ? mimeType : getMimeType(attachment.getName()));
            return attachment;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The log file the host asked to attach to new tickets (DeskConfig's logsFilePath), if any. */
    public String getLogsFilepath() {
        DeskConfig config = ZohoDeskPortalSDK.getInstance(context).getDeskConfig();
        return config == null ? null : config.getLogsFilePath();
    }

    /** Prefill values that passed validateAndAddToPreFill, per department. */
    public HashMap<Long, List<PreFillTicketFiled>> getPreFillTicketFieldsList() {
        // Lives as long as the singleton. Each department's list is replaced on every
        // validateAndAddToPreFill call.
        return preFillTicketFieldsList;
    }

    /** Keeps the department's prefill values whose field exists in its form and, for pick lists, whose value is allowed. */
    public void validateAndAddToPreFill(ArrayList<DeskTicketFieldResponse> fields, List<PreFillTicketFiled> preFills, long departmentId) {
        List<PreFillTicketFiled> valid = new ArrayList<>();
        if (fields != null && preFills != null) {
            for (PreFillTicketFiled preFill : preFills) {
                for (DeskTicketFieldResponse field : fields) {
                    if (field.getApiName() != null && field.getApiName().equals(preFill.getFieldApiName())) {
                        // "Picklist" is matched ignoring case. Values compare as String.valueOf,
                        // so a prefill of 5 matches "5", and null allowed values accept anything.
                        boolean pickList = "Picklist".equalsIgnoreCase(field.getType());
                        if (!pickList || field.getAllowedValues() == null || field.getAllowedValues().contains(String.valueOf(preFill.getFieldValue()))) {
                            valid.add(preFill);
                        } else {
                            checkAndLogMessage("Prefill value of '" + field.getDisplayLabel() + "' is not one of its values");
                        }
                        // Each prefill is checked against the first field with its api name.
                        // Prefills naming no field are dropped without a log.
                        break;
                    }
                }
            }
        }
        // Stores an empty list when fields or preFills are null.
        preFillTicketFieldsList.put(departmentId, valid);
    }

    /** "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (the server's form) when isServerFormat, else "dd/MM/yyyy hh:mm a". */
    public boolean isValidDateTime(String value, boolean isServerFormat) {
        return parses(value, isServerFormat ? SERVER_TIME_FORMAT : "dd/MM/yyyy hh:mm a");
    }

    /** "dd/MM/yyyy". */
    public boolean isValidDate(String value) {
        return parses(value, "dd/MM/yyyy");
    }

    private static boolean parses(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Strict, so a day of 32 or month 13 fails instead of rolling over.
        format.setLenient(false);
        try {
            format.parse(value);
            return true;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** A number with at most maxLength digits before the point and decimalPlaces after it. */
    public boolean isValidDecimal(String value, Integer maxLength, Integer decimalPlaces) {
        // The empty string matches the pattern and passes.
        if (value == null || !value.matches("-?\\d*(\\.\\d*)?") || value.equals("-") || value.equals(".")) {
            return false;
        }
        // The minus is removed so it doesn't count as a digit. The -1 limit keeps the empty part
        // of "5.", giving ["5", ""]. With maxLength 3 and 2 places, "-123.45" passes and "1234"
        // fails.
        String[] parts = value.replace("-", "").split("\\.", -1);
        if (maxLength != null && parts[0].length() > maxLength) {
            return false;
        }
        return decimalPlaces == null || parts.length < 2 || parts[1].length() <= decimalPlaces;
    }

    /** A number from 0 to 100. */
    public boolean isValidPercent(String value) {
        try {
            // parseDouble also reads "1e2" (100, passes) and "NaN" (fails both comparisons).
            double percent = Double.parseDouble(value);
            return percent >= 0 && percent <= 100;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /** Milliseconds of a server time (null when empty). */
    public Long getDisplayTime(String serverTime) {
        // An unparsable time still yields 0 from convertTimeToLong, not null.
        return TextUtils.isEmpty(serverTime) ? null : convertTimeToLong(serverTime);
    }

    /** "just now", "5 min ago", "3 hours ago", "2 days ago", else the date. */
    public String calculateTimeElapsed(Context context, Long time, boolean withTime) {
        if (time == null) {
            return "";
        }
        // A future time gives a negative elapsed time, shown as "just now". 90 s gives "1 min
        // ago", and 7 days or more shows the date.
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed < 60_000L) {
            return "just now";
        } else if (elapsed < 3_600_000L) {
            return (elapsed / 60_000L) + " min ago";
        } else if (elapsed < 86_400_000L) {
            return (elapsed / 3_600_000L) + " hours ago";
        } else if (elapsed < 7 * 86_400_000L) {
            return (elapsed / 86_400_000L) + " days ago";
        }
        return new SimpleDateFormat(withTime ? "dd MMM yyyy hh:mm a" : "dd MMM yyyy", getLocale()).format(time);
    }

    public String getFullDisplayDate(Long time) {
        return time == null ? "" : new SimpleDateFormat("dd MMM yyyy hh:mm a", getLocale()).format(time);
    }

    /** Background colour of a topic's status label. */
    public String getStatusBG() {
        // Drops the two alpha digits, e.g. 0xFF2196F3 gives "ff2196f3" and then "#2196f3".
        return "#" + Integer.toHexString(getThemeColor(context, R.attr.colorAccent, R.color.desk_light_theme_accentColor)).substring(2);
    }
}
