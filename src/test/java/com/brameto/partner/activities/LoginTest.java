/*
 * Drives the Login screen under Robolectric against a local partner server that is started once
 * for the class. The server's URL is stored under the network module's base-URL property key. Each
 * test adds a client on the server, builds Login with the extras a calling screen would pass,
 * types a password and clicks sign-in. It then polls the main looper until the next started
 * activity, an expected toast or a visibility change shows up. Results are read from the started
 * intent, the toast text, view states and the stored preferences.
 */
package com.brameto.partner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brameto.partner.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import app.network.ServiceModule;
import app.util.Constants.LoginMode;
import app.util.FivePaisaPreferences;
import partnerserver.PartnerServer;

/** Password login on the Login screen (started by the other screens as the password step). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static PartnerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, and the property is set before any test runs,
        // so every Login built in this class talks to this server.
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps later test classes from picking up the URL of a server that
        // is about to stop.
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Loops the main looper until the supplier gives a value (server replies come on OkHttp threads). */
    static <T> T await(Supplier<T> what) throws InterruptedException {
        // Each round idles the main looper first, so replies posted from network threads get
        // handled before the check. With 100 rounds and 50 ms sleeps, a reply has about 5 seconds.
        // On timeout the method returns null, which logIn passes on as "nothing started".
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        return null;
    }

    static Intent awaitStarted(Activity a) throws InterruptedException {
        // Robolectric's getNextStartedActivity consumes the intent it returns, so a later call
        // sees only a start that came after it.
        return await(() -> shadowOf(a).getNextStartedActivity());
    }

    static String awaitToast(String text) throws InterruptedException {
        // Only an exact match with the latest toast counts, so a toast with other text keeps the
        // loop waiting until the rounds run out.
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens Login as TutorialActivity does, types the password, signs in; returns what started next (or null). */
    static Intent logIn(String id, String password) throws InterruptedException {
        // setup() runs create, start and resume, so the screen has read these extras before the
        // password is typed.
        Intent start = new Intent().putExtra("client_name", id).putExtra("is_guest_flow", false).putExtra("is_logout_flow", false);
        Activity login = Robolectric.buildActivity(Login.class, start).setup().get();
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return awaitStarted(login);
    }

    @Test
    public void signInSavesTheProfileAndOpensMain() throws Exception {
        String code = server.addClient("9100000001", "one@example.com", "secret12", "1", null, 0);
        Intent next = logIn(code, "secret12");
        // Success is judged by the next screen and by the client code and e-mail the app saved
        // from the sign-in reply.
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance();
        assertEquals(code, prefs.getClientCode());
        assertEquals("one@example.com", prefs.getEmailId());
    }

    @Test
    public void wrongPasswordAndUnknownClientAreRefused() throws Exception {
        String code = server.addClient("9100000002", "two@example.com", "secret12", "1", null, 0);
        // A wrong password must start nothing within the whole wait, and the refusal toast must
        // carry the expected text.
        assertEquals(null, logIn(code, "wrong123"));
        assertNotNull(awaitToast("Invalid user id or password"));

        // The client_name is one the server was never given. The expected toast is the app's
        // user_not_registered string, and again no screen may start.
        Activity login = Robolectric.buildActivity(Login.class, new Intent().putExtra("client_name", "P999999")).setup().get();
        type(login, R.id.editPassword, "secret12");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(awaitToast(login.getString(R.string.user_not_registered)));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void statusTwoAsksTheDateOfBirthAndFlagTwoLeadsToChangePassword() throws Exception {
        // This client has status "2", a stored birth date and flag 2. The date field starts hidden
        // and appears only after the first sign-in reply.
        String code = server.addClient("9100000003", "three@example.com", "secret12", "2", "20000201", 2);
        Activity login = Robolectric.buildActivity(Login.class, new Intent().putExtra("client_name", code)).setup().get();
        View dob = login.findViewById(R.id.txtInputLayoutDob);
        assertEquals(View.GONE, dob.getVisibility());
        type(login, R.id.editPassword, "secret12");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(await(() -> dob.getVisibility() == View.VISIBLE ? dob : null));

        // The stored birth date 20000201 read as day, month, year gives 01022000. The entry
        // 02022000 is one day off, so it is refused by toast and no dialog is shown.
        type(login, R.id.editDOB, "02022000");
        login.findViewById(R.id.btnLogin).performClick();
        assertNotNull(awaitToast("Invalid date of birth"));
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        type(login, R.id.editDOB, "01022000");
        login.findViewById(R.id.btnLogin).performClick();
        // The correct date opens an AlertDialog, and only its positive button leads on to
        // ChangePassword.
        android.app.Dialog dialog = await(org.robolectric.shadows.ShadowDialog::getLatestDialog);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = awaitStarted(login);
        assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void reloginKeepsTheStoredClientAndPassesTheRedirectOn() throws Exception {
        String code = server.addClient("9100000004", "four@example.com", "secret12", "1", null, 0);
        // The stored client code, not the client_name extra, is what the username field must show
        // on relogin, and the field is locked.
        FivePaisaPreferences.getInstance().setClientCode(code);
        // as Main passes it on session expiry: the client's name, RELOGIN and the page to return to
        Intent start = new Intent().putExtra("client_name", "Test Client").putExtra("extra_login_type", LoginMode.RELOGIN)
                .putExtra("extra_redirect_url", "https://portal.example/page");
        Activity login = Robolectric.buildActivity(Login.class, start).setup().get();
        EditText user = login.findViewById(R.id.editUsername);
        assertEquals(code, user.getText().toString());
        assertFalse(user.isEnabled());
        // no DOB status stored (a partner who signed up in the app): the field stays hidden
        assertEquals(View.GONE, login.findViewById(R.id.txtInputLayoutDob).getVisibility());
        type(login, R.id.editPassword, "secret12");
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = awaitStarted(login);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // The redirect extra must travel through Login unchanged into the intent that opens Main.
        assertEquals("https://portal.example/page", next.getStringExtra("extra_redirect_url"));
    }
}
