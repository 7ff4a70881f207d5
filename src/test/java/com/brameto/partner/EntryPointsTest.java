/*
 * Robolectric tests for the three ways into the app from outside. A deep link must resolve through
 * the manifest to the dispatcher activity and end in Main. A push message must post exactly one
 * notification whose content intent opens the right target. An SMS Retriever broadcast must fill
 * the OTP screen and move the flow on. A local PartnerServer, reached through a system property,
 * issues the OTP that the SMS test feeds back in.
 */
package com.brameto.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.brameto.partner.activities.EnterMobileOTPNewUserActivity;
import com.brameto.partner.activities.Main;
import com.brameto.partner.activities.PortalTest;
import com.brameto.partner.activities.SetPasswordActivity;
import com.brameto.partner.activities.WebViewActivity;
import com.brameto.partner.deeplinks.DeepLinkDispatcherActivity;
import com.brameto.partner.services.MyFCMServiceListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ServiceModule;
import app.util.AppUtils;
import partnerserver.PartnerServer;

/** The ways in from outside — a deep link, a push message, the OTP SMS. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    private static PartnerServer server;
    /**
     * The Robolectric application instance: the tests resolve intents, post notifications and send
     * broadcasts through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = PartnerServer.start(0);
        // Must be set before the application builds its network layer, which the OTP request in
        // the SMS test goes through.
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    /** The manifest routes <deeplink_scheme>://demo to the dispatcher, which opens Main and closes. */
    @Test
    public void demoDeepLinkOpensMain() {
        // The scheme comes from a string resource, so the test follows whatever scheme the build
        // defines.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.deeplink_scheme) + "://demo"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(link, 0);
        // Only the first resolved handler is checked, so the dispatcher must come first among the
        // activities the manifest matches.
        assertEquals(DeepLinkDispatcherActivity.class.getName(), handlers.get(0).activityInfo.name);

        // setup() runs the activity through create, start and resume, which is when the dispatcher
        // routes the link.
        Activity dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity.class, link).setup().get();
        // the router starts Main for the supported host, then the factory's CLEAR_TOP intent (latest first here)
        Intent last = shadowOf(dispatcher).getNextStartedActivity();
        Intent first = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(Main.class.getName(), first.getComponent().getClassName());
        assertEquals(Main.class.getName(), last.getComponent().getClassName());
        // CLEAR_TOP is checked on the later intent only.
        assertTrue((last.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The dispatcher has to close itself once it has started Main.
        assertTrue(dispatcher.isFinishing());
    }

    private Intent pushAndOpen(MyFCMServiceListener service, Map<String, String> data) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means the one notification expected below can only come from this
        // message, even when the service is reused.
        nm.cancelAll();
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The posted notification must have a small icon.
        assertNotNull(n.getSmallIcon());
        // Returns the intent wrapped inside the notification's PendingIntent, which is the screen
        // a tap would open.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** A push with a Url opens it in WebViewActivity, a "Money" link through ACTION_VIEW, none opens Main. */
    @Test
    public void pushNotificationsOpenTheirTargets() {
        // setupService creates the service and runs its onCreate before messages are delivered.
        MyFCMServiceListener service = Robolectric.setupService(MyFCMServiceListener.class);
        Map<String, String> data = new HashMap<>();
        data.put("Msg", "New leads are waiting");
        data.put("Url", "https://page.example/leads");
        // the picture can't be fetched, so the notification falls back to text
        data.put("ImageUrl", "http://127.0.0.1:1/banner.png");
        Intent page = pushAndOpen(service, data);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address is passed to WebViewActivity as the "request_url" extra.
        assertEquals("https://page.example/leads", page.getStringExtra("request_url"));

        data.clear();
        data.put("Msg", "Open the offer");
        // A Url with the "Money" scheme is opened through a plain ACTION_VIEW intent on that
        // address, not through WebViewActivity.
        data.put("Url", "Money://offers");
        Intent view = pushAndOpen(service, data);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("Money://offers", view.getDataString());

        data.clear();
        // The key here is "message", not "Msg", and there is no Url, so the notification falls
        // back to opening Main.
        data.put("message", "Welcome back");
        assertEquals(Main.class.getName(), pushAndOpen(service, data).getComponent().getClassName());
    }

    /** The SMS Retriever's broadcast puts the OTP into the sign-up OTP screen's four boxes, which submits it. */
    @Test
    public void retrievedSmsFillsTheOtpBoxes() throws Exception {
        // The screen reads the mobile number from the "mobile_number" extra.
        Activity otpScreen = Robolectric.buildActivity(EnterMobileOTPNewUserActivity.class,
                new Intent().putExtra("mobile_number", "9123456789")).setup().get();
        // A one-element array, so the anonymous callback can set a flag the test method can read.
        boolean[] sent = new boolean[1];
        // The OTP is requested through the app's own API so that the server holds a code for this
        // number.
        AppUtils.getAnalytics().generateSmsOtp(new IGenerateOTPAppSvc() {
            public <T> void getGenerateOTPSuccess(GenerateSMSOTPResParser r, T tag) { sent[0] = true; }
            public <T> void failure(String message, int code, String api, T tag) { }
            public <T> void noData(String api, T tag) { }
        }, new GenerateSMSOTPReqParser("9123456789", 1, "5PMAPP_Reg", 2, "", "", ""), null);
        // The supplier yields null until the success callback has run.
        PortalTest.await(() -> sent[0] ? true : null);
        // The code the server issued, which the SMS text below carries.
        String otp = server.smsOtp("9123456789");

        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + otp + " is your OTP FA+9qCX9VSu");
        // the broadcast stands in for Play services, which holds the retriever's send permission
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The receiver runs on the main looper, so idling it delivers the broadcast.
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder boxes = new StringBuilder();
        // One character per box, joined in order, must equal the whole OTP.
        for (int id : new int[]{R.id.editOTP1, R.id.editOTP2, R.id.editOTP3, R.id.editOTP4}) {
            boxes.append(((EditText) otpScreen.findViewById(id)).getText());
        }
        assertEquals(otp, boxes.toString());
        // the server accepts it and the screen goes on to set the password
        Intent next = PortalTest.await(() -> shadowOf(otpScreen).getNextStartedActivity());
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The accepted OTP travels on to the password screen as the "sms_otp" extra.
        assertEquals(otp, next.getStringExtra("sms_otp"));
    }
}
