package app.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads back what LeadTracker stored from the attribution data: the lead source as a plain label,
 * and query-string fragments (each starting with '&', or empty) appended to the sign-up URL params.
 */
public class AppsFlyerUtils {

    private static final AppsFlyerUtils INSTANCE = new AppsFlyerUtils();

    public static AppsFlyerUtils getInstance() {
        return INSTANCE;
    }

    private String value(String key) {
        String v = LeadTracker.getInstance().get(key);
        // Missing values become empty, so param drops them.
        return v == null ? "" : v;
    }

    private static String param(String name, String value) {
        // An empty value adds nothing. Others are URL-encoded, so ("QR_Id", "a b") gives
        // "&QR_Id=a%20b".
        return TextUtils.isEmpty(value) ? "" : "&" + name + "=" + Uri.encode(value);
    }

    public String getLeadSource() {
        return value(FivePaisaPreferences.LEAD_SOURCE);
    }

    public String getLeadSourceParams() {
        // The plain label, not a query-string fragment.
        return getLeadSource();
    }

    public String getLeadCampaignParams() {
        return param("Lead_Source", getLeadSource()) + param("Lead_Campaign", value(FivePaisaPreferences.LEAD_CAMPAIGN));
    }

    public String getPartnerLeadParams() {
        return getLeadCampaignParams()
                + param("Sub_Source", value(FivePaisaPreferences.SUB_SOURCE))
                + param("QR_Id", value(FivePaisaPreferences.QR_ID))
                + param("Install_Time", value(FivePaisaPreferences.INSTALL_TIME))
                + param("Advertising_Id", value(FivePaisaPreferences.ADVERTISING_ID));
    }
}
