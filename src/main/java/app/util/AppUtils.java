/*
 * Static helpers the screens call directly; the class keeps no state of its own beyond two
 * compiled patterns. Validators trim their input and treat null as invalid. The version and IP
 * lookups return an empty string instead of throwing. The date helpers use Locale.US so that
 * digits and month names do not follow the device language.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import app.network.api.ApiService;
import app.network.api.OnlineDataServicesImpl;

/**
 * Static helpers of the screens: the partner-server service, connectivity, input checks, keyboard,
 * the loading animation, device values and the encodings the requests carry.
 */
public final class AppUtils {

    /**
     * Exactly ten ASCII digits after trimming; "0123456789" passes, while "+910123456789" fails
     * because of the plus sign and extra digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^[0-9]{10}$");
    /**
     * Three to twelve letters or digits; "AB1" passes, while "AB" and "AB-12" fail.
     */
    private static final Pattern CLIENT_CODE = Pattern.compile("^[A-Za-z0-9]{3,12}$");

    private AppUtils() {
    }

    /** The service every screen sends its partner-server requests through. */
    public static ApiService getAnalytics() {
        return OnlineDataServicesImpl.getInstance();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing; a connected active
        // network means a link is up, not that the server answers.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void startBullAnimation(View view) {
        if (view == null) return;
        // Shown first because stopBullAnimation leaves the view GONE; pivoting at half the view's
        // own width and height spins it about its centre, one turn per second until cleared.
        view.setVisibility(View.VISIBLE);
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }

    public static void stopBullAnimation(View view) {
        if (view == null) return;
        // Removes the infinite rotation started by startBullAnimation; hiding the view alone would
        // leave the animation attached to it.
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity has a focused view to take a window token from, so any other context
        // makes this a no-op.
        if (imm == null || !(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        // Falls back to the decor view so the keyboard still closes when nothing has focus; views
        // in one window share its token.
        if (focus == null) focus = ((Activity) context).getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) return;
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isValidEmail(String value) {
        // A value of only spaces passes the empty check, is trimmed to "" and then fails the
        // pattern.
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public static boolean isValidMobile(String value) {
        return value != null && MOBILE.matcher(value.trim()).matches();
    }

    /** An e-mail address or a client code. */
    public static boolean isValidContact(String value) {
        return isValidEmail(value) || (value != null && CLIENT_CODE.matcher(value.trim()).matches());
    }

    /** An e-mail address, a client code or a mobile number. */
    public static boolean isValidMobileOrEmail(String value) {
        // "0123456789" already passes isValidContact, since ten digits also match the client-code
        // pattern.
        return isValidContact(value) || isValidMobile(value);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isPresent(String value) {
        return isNotEmpty(value);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName yields "" just like a missing package, so callers
            // never get null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getIpAddress(boolean useIPv4) {
        try {
            // Takes the first non-loopback address of the requested family in interface
            // enumeration order, so with several networks the choice depends on that order.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    boolean isV4 = address instanceof Inet4Address;
                    if (useIPv4 == isV4) {
                        String text = address.getHostAddress();
                        // IPv6 text may carry a zone suffix; "fe80::1%wlan0" is cut at '%' to
                        // "fe80::1".
                        int zone = text.indexOf('%');
                        return zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address matches or enumeration throws, including when the interface list
        // is null; "" means unknown.
        return "";
    }

    public static String getLocalIpAddress() {
        return getIpAddress(true);
    }

    /**
     * Encodes a credential for the login and password requests (UTF-8, Base64); the partner server
     * decodes it.
     */
    public static String encryptString(String value) {
        if (value == null) return null;
        // NO_WRAP keeps the output on one line without line breaks; "ab" becomes "YWI=".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Re-formats a date from one pattern to another; input that does not parse is returned unchanged. */
    public static String reformatDate(String value, String fromPattern, String toPattern) {
        if (TextUtils.isEmpty(value)) return value;
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.US);
            // Strict parsing rejects out-of-range parts such as day 32 instead of rolling them
            // into the next month, so such input comes back unchanged.
            from.setLenient(false);
            Date date = from.parse(value);
            return new SimpleDateFormat(toPattern, Locale.US).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    public static String formatDateDdMmYy(long millis) {
        return new SimpleDateFormat("ddMMyy", Locale.US).format(new Date(millis));
    }

    /** Upper-case hex MD5 of the text. */
    public static String generateCheckSum(String value) {
        try {
            // A null value throws inside the try and yields "" like any other failure.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02X pads each byte to two upper-case hex digits, so a successful result is always
            // 32 characters.
            for (byte b : digest) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Wipes the stored session. */
    public static void clearPreferences(Context context) {
        FivePaisaPreferences.getInstance(context).clearAll();
    }

    /** Deletes a file or folder tree; true also when nothing was there. */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) return true;
        // listFiles is null for a plain file, so a file goes straight to its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that cannot be deleted, leaving the remaining siblings
                // and the parent in place.
                if (!deleteRecursive(child)) return false;
            }
        }
        // The folder is deleted only after its children, since a non-empty folder cannot be
        // removed.
        return file.delete();
    }

    /** A dialog whose positive button opens the app's settings page. */
    public static void showAlertDialog(final Activity activity, String title, String message, String positiveText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** No remote settings service is wired in; the splash always goes on, so the action runs at once. */
    public static void fetchRemoteConfig(Activity activity, com.brameto.partner.services.Action action) {
        action.perform();
    }
}
