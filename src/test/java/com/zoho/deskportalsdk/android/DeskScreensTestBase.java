package com.zoho.deskportalsdk.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brameto.partner.app.BrameToApplication;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.accounts.clientframework.IAMOAuth2SDK;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.localdata.DeskPortalSDKDatabase;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import helpdeskserver.HelpDeskServer;

/** The SDK set up as the app's Main does, against the stand-in help-desk server; helpers to walk the screens. */
public abstract class DeskScreensTestBase {
    /**
     * Started by the first test of a class and kept for its later tests; stopServer clears it, so
     * the next class starts its own.
     */
    private static HelpDeskServer server;
    protected Application app;
    protected ZohoDeskPortalSDK sdk;

    @Before
    public void setUpDesk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test gets a fresh Application: drop the SDK's process-wide singletons of the last one
        DeskPortalSDKDatabase.destroyInstance();
        for (Class<?> type : new Class<?>[]{ZohoDeskPortalSDK.class, DeskUtil.class, DeskBaseRepository.class,
                DeskAPIBaseRepository.class, DeskFileHandler.class, IAMOAuth2SDK.class}) {
            // Each of these classes must declare a static field named instance; if one is renamed,
            // getDeclaredField throws and every test fails in setup.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The file handler's static deskKey also outlives an Application, so it is reset along
        // with the singletons.
        Field deskKey = DeskFileHandler.class.getDeclaredField("deskKey");
        deskKey.setAccessible(true);
        deskKey.set(null, "");
        // another build on this machine may hold the port for a while
        for (long end = System.currentTimeMillis() + 60000; server == null; Thread.sleep(20)) {
            try {
                server = HelpDeskServer.start(app.getString(R.string.desk_domain_us));
            } catch (BindException e) {
                // Retries every 20 ms; after 60 seconds the last BindException is rethrown and
                // fails the setup.
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        // the desk set up as Main does it (its default org id and app id)
        ((BrameToApplication) app).initZohoDesk(60005106983L, "YOUR_ZOHO_DESK_APP_ID", ZohoDeskPortalSDK.DataCenter.US);
        sdk = ZohoDeskPortalSDK.getInstance(app);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Sets the user token and waits up to 10 seconds for the SDK to report success.
     */
    protected void signIn() {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        final boolean[] done = new boolean[1];
        sdk.setUserToken("user-token-asha", new DeskCallback.DeskSetUserCallback() {
            @Override
            public void onUserSetSuccess() {
                done[0] = true;
            }

            @Override
            public void onException(DeskCallback.DeskException e) {
                // This fails the test directly only if the callback runs on the test thread;
                // otherwise the test fails when waitFor times out.
                throw new AssertionError(e.getMessage());
            }
        });
        waitFor("sign-in", () -> done[0]);
    }

    /** Runs the main looper until the condition holds (requests are answered on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked only after the condition, so a condition met in the last round
        // still passes.
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            // the screens post delayed work too: the main looper's clock moves on with each round
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next started activity; it gives null when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to be started, got " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(View view) {
        // A hidden view fails the test rather than taking a click it could never get on screen.
        assertTrue(view + " is shown", view.isShown());
        view.performClick();
        // idle() runs only work due now; delayed posts need waitFor, which moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextViews under a view whose text contains the given text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // Hidden subtrees are skipped whole. The match is on a substring, so "Ticket" also finds
        // "Close ticket".
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The list row (a RecyclerView child) that shows the text. */
    protected static View row(View root, String text) {
        for (TextView view : texts(root, text)) {
            View row = view;
            // Climbs to the view whose parent is the RecyclerView; a match outside any list is
            // passed over for the next one.
            while (row.getParent() instanceof View && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                return row;
            }
        }
        throw new AssertionError("no row shows '" + text + "'");
    }

    /** Waits until the activity shows the text (in a TextView). */
    protected static void waitShows(Activity activity, String text) {
        waitFor("'" + text + "'", () -> shows(activity, text));
    }

    protected static boolean shows(Activity activity, String text) {
        return !texts(activity.getWindow().getDecorView(), text).isEmpty();
    }

    /** Hands the finished screen's result back to the screen that started it for one. */
    protected static void returnResult(Activity from, Activity finished) {
        // Throws a NullPointerException when from started nothing for a result.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the screen's toolbar menu, as a tap on it does (onClick handlers included). */
    protected static void menu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(itemId);
        // The item must exist and be visible; a hidden item would still run if performed directly.
        assertTrue("the menu offers " + activity.getResources().getResourceEntryName(itemId), item != null && item.isVisible());
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the id (several fragments of one screen may hold one). */
    protected static View shown(Activity activity, int id) {
        // The first shown match in depth-first order; hidden copies in other fragments are
        // skipped.
        View view = find(activity.getWindow().getDecorView(), id);
        assertTrue("a view " + activity.getResources().getResourceEntryName(id) + " is shown", view != null);
        return view;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean isShown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id) != null;
    }

    /** Whether a shown rich-text view under the activity holds the text. */
    protected static boolean showsHtml(Activity activity, String text) {
        return html(activity.getWindow().getDecorView(), text);
    }

    private static boolean html(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof WebView) {
            // Only content given through loadDataWithBaseURL counts, and only the last such load;
            // loadUrl is not seen.
            ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            return loaded != null && loaded.data.contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (html(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown text field whose hint is the given label. */
    protected static EditText field(Activity activity, String hint) {
        List<EditText> found = new ArrayList<>();
        findFields(activity.getWindow().getDecorView(), hint, found);
        assertTrue("a field '" + hint + "' is shown", !found.isEmpty());
        // With several matches, the first in depth-first order is used.
        return found.get(0);
    }

    protected static boolean hasField(Activity activity, String hint) {
        List<EditText> found = new ArrayList<>();
        findFields(activity.getWindow().getDecorView(), hint, found);
        return !found.isEmpty();
    }

    private static void findFields(View view, String hint, List<EditText> found) {
        if (!view.isShown()) {
            return;
        }
        // a TextInputLayout takes over its field's hint
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null && ((TextInputLayout) view).getHint().toString().equals(hint)) {
            found.add(((TextInputLayout) view).getEditText());
        } else if (view instanceof EditText && ((EditText) view).getHint() != null && ((EditText) view).getHint().toString().equals(hint)) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findFields(((ViewGroup) view).getChildAt(i), hint, found);
            }
        }
    }
}
