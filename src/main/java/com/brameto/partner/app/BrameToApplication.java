/*
 * Sets up process-wide services when the app starts: onCreate stores the instance for the static
 * getInstance, gives the preferences singleton a context, builds the network injector, touches
 * Crashlytics, creates the online data service, sets up AppsFlyer attribution feeding LeadTracker,
 * and sends user properties to analytics. The order matters because later steps read preferences
 * and call getInstance. MultiDex is installed in attachBaseContext, before onCreate. Zoho Desk is
 * not started here; a caller must invoke initZohoDesk with account details, which fills the static
 * deskPortal.
 */
package com.brameto.partner.app;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.network.api.OnlineDataServicesImpl;
import app.common.lib.network.DaggerNetworkComponent;
import app.network.NetworkInjector;
import app.network.ServiceModule;
import app.util.AnalyticsTracker;
import app.util.FivePaisaPreferences;
import app.util.Constants;
import app.util.LeadTracker;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.brameto.partner.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zoho.deskportalsdk.DeskConfig;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;

import java.util.Map;

public class BrameToApplication extends MultiDexApplication {


    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static BrameToApplication instance;
    public static BrameToApplication getInstance(){
        return instance;
    }

    /**
     * Stays null until initZohoDesk is called.
     */
    public static ZohoDeskPortalSDK deskPortal;

    /**
     * Assigned in onCreate; getAppComponent returns null before that.
     */
    private NetworkInjector appComponent;

    private void initStartup(){
        // The new object is not kept, so only what its constructor does has any effect.
        new OnlineDataServicesImpl(this);
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().setDebugLog(false);
        // The customer id comes from preferences, which onCreate gave a context just before this
        // method runs.
        AppsFlyerLib.getInstance().setCustomerUserId(FivePaisaPreferences.getInstance().getCustomerId());

        // LeadTracker is initialized before the listener is registered so that its getInstance
        // setters have an object to act on.
        LeadTracker.initialize(this, Constants.getProjectNumber());
        LeadTracker.getInstance().setAdvertisingId(AppsFlyerLib.getInstance().getAppsFlyerUID(this));

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {

                for (String attrName : map.keySet()) {
                    // instanceof is false for null and for non-String values, so such attributes
                    // are skipped.
                    if(map.get(attrName) instanceof String){ // used to skip null values
                        String attrValue = (String) map.get(attrName);

                        if(attrValue!=null){
                            if (attrName.equalsIgnoreCase("media_source")) {
                                // An empty value, "none", or any text containing "not set" falls
                                // back to "Partner Program"; for example "(not set)" is replaced,
                                // while "google" is kept.
                                if (!TextUtils.isEmpty(attrValue) && !attrValue.equals("none") && !attrValue.contains("not set")) {
                                    LeadTracker.getInstance().setLeadSource((String) attrValue);
                                }else{
                                    LeadTracker.getInstance().setLeadSource("Partner Program");
                                }
                            }

                            if (attrName.equalsIgnoreCase("campaign")) LeadTracker.getInstance().setLeadCampaign((String) attrValue);
                            if (attrName.equalsIgnoreCase("install_time")) LeadTracker.getInstance().setInstallTime((String)attrValue);
                            // Both keys set the same field, so if both are present the value met
                            // later in the map's iteration order wins.
                            if (attrName.equalsIgnoreCase("QR_id") || attrName.equalsIgnoreCase("af_sub1")) LeadTracker.getInstance().setQrId((String)attrValue);
                            if (attrName.equalsIgnoreCase("pid")) LeadTracker.getInstance().setSubSource((String)attrValue);
                        }
                    }
                }
            }

            // Failures and app-open attributions are ignored; LeadTracker then keeps whatever
            // values it already has.
            @Override
            public void onConversionDataFail(String s) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {

            }

            @Override
            public void onAttributionFailure(String s) {

            }
        };

        AppsFlyerLib.getInstance().init(Constants.getApiKey(),
                conversionListener, getApplicationContext());

        // Tracking starts only after init has registered the listener, so conversion data reaches
        // it.
        AppsFlyerLib.getInstance().startTracking(this);
    }

    public NetworkInjector getAppComponent()
    {
        return appComponent;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here lets classes from secondary dex files load before onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first because the analytics step below calls getInstance().
        instance = this;

        // Gives FivePaisaPreferences a context before the no-argument getInstance() calls in
        // initAppsFlyer and below.
        FivePaisaPreferences.getInstance(instance.getApplicationContext());
        appComponent = DaggerNetworkComponent.builder().setModule(new ServiceModule(this)).build();

        FirebaseCrashlytics.getInstance();
        initStartup();
        initAppsFlyer();

        AnalyticsTracker mTracker = new AnalyticsTracker(getInstance().getApplicationContext());
        // Reads preferences that were given a context at the start of onCreate.
        mTracker.sendUserProperties(FivePaisaPreferences.getInstance());
    }


    public void initZohoDesk(long accountID, String portalKey, ZohoDeskPortalSDK.DataCenter region){
        ZohoDeskPortalSDK.Logger.enableLogs();
        // The portal is configured without the navigation drawer and with the community section
        // shown.
        DeskConfig config = new DeskConfig.Builder().showNavDrawer(false).showCommunity(true).build();
        deskPortal = ZohoDeskPortalSDK.getInstance(this);
        deskPortal.initDesk(accountID, portalKey, region, config);
        // The theme is applied after initDesk, on the same SDK instance.
        deskPortal.setThemeResource(R.style.zohoTheme);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
