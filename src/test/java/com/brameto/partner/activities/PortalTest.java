/*
 * Tests the partner app's portal screens under Robolectric against a local PartnerServer that is
 * started once for the class. The server's base URL reaches the networking layer through a system
 * property set before any activity runs. Helpers register a client over SMS OTP and quick
 * registration, drive the Login screen to get the intent it starts Main with, grant the portal's
 * permissions, and call the page's "Android" JS interface by reflection. Server replies arrive on
 * other threads, so every network-dependent check goes through await, which polls while idling the
 * main looper.
 */
package com.brameto.partner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.api.library.webservices.generateotpapp.GenerateSMSOTPReqParser;
import com.api.library.webservices.generateotpapp.GenerateSMSOTPResParser;
import com.api.library.webservices.generateotpapp.IGenerateOTPAppSvc;
import com.api.library.webservices.quickregistrationapp.IQuickRegistrationAppSvc;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppReqParser;
import com.api.library.webservices.quickregistrationapp.QuickRegistrationAppResParser;
import com.brameto.partner.R;
import com.brameto.partner.app.BrameToApplication;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.network.ServiceModule;
import app.util.AppUtils;
import app.util.Constants;
import app.util.FivePaisaPreferences;
import partnerserver.PartnerServer;

/** The partner portal home (Main) after a login, its JS bridge, downloads, file chooser, back and failure branches; the portal page and plain page web views. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * Shared by every test and helper in the class. It is started on port 0, so the OS picks a
     * free port, and the actual address is read back through baseUrl.
     */
    static PartnerServer server;
    /**
     * Static and advanced on each login, so every registration in this run uses a mobile number
     * the server has not seen yet, across tests as well.
     */
    private static long nextMobile = 9100000001L;

    @BeforeClass
    public static void startServer() throws Exception {
        // This must run before any activity builds its service client, because the client reads
        // the base URL from this property.
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later classes in the same JVM do not
        // pick up a dead address.
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Loops the main looper until the value appears (server replies arrive on OkHttp threads). */
    public static <T> T await(Callable<T> value) throws Exception {
        // The value is checked before any sleep, so one that is already available returns at once.
        // The loop makes at most 100 tries of 50 ms plus a main-looper idle each, and returns null
        // if the value never appears. Callers then fail on that null.
        T v = null;
        for (int i = 0; i < 100 && (v = value.call()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v;
    }

    /** Registers a client on the server (SMS OTP, quick registration) and returns its client code. */
    static String register(String mobile, String password) throws Exception {
        // A one-slot array lets the local class write the client code and the await lambda read
        // it, since both can only capture effectively final locals.
        String[] code = new String[1];
        // Passed through as the request tag; Rec ignores it.
        Object cb = new Object();
        // A single object receives both the OTP and the registration replies. A failure or no-data
        // reply throws an AssertionError on whichever thread delivers it.
        class Rec implements IGenerateOTPAppSvc, IQuickRegistrationAppSvc {
            boolean otp;
            public <T> void getGenerateOTPSuccess(GenerateSMSOTPResParser r, T tag) { otp = true; }
            public <T> void getQuickRegistrationAppSuccess(QuickRegistrationAppResParser r, T tag) { code[0] = r.getClientCode(); }
            public <T> void failure(String message, int c, String api, T tag) { throw new AssertionError(message); }
            public <T> void noData(String api, T tag) { throw new AssertionError(api); }
        }
        Rec rec = new Rec();
        AppUtils.getAnalytics().generateSmsOtp(rec, new GenerateSMSOTPReqParser(mobile, 1, "5PMAPP_Reg", 2, "", "", ""), cb);
        // The OTP must exist before quick registration, which sends the code the server issued for
        // this mobile (server.smsOtp).
        await(() -> rec.otp ? true : null);
        AppUtils.getAnalytics().quickRegister(rec, new QuickRegistrationAppReqParser(mobile, "", "", "",
                password, "Equity", "", 1, "5PMAPP", 2, "", "", mobile, server.smsOtp(mobile), ""), cb);
        // Returns null if no client code arrives within await's limit.
        return await(() -> code[0]);
    }

    /** Logs a new client in through the Login screen; returns the intent it starts Main with. */
    static Intent loginThroughLoginScreen() throws Exception {
        // Each call uses a fresh mobile number; the password must match the one typed into the
        // login form below.
        String code = register(String.valueOf(nextMobile++), "secret12");
        Activity login = Robolectric.buildActivity(Login.class, new Intent().putExtra("extra_login_type", Constants.LoginMode.LOGIN)).setup().get();
        ((EditText) login.findViewById(R.id.editUsername)).setText(code);
        ((EditText) login.findViewById(R.id.editPassword)).setText("secret12");
        // The login reply is asynchronous, so the started activity is awaited rather than read at
        // once.
        login.findViewById(R.id.btnLogin).performClick();
        Intent main = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * The permissions are granted on the application's shadow, so permission checks made by any
     * activity built afterwards see them as granted.
     */
    static void grantPortalPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static ShadowWebView webView(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /** Calls a method of the "Android" JS interface the way the page's script would. */
    private static void js(ShadowWebView web, String name, Object... args) throws Exception {
        // This is the object the activity registered under the name "Android". If nothing is
        // registered, the getClass call on the next line fails.
        Object bridge = web.getJavascriptInterface("Android");
        // A method is matched by name only, so args must fit that method's parameters; invoke
        // unboxes the boxed arguments.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                // Lets the call reach a method or bridge class that is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    /** A link to another portal page loads in place; a link to an outside site opens in the browser, away from the bridges. */
    private static void outsideLinksOpenInTheBrowser(Activity activity) {
        WebView view = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        // A URL under the server's portal path loads in the same view.
        web.getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "portal/leads");
        assertEquals(server.baseUrl() + "portal/leads", web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/offer");
        // The last loaded URL is unchanged after the outside link, which shows that the link did
        // not load in this view.
        assertEquals(server.baseUrl() + "portal/leads", web.getLastLoadedUrl());
        assertEquals(Uri.parse("https://outside.example/offer"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void afterLoginMainLoadsThePortalAndTheBridgeOpensItsTargets() throws Exception {
        Intent intent = loginThroughLoginScreen();
        // Main is built with Login's intent, so it starts with whatever extras Login put on it.
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        ShadowWebView web = webView(main);
        // a first run asks for the camera (storage needs no grant on this Android); granting it goes on
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        grantPortalPermissions();
        // The grant is delivered by hand with request code 200, because the recorded request alone
        // produces no callback under Robolectric.
        main.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // session check, then AuthRequestToken: the page loaded is the portal URL the server issued
        String url = await(web::getLastLoadedUrl);
        // The URL is passed as the message so a failure shows what was actually loaded.
        assertTrue(url, url.startsWith(server.baseUrl() + "portal?token="));
        // Fetches the issued URL over HTTP from the local server, to check that the token really
        // serves the portal page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Partner portal"));
        }
        outsideLinksOpenInTheBrowser(main);

        js(web, "redirectToGmail", "help@partner.example");
        // Each getNextStartedActivity takes one intent off the queue, so the checks that follow
        // must read the intents in the order the bridge calls made them.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The chooser wraps the actual send intent, which carries the address in EXTRA_EMAIL.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@partner.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        js(web, "openDialer", "18002000");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18002000", dial.getDataString());

        js(web, "renderInNewWindow", "https://page.example/a");
        assertEquals(Uri.parse("https://page.example/a"), shadowOf(main).getNextStartedActivity().getData());

        js(web, "renderInCustomTab", "https://page.example/leads");
        Intent detail = shadowOf(main).getNextStartedActivity();
        // A custom-tab request opens the app's own DetailWebviewActivity with the URL as an extra,
        // not an outside browser.
        assertEquals(DetailWebviewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://page.example/leads", detail.getStringExtra("extra_web_url"));

        js(web, "invokeSessionExpiry", true, "https://page.example/back");
        Intent relogin = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), relogin.getComponent().getClassName());
        assertEquals(Constants.LoginMode.RELOGIN, relogin.getSerializableExtra("extra_login_type"));
        assertEquals("https://page.example/back", relogin.getStringExtra("extra_redirect_url"));
        // Session expiry also finishes Main, so the portal is not left behind the relogin screen.
        assertTrue(main.isFinishing());
    }

    /** The web view's renderer (WebViewFactory) is absent under Robolectric; its parseResult reads a single pick. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Returns a one-element array only for an OK result that carries a data URI. For
            // example, a cancelled pick or an OK without data gives null.
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void downloadsFileChooserAndBack() throws Exception {
        grantPortalPermissions();
        // Main is built without login extras. The permissions were granted first, so no request is
        // expected.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowWebView web = webView(main);

        // a CSV download is named by its type and handed to the download manager
        web.getDownloadListener().onDownloadStart("http://127.0.0.1/export", "UA", "attachment", "text/csv", 10);
        DownloadManager dm = (DownloadManager) main.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Read by reflection; it holds the id of the most recently enqueued download, and each
        // lookup below depends on it.
        java.lang.reflect.Field idField = Main.class.getDeclaredField("downloadId");
        idField.setAccessible(true);
        long id = idField.getLong(main);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals("leads_record.csv", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/partner_files/leads_record.csv"));
        // when it completes, the file opens through the app's FileProvider (its external root set where a device has it)
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.partnerFilesDir).getParentFile().getParentFile().toPath());
        // Marks the request done, so a status query made when the completion broadcast is handled
        // sees success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the broadcast receiver on the main looper so it can start the viewer.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.brameto.partner.provider/partner_files/leads_record.csv", open.getDataString());

        // an unlisted type gets the bare name; a quoted PDF name loses its quotes and trailing parameters
        web.getDownloadListener().onDownloadStart("http://127.0.0.1/export", "UA", "attachment", "application/zip", 10);
        // An application/zip download gets no extension: "leads_record".
        assertEquals("leads_record", shadowOf(shadowOf(dm).getRequest(idField.getLong(main))).getTitle().toString());
        // From the header attachment; filename="report.pdf"; size=10, only report.pdf is kept: the
        // quotes and the trailing parameter are dropped.
        web.getDownloadListener().onDownloadStart("http://127.0.0.1/export", "UA", "attachment; filename=\"report.pdf\"; size=10", "application/pdf", 10);
        DownloadManager.Request pdf = shadowOf(dm).getRequest(idField.getLong(main));
        assertEquals("report.pdf", shadowOf(pdf).getTitle().toString());
        // The status is set but no completion broadcast is sent, so no viewer is started for this
        // file.
        shadowOf(pdf).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the file chooser's pick comes back to the page
        Uri[][] picked = new Uri[1][];
        // A nested array lets the lambda store the picked URIs for the check below.
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        WebChromeClient chrome = web.getWebChromeClient();
        // Main starts the intent from createIntent for a result; its result handling goes through
        // the shadowed parseResult before reaching the callback.
        chrome.onShowFileChooser((WebView) main.findViewById(R.id.webView), callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Feeds the pick back to Main as if the chooser had returned it.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pick/1")));
        assertEquals(Uri.parse("content://pick/1"), picked[0][0]);

        // back goes back in the web view, then asks to exit
        web.setCanGoBack(true);
        // While the page can go back, back goes back in the web view instead of exiting.
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Only the confirm button finishes the activity; the dialog alone leaves it running.
        exit.findViewById(R.id.buttonYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void invalidSessionOpensReloginAfterSettingUpTheHelpDesk() throws Exception {
        // commit writes synchronously, so Main reads these help-desk settings when it is created.
        FivePaisaPreferences.getInstance().getSharedPrefs().edit().putString("key_zoho_init_params", "on")
                .putLong("key_org_id", 4242L).putString("key_app_id", "desk-app").putString("key_data_center", "US").commit();
        grantPortalPermissions();
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        // After setup, the SDK instance held by the application carries the stored org id, app key
        // and data center.
        ZohoDeskPortalSDK desk = BrameToApplication.deskPortal;
        assertEquals(4242L, desk.getOrgId());
        assertEquals("desk-app", desk.getAppKey());
        assertEquals(ZohoDeskPortalSDK.DataCenter.US, desk.getDataCenter());

        // no login, so no session cookie: the server says the session is invalid
        Intent next = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.LoginMode.RELOGIN, next.getSerializableExtra("extra_login_type"));
        // The session check failed, so no portal page was ever loaded.
        assertNull(webView(main).getLastLoadedUrl());
    }

    @Test
    public void refusedTokenShowsTheServersMessageAndLoadsNothing() throws Exception {
        Intent intent = loginThroughLoginScreen();
        grantPortalPermissions();
        // the session is valid, but the stored client is not the session's: the server refuses the token
        FivePaisaPreferences.getInstance().setClientCode("P999999");
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();

        assertEquals("The client does not match the session", await(ShadowToast::getTextOfLatestToast));
        assertNull(webView(main).getLastLoadedUrl());
        // A refused token neither loads a page nor sends the user to Login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A portal page in the second web view goes through the same session and token steps; its menu closes it. */
    @Test
    public void detailWebViewLoadsThePortalForItsPageAndCloses() throws Exception {
        // The returned intent is ignored; the login only leaves a session in place for the detail
        // screen.
        loginThroughLoginScreen();
        grantPortalPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebviewActivity.class)
                .putExtra("extra_web_url", "https://page.example/leads");
        DetailWebviewActivity detail = Robolectric.buildActivity(DetailWebviewActivity.class, intent).setup().get();

        String url = await(webView(detail)::getLastLoadedUrl);
        assertTrue(url, url.startsWith(server.baseUrl() + "portal?token="));
        // The page URL is carried along, URL-encoded, as returnurl.
        assertTrue(url, url.endsWith("&returnurl=" + Uri.encode("https://page.example/leads")));
        outsideLinksOpenInTheBrowser(detail);

        shadowOf(detail).clickMenuItem(R.id.action_close);
        assertTrue(detail.isFinishing());

        // the page's logout reaches the session bridge here too
        js(webView(detail), "invokeSessionExpiry", true, "https://page.example/back");
        Intent relogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(Login.class.getName(), relogin.getComponent().getClassName());
        assertEquals("https://page.example/back", relogin.getStringExtra("extra_redirect_url"));
    }

    /** A plain page loads the given URL under its title; without a URL the error view shows. */
    @Test
    public void plainWebPageLoadsItsUrlOrShowsTheErrorView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("request_url", "https://page.example/terms").putExtra("title", "Terms");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        // The URL from request_url loads directly, with no session or token step.
        assertEquals("https://page.example/terms", webView(page).getLastLoadedUrl());
        assertEquals("Terms", page.getSupportActionBar().getTitle());
        assertEquals(View.GONE, page.getBinding().errorLayout.getVisibility());
        // the running page, handed a new page, shows that one
        controller.newIntent(new Intent(intent).putExtra("request_url", "https://page.example/privacy").putExtra("title", "Privacy"));
        assertEquals("https://page.example/privacy", webView(page).getLastLoadedUrl());
        assertEquals("Privacy", page.getSupportActionBar().getTitle());

        // Without request_url, the error view shows and the web view is hidden and loads nothing.
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", "Video");
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class, noUrl).setup().get();
        assertEquals(View.VISIBLE, empty.getBinding().errorLayout.getVisibility());
        assertEquals(View.GONE, empty.getBinding().webView.getVisibility());
        assertNull(webView(empty).getLastLoadedUrl());
    }
}
