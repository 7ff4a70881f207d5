package com.brameto.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import app.network.ServiceModule;
import com.brameto.partner.app.BrameToApplication;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import helpdeskserver.HelpDeskServer;
import partnerserver.PartnerServer;

/**
 * The "start" entry (README): boots the Application under Robolectric with the partner server stand-in on
 * loopback, launches the manifest's MAIN/LAUNCHER activity, runs the main looper past the splash delays, prints
 * which screen shows and writes a screenshot to target/screenshots/start.png. With the argument "desk" it starts
 * the help-desk server stand-in, sets up the help-desk SDK and opens its dashboard activity instead. Not matched by surefire's default includes (no *Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static PartnerServer server;
    private static HelpDeskServer deskServer;

    public static void main(String[] args) {
        // the test runs in Robolectric's own class loader: hand the argument over as a property
        if (args.length > 0) System.setProperty("start.mode", args[0].trim());
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.out.println(result.wasSuccessful() ? "START OK" : "START FAILED");
        // The exit status (0 or 1) reports the result to whatever ran main.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // the Application builds its network layer at start, so the setting must point here first
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
        // The desk server exists only when the "desk" mode ran.
        if (deskServer != null) deskServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (partner server " + server.baseUrl() + ")");
        Intent launch;
        // Defaults to "", so a missing property means the launcher path.
        if ("desk".equals(System.getProperty("start.mode", ""))) {
            // the help-desk server stand-in on the SDK's domain setting, and the SDK set up as Main does
            deskServer = HelpDeskServer.start(app.getString(R.string.desk_domain_us));
            ((BrameToApplication) app).initZohoDesk(60005106983L, "YOUR_ZOHO_DESK_APP_ID", ZohoDeskPortalSDK.DataCenter.US);
            launch = new Intent().setClassName(app, "com.zoho.deskportalsdk.android.activity.DeskMainActivity");
        } else {
            // setPackage limits the query to this app's activities. The first match is launched.
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
            if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
            launch.setClassName(app, found.get(0).activityInfo.name);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // visible() attaches the window so the view tree can later be drawn.
        Activity shown = Robolectric.buildActivity(cls, launch).setup().visible().get();
        System.out.println("Shown activity: " + shown.getClass().getName());

        // the splash waits 2 s on the main looper, then routes from a timer thread (3 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        // Up to 80 × 100 ms = 8 s of wall time, enough for the 3 s timer thread. Each turn also
        // runs whatever it posted.
        for (int i = 0; i < 80 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(shown).getNextStartedActivity();
        }
        // An intent without a component is not followed; the current screen is kept.
        if (next != null && next.getComponent() != null) {
            shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().visible().get();
            // Lets work posted by the new screen run before it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("Shown activity: " + shown.getClass().getName());
        }
        screenshot(shown, new File("target/screenshots/start.png"));
    }

    private static void screenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured at exactly 480×800, so the PNG size does not depend on the emulated display.
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screenshots when it is absent.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
