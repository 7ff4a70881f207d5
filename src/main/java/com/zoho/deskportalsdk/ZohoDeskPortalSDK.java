package com.zoho.deskportalsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zoho.accounts.clientframework.IAMErrorCodes;
import com.zoho.accounts.clientframework.IAMOAuth2SDK;
import com.zoho.accounts.clientframework.IAMToken;
import com.zoho.accounts.clientframework.IAMTokenCallback;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskProfileResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.PreFillTicketFiled;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import java.util.HashMap;
import java.util.List;

/**
 * The help-desk SDK's entry point: the host app initialises it with its org id, app key, data centre and
 * configuration; the data layer asks it for the server's address, the signed-in user's token and the live chat.
 */
public class ZohoDeskPortalSDK {

    /**
     * Each data centre's server address is a string resource, read by getDomain.
     */
    public enum DataCenter {
        US(R.string.desk_domain_us),
        IN(R.string.desk_domain_in);

        final int domainRes;

        DataCenter(int domainRes) {
            this.domainRes = domainRes;
        }
    }

    public static class Logger {
        /**
         * Process-wide, and never turned back off once enabled.
         */
        private static boolean logsEnabled;

        public static void enableLogs() {
            logsEnabled = true;
        }

        public static boolean isLogsEnabled() {
            return logsEnabled;
        }
    }

    /**
     * Holds only the application context, so no Activity is kept alive by it.
     */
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
        // Only the first caller's context is used; later calls get the same instance.
        if (instance == null) {
            instance = new ZohoDeskPortalSDK(context);
        }
        return instance;
    }

    /** The server's address for the chosen data centre (a resource), ending with "/". */
    public static String getDomain() {
        // Reads the static field directly, so getInstance must already have run; otherwise this
        // throws NullPointerException.
        ZohoDeskPortalSDK sdk = instance;
        // Until initDesk runs, dataCenter is US.
        return sdk.context.getString(sdk.dataCenter.domainRes);
    }

    /** Keeps the host app's keys (a different app or org wipes the local data) and fetches the portal's settings. */
    public void initDesk(long orgId, String appKey, DataCenter dataCenter, DeskConfig deskConfig) {
        this.orgId = orgId;
        this.appKey = appKey;
        this.dataCenter = dataCenter;
        this.deskConfig = deskConfig;
        DeskBaseRepository.getInstance(context).saveAppKeys(orgId, appKey);
    }

    /** Hands the portal's client to the sign-in service; true when a user is already signed in there. */
    public boolean initIAMSDK(String clientId, String clientSecret, String portalId) {
        IAMOAuth2SDK iam = IAMOAuth2SDK.getInstance(context);
        // Run initDesk first, so that getDomain gives the chosen data centre and not the default
        // US.
        iam.init(getDomain(), clientId, clientSecret, portalId);
        return iam.isUserSignedIn();
    }

    /** Signs the host app's user in with its user token, then loads the user's help-desk profile. */
    public void setUserToken(String userToken, final DeskCallback.DeskSetUserCallback callback) {
        IAMOAuth2SDK.getInstance(context).signIn(getDomain(), userToken, new IAMTokenCallback() {
            @Override
            public void onTokenFetchInitiated() {
            }

            @Override
            public void onTokenFetchComplete(IAMToken token) {
                // The profile is requested only after the token arrives. The callback's result
                // then comes from getProfileInfo.
                DeskBaseRepository.getInstance(context).getProfileInfo(callback);
            }

            @Override
            public void onTokenFetchFailed(IAMErrorCodes errorCode) {
                // A failed sign-in reaches the callback as a DeskException carrying the error's
                // description.
                callback.onException(new DeskCallback.DeskException(errorCode.getDescription()));
            }
        });
    }

    /** Whether the user's help-desk profile has been loaded. */
    public boolean isUserSignedIn() {
        return DeskFileHandler.getInstance(context).isUserSignedIn();
    }

    /**
     * The callback is handed straight to the sign-in service's getToken.
     */
    public void startOuthToken(IAMTokenCallback callback) {
        IAMOAuth2SDK.getInstance(context).getToken(callback);
    }

    /** Signs the user out and drops what was kept for them. */
    public void removeUserPrivate() {
        IAMOAuth2SDK.getInstance(context).signOut();
        DeskFileHandler.getInstance(context).clearPreference();
        DeskPortalSDKDatabase.getInMemoryDatabase(context).deleteAllData();
    }

    /** Starts the live chat when the portal has keys for it. */
    public void initLiveChat(String appKey, String accessKey, String portalName) {
        // If either key is empty, nothing starts and the live-chat flag is not set.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accessKey)) {
            // context is the application context, which is what the cast to Application relies on.
            ZohoLiveChat.init((Application) context, appKey, accessKey);
            DeskFileHandler.getInstance(context).isLiveChatInitiated(true);
        }
    }

    public void setChatUserName(DeskProfileResponse profile) {
        // profile must not be null.
        ZohoLiveChat.Visitor.setName(profile.getFullName());
        ZohoLiveChat.Visitor.setEmail(profile.getEmailId());
    }

    public void startLiveChat() {
        ZohoLiveChat.Chat.show();
    }

    /**
     * 0 until set.
     */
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

    // ---- members the SDK screens use ----
    // The app registers no event or add-ticket callback and hands in no field lists, so the events go nowhere
    // and the new-ticket form shows its fields as the server gives them.

    private final HashMap<Long, List<String>> ticketFieldsListTobeShown = new HashMap<>();
    private final HashMap<Long, List<PreFillTicketFiled>> preFillTicketFieldsList = new HashMap<>();

    public void checkAndTriggerEvent(ZDeskEvents.ScreenName screen, ZDeskEvents.Event event, ZDeskEvents.SourceOfTheEvent source, ZDeskEvents.ActionName action, String entityId, String entityName) {
    }

    public void triggerAddTicketCallback(DeskTicketResponse ticket, DeskErrorModel error) {
    }

    /**
     * Returns the live map, so whatever a caller puts in is what the screens see.
     */
    public HashMap<Long, List<String>> getTicketFieldsListTobeShown() {
        return ticketFieldsListTobeShown;
    }

    public HashMap<Long, List<PreFillTicketFiled>> getPreFillTicketFieldsList() {
        return preFillTicketFieldsList;
    }
}
