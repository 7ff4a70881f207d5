package app.main.core.util;

import android.content.Context;

import app.util.AppUtils;

/**
 * Connectivity check used by the scan screen.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True only when an active network reports itself connected.
     */
    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
