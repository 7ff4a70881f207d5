package com.zoho.deskportalsdk;

import android.content.Context;

/**
 * The help-desk SDK's entry point: the host app initialises it with its org id, app key, data centre and
 * configuration; the data layer asks it for the server's address.
 */
public class ZohoDeskPortalSDK {

    public enum DataCenter {
        US(R.string.desk_domain_us),
        IN(R.string.desk_domain_in);

        final int domainRes;

        DataCenter(int domainRes) {
            this.domainRes = domainRes;
        }
    }

    public static class Logger {
        private static boolean logsEnabled;

        public static void enableLogs() {
            logsEnabled = true;
        }

        public static boolean isLogsEnabled() {
            return logsEnabled;
        }
    }

    private static ZohoDeskPortalSDK instance;

    private final Context context;
    private long orgId;
    private String appKey;
    private DataCenter dataCenter = DataCenter.US;
    private DeskConfig deskConfig;
    private int themeResource;

    private ZohoDeskPortalSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Callers pass their Application (or any Context of it). */
    public static synchronized ZohoDeskPortalSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPortalSDK(context);
        }
        return instance;
    }

    /** The server's address for the chosen data centre (a resource), ending with "/". */
    public static String getDomain() {
        ZohoDeskPortalSDK sdk = instance;
        return sdk.context.getString(sdk.dataCenter.domainRes);
    }

    public void initDesk(long orgId, String appKey, DataCenter dataCenter, DeskConfig deskConfig) {
        this.orgId = orgId;
        this.appKey = appKey;
        this.dataCenter = dataCenter;
        this.deskConfig = deskConfig;
    }

    public void setThemeResource(int themeResource) {
        this.themeResource = themeResource;
    }

    public int getThemeResource() {
        return themeResource;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getAppKey() {
        return appKey;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public DeskConfig getDeskConfig() {
        return deskConfig;
    }
}
