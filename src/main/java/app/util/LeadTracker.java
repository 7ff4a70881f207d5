/*
 * Wraps the preferences store in a second singleton that writes each attribution value as a string
 * under its fixed key, and returns the project number it was built with. initialize must run
 * before getInstance, which otherwise throws IllegalStateException. A repeat initialize call
 * rebuilds the tracker only when the store instance has changed, so a second call with another
 * project number keeps the first one.
 */
package app.util;

import android.content.Context;

/**
 * Keeps the attribution values the ad-attribution listener reports (lead source, campaign, install
 * time, QR id, sub source, advertising id) in the app preferences; AppsFlyerUtils reads them back.
 */
public class LeadTracker {

    private static LeadTracker instance;

    private final FivePaisaPreferences preferences;
    private final String projectNumber;

    private LeadTracker(Context context, String projectNumber) {
        this.preferences = FivePaisaPreferences.getInstance(context);
        this.projectNumber = projectNumber;
    }

    public static synchronized void initialize(Context context, String projectNumber) {
        // Compares store instances by reference: once the store has been rebuilt for a new
        // application context, a new tracker is bound to it.
        if (instance == null || instance.preferences != FivePaisaPreferences.getInstance(context)) {
            instance = new LeadTracker(context, projectNumber);
        }
    }

    public static LeadTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LeadTracker.initialize was not called");
        }
        return instance;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setAdvertisingId(String value) {
        preferences.set(FivePaisaPreferences.ADVERTISING_ID, value);
    }

    public void setLeadSource(String value) {
        preferences.set(FivePaisaPreferences.LEAD_SOURCE, value);
    }

    public void setLeadCampaign(String value) {
        preferences.set(FivePaisaPreferences.LEAD_CAMPAIGN, value);
    }

    public void setInstallTime(String value) {
        preferences.set(FivePaisaPreferences.INSTALL_TIME, value);
    }

    public void setQrId(String value) {
        preferences.set(FivePaisaPreferences.QR_ID, value);
    }

    public void setSubSource(String value) {
        preferences.set(FivePaisaPreferences.SUB_SOURCE, value);
    }

    /**
     * Package-private read of any key, returning "" when the key is absent.
     */
    String get(String key) {
        return preferences.get(key);
    }
}
