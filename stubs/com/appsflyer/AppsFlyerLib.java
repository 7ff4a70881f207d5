// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk 5.x), which is not
// available here: only the members the app calls. It sends nothing; the conversion listener is kept
// but never called, as no attribution data ever arrives.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.UUID;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private boolean debugLog;
    private String customerUserId;
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private String uid;
    private boolean tracking;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            // This makes a new random id for each process, while the SDK keeps one id per install.
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void startTracking(Application application) {
        tracking = true;
    }
}
