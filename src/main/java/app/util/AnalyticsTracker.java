package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Thin analytics wrapper: user properties from the preferences and named events with their
 * parameters. No analytics SDK is part of the app, so events go to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public void sendUserProperties(FivePaisaPreferences preferences) {
        // Null preferences send nothing.
        if (preferences != null) {
            Log.d(TAG, "user client_code=" + preferences.getClientCode() + " user_state=" + preferences.getUserState());
        }
    }

    public void logEvent(Bundle params, String eventName) {
        // Bundle's toString lists the parameters, and a null bundle logs as "null".
        Log.d(TAG, eventName + " " + params);
    }
}
