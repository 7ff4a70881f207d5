/*
 * Drives the password screens under Robolectric against a local partner server that is started
 * once for the class and reached through a system property. Each test seeds its own client on the
 * server and walks the screens. It builds each next activity from the intent the previous one
 * started, and it reads reset codes straight from the server instead of an SMS. It checks the
 * outcome by logging in with the old and new passwords through helpers shared with LoginTest. Each
 * test uses its own mobile number, so the clients do not collide on the one shared server.
 */
package com.brameto.partner.activities;

import static com.brameto.partner.activities.LoginTest.awaitStarted;
import static com.brameto.partner.activities.LoginTest.awaitToast;
import static com.brameto.partner.activities.LoginTest.logIn;
import static com.brameto.partner.activities.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brameto.partner.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.ServiceModule;
import partnerserver.PartnerServer;

/** Forgot password (old and new flow), new password after a reset OTP, change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * Set once in startServer and shared by every test, so state left by one test stays on the
     * server for the next.
     */
    private static PartnerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which is why the URL is read back from
        // baseUrl() rather than fixed.
        server = PartnerServer.start(0);
        // Must be set before any activity is built, so the app's requests go to this local server.
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later test classes in the same JVM do not inherit a URL to a
        // stopped server.
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
        server.stop();
    }

    private static String className(Intent intent) {
        // Yields null when nothing was started, so callers can assertNull a refused step; a
        // started intent is expected to name an explicit component.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Types the new password on EnterNewPassword and submits; returns what started next. */
    private static Intent submitNewPassword(Intent toEnterNewPassword, String password) throws Exception {
        // Fails here if the previous screen did not lead to EnterNewPassword, which gives a
        // clearer failure than building the wrong activity.
        assertEquals(EnterNewPassword.class.getName(), className(toEnterNewPassword));
        Activity enter = Robolectric.buildActivity(EnterNewPassword.class, toEnterNewPassword).setup().get();
        type(enter, R.id.txtNewPwd, password);
        enter.findViewById(R.id.btnSubmit).performClick();
        // The refused-OTP case passes this result to assertNull, so LoginTest's awaitStarted has
        // to return null rather than throw when no screen follows.
        return awaitStarted(enter);
    }

    @Test
    public void oldFlowResetsThePasswordFromTheLoginScreen() throws Exception {
        // The returned client code is what the screens use as the identifier; it is passed to
        // Login as client_name.
        String code = server.addClient("9200000001", "six@example.com", "first123", "1", null, 0);
        Activity login = Robolectric.buildActivity(Login.class, new Intent().putExtra("client_name", code)).setup().get();
        login.findViewById(R.id.txtForgotPasswordLogin).performClick();
        // The forgot link starts its screen synchronously, so the intent is read at once without
        // waiting.
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), className(toForgot));

        Activity forgot = Robolectric.buildActivity(ForgotPassword.class, toForgot).setup().get();
        // The code handed to Login must arrive prefilled in the forgot screen's field, which
        // Continue then submits.
        assertEquals(code, ((TextView) forgot.findViewById(R.id.txt_email)).getText().toString());
        forgot.findViewById(R.id.btnContinue).performClick();
        Intent toOtp = awaitStarted(forgot);
        assertEquals(ForgotPasswordOTP.class.getName(), className(toOtp));

        Activity otp = Robolectric.buildActivity(ForgotPasswordOTP.class, toOtp).setup().get();
        // The right OTP comes from the server's record for this client.
        type(otp, R.id.txt_otp, server.forgotPasswordOtp(code));
        otp.findViewById(R.id.btnContinue).performClick();
        // A successful reset ends on TutorialActivity, not Main.
        assertEquals(TutorialActivity.class.getName(), className(submitNewPassword(awaitStarted(otp), "second12")));

        // logIn yields null when login leads nowhere, so the old password must now fail while the
        // new one reaches Main.
        assertNull(logIn(code, "first123"));
        assertEquals(Main.class.getName(), className(logIn(code, "second12")));
    }

    @Test
    public void newPasswordRulesAndAWrongResetOtpAreRefused() throws Exception {
        String code = server.addClient("9200000002", "seven@example.com", "first123", "1", null, 0);
        // The client code is passed directly as email_id, which skips Login.
        Activity forgot = Robolectric.buildActivity(ForgotPassword.class, new Intent().putExtra("email_id", code)).setup().get();
        forgot.findViewById(R.id.btnContinue).performClick();
        // Waiting for the next screen makes sure the server has issued an OTP before
        // forgotPasswordOtp reads it.
        assertNotNull(awaitStarted(forgot));
        String right = server.forgotPasswordOtp(code);
        // The wrong code is 0000, or 1111 when the right code happens to be 0000, so it always
        // differs.
        String wrong = right.equals("0000") ? "1111" : "0000";

        // a wrong OTP on the OTP screen is refused with the server's message
        Activity otpScreen = Robolectric.buildActivity(ForgotPasswordOTP.class, new Intent().putExtra("email_id", code)).setup().get();
        type(otpScreen, R.id.txt_otp, wrong);
        otpScreen.findViewById(R.id.btnContinue).performClick();
        assertNotNull(awaitToast("Invalid or expired OTP"));
        // After a refusal the OTP screen starts nothing.
        assertNull(shadowOf(otpScreen).getNextStartedActivity());

        // EnterNewPassword: blank and short passwords never reach the server; a wrong OTP is refused there too
        Intent withWrongOtp = new Intent(otpScreen, EnterNewPassword.class).putExtra("email_id", code).putExtra("SMSOTP", wrong);
        // The intent is built by hand to carry the wrong OTP as SMSOTP, which skips the refused
        // OTP screen.
        Activity enter = Robolectric.buildActivity(EnterNewPassword.class, withWrongOtp).setup().get();
        TextInputLayout layout = enter.findViewById(R.id.txtNewPwdLayout);
        // Two spaces count as blank and get the valid-password error on the layout.
        type(enter, R.id.txtNewPwd, "  ");
        enter.findViewById(R.id.btnSubmit).performClick();
        assertEquals(enter.getString(R.string.string_valid_password), layout.getError().toString());
        // short1 has six characters and gets the length error instead.
        type(enter, R.id.txtNewPwd, "short1");
        enter.findViewById(R.id.btnSubmit).performClick();
        assertEquals(enter.getString(R.string.password_length_error), layout.getError().toString());
        // A password of valid length reaches the server, which refuses the wrong OTP, so no screen
        // starts.
        assertNull(submitNewPassword(withWrongOtp, "second12"));
        assertNotNull(awaitToast("Invalid or expired OTP"));
        // The original password still logs in, which shows that the refused reset changed nothing.
        assertEquals(Main.class.getName(), className(logIn(code, "first123")));
    }

    @Test
    public void newFlowResetsThePasswordThroughTheFourOtpBoxes() throws Exception {
        String code = server.addClient("9200000003", "nine@example.com", "first123", "1", null, 0);
        Activity email = Robolectric.buildActivity(AccForgotPwdEmail.class).setup().get();
        // This flow is keyed by the email address given to addClient, not by the client code.
        type(email, R.id.txt_email, "nine@example.com");
        email.findViewById(R.id.buttonLogin).performClick();
        Intent toVerify = awaitStarted(email);
        assertEquals(VerifyOTPActivity.class.getName(), className(toVerify));

        // a wrong code clears the boxes and says so; the right one goes on to the new password
        Activity verify = Robolectric.buildActivity(VerifyOTPActivity.class, toVerify).setup().get();
        String right = server.forgotPasswordOtp(code);
        enterOtp(verify, right.equals("0000") ? "1111" : "0000");
        TextView hint = verify.findViewById(R.id.txtInvalidOTP);
        // The lambda yields the hint only once its text equals the incorrect-OTP string, and null
        // until then.
        assertNotNull(LoginTest.await(() -> verify.getString(R.string.str_incorrect_otp).equals(hint.getText().toString()) ? hint : null));
        enterOtp(verify, right);
        assertEquals(TutorialActivity.class.getName(), className(submitNewPassword(awaitStarted(verify), "third123")));

        assertNull(logIn(code, "first123"));
        assertEquals(Main.class.getName(), className(logIn(code, "third123")));
    }

    private static void enterOtp(Activity verify, String otp) {
        // Puts one character of the code in each box, in order; a code shorter than four
        // characters makes substring throw.
        int[] boxes = {R.id.editOTP1, R.id.editOTP2, R.id.editOTP3, R.id.editOTP4};
        for (int i = 0; i < 4; i++) type(verify, boxes[i], otp.substring(i, i + 1));
    }

    @Test
    public void changePasswordKeepsItsRulesAndTakesEffectOnTheServer() throws Exception {
        String code = server.addClient("9200000004", "eight@example.com", "first123", "1", null, 0);
        // Only the non-null result matters here; logging in stores the client code in preferences
        // for the screen.
        assertNotNull(logIn(code, "first123")); // saves the client code the screen changes the password of
        Activity change = Robolectric.buildActivity(ChangePassword.class,
                new Intent().putExtra("is_from_login", true).putExtra("email_id", code)).setup().get();
        TextInputLayout layout = change.findViewById(R.id.txt_input_layout_newpassword);
        type(change, R.id.txt_oldpassword, "first123");
        // Each row pairs a new password with the exact layout error expected; all rows run with
        // the same old password. Lengths 5 and 13 fall either side of the 8–12 range. The row that
        // uses the code is refused as identical to Email because the screen received the code as
        // email_id.
        String[][] refused = {
                {"first123", "Password used in earlier attempts. Cannot be reused."},
                {code, "Password cannot be identical to Email"},
                {"abc12", "Password should be Minimum 8 characters and Maximum 12 characters long."},
                {"abcdefgh12345", "Password should be Minimum 8 characters and Maximum 12 characters long."},
                {"abcdefgh", "Password should have at least 1 digit and 1 character"},
                {"abcd123'", "Password cannot contain Special character (')"},
                {"abcd123*", "Password cannot contain Special character (')"},
        };
        for (String[] r : refused) {
            type(change, R.id.txt_newpassword, r[0]);
            change.findViewById(R.id.buttonChangePassword).performClick();
            // The row's password is the assertion message, and String.valueOf turns a missing
            // error into the text "null".
            assertEquals(r[0], r[1], String.valueOf(layout.getError()));
        }

        // the server refuses a wrong old password with its message
        type(change, R.id.txt_oldpassword, "wrong123");
        type(change, R.id.txt_newpassword, "fourth12");
        change.findViewById(R.id.buttonChangePassword).performClick();
        assertNotNull(awaitToast("Old password is incorrect"));

        type(change, R.id.txt_oldpassword, "first123");
        type(change, R.id.txt_newpassword, "fourth12");
        change.findViewById(R.id.buttonChangePassword).performClick();
        // A successful change ends on TutorialActivity; the two logins that follow confirm the
        // server took it.
        assertEquals(TutorialActivity.class.getName(), className(awaitStarted(change)));
        assertNull(logIn(code, "first123"));
        assertEquals(Main.class.getName(), className(logIn(code, "fourth12")));
    }
}
