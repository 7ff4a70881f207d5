/*
 * Walks the onboarding and sign-up screens under Robolectric against a local partner server
 * started once for the class. Each screen is followed to the next by taking the intent it started
 * and building that activity from it, so extras carry over. Helpers type with focus, tap after
 * advancing the fake clock 1.1 s so the screens' one-second tap guard lets the click through, and
 * poll for server replies for up to about 10 seconds. Codes the app requested are read back from
 * the server, so a test can enter the right OTP, a neighbouring wrong one or an expired one.
 * Checks cover started intents, toasts, field errors, dialogs, preferences and the status the
 * server reports.
 */
package com.brameto.partner.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.network.ServiceModule;
import app.util.FivePaisaPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import partnerserver.PartnerServer;

/** Onboarding and sign-up jobs against the partner-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    static PartnerServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PartnerServer.start(0);
        System.setProperty(ServiceModule.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServiceModule.BASE_URL_PROPERTY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for the server's reply to be handled on the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // This version checks before it idles and fails the test after 200 rounds of 50 ms (about
        // 10 seconds), rather than returning null like the Login test's helper.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            idle();
        }
        assertTrue("timed out", false);
    }

    /** The screen the given one starts next (waiting for server replies; system pickers are passed over). */
    static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it consumed. Intents without a
        // component, such as implicit system picker launches, are consumed and skipped, so the
        // wait goes on until an explicit screen start.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = next(from);
        // The class check comes before the build. The new activity gets the very intent that was
        // started, so it sees every extra the previous screen set.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A touch a second after the last one (the screens drop taps within a second); a view that isn't clickable ignores it. */
    static void tap(View view) {
        // 1100 ms of fake clock puts this tap past the one-second window of the previous one. A
        // view made non-clickable is left untouched, so a test can then assert that nothing
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        if (view.isClickable()) view.performClick();
        idle();
    }

    static void type(EditText field, String text) {
        // Focus comes first so that listeners tied to the focused field see the edit, and the idle
        // runs whatever they posted.
        field.requestFocus();
        field.setText(text);
        idle();
    }

    static void typeOtp(String otp, EditText... boxes) {
        // One character goes into each box, in order. The otp must have at least as many
        // characters as there are boxes, or substring throws.
        for (int i = 0; i < boxes.length; i++) type(boxes[i], otp.substring(i, i + 1));
    }

    /** Mobile + T&C → SMS OTP in four boxes → password → registered and logged in, no email yet. */
    static SetEmailIdActivity signUp(RegisterActivity register, String mobile) throws Exception {
        EnterMobileOTPNewUserActivity otpScreen = requestSignUpOtp(register, mobile);
        // The code is read from the server rather than from the app. Null here would mean the
        // request never reached the server.
        String otp = server.smsOtp(mobile);
        assertNotNull(otp);
        typeOtp(otp, otpScreen);
        SetPasswordActivity setPassword = follow(otpScreen, SetPasswordActivity.class);
        // The password goes into the field the binding calls emailInput.
        type(setPassword.binding.emailInput, "secret123");
        tap(setPassword.binding.actionButton);
        return follow(setPassword, SetEmailIdActivity.class);
    }

    @Test
    public void newUserSignsUpWithMobileAddsEmailAndReachesMain() throws Exception {
        // The first call passes the application context. Later calls in this class use the
        // no-argument getInstance.
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The launcher opens the tutorial
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Two seconds of fake clock is enough for Splash to move on to the tutorial here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TutorialActivity tutorial = follow(splash, TutorialActivity.class);
        // The intro pager has four pages. Moving to the third must leave both buttons with text.
        assertEquals(4, tutorial.binding.introPager.getAdapter().getCount());
        tutorial.binding.introPager.setCurrentItem(2);
        assertEquals(2, tutorial.binding.introPager.getCurrentItem());
        assertFalse(tutorial.binding.getStartedButton.getText().toString().isEmpty());
        assertFalse(tutorial.binding.continueButton.getText().toString().isEmpty());
        tap(tutorial.binding.getStartedButton);

        // Login step 1 with a mobile number nobody has → sign-up
        AccLoginActivityNewStep1 step1 = follow(tutorial, AccLoginActivityNewStep1.class);
        String mobile = "9876500001";
        type(step1.binding.txtSetEmail, mobile);
        tap(step1.binding.btnSubmit);
        RegisterActivity register = follow(step1, RegisterActivity.class);
        SetEmailIdActivity setEmail = signUp(register, mobile);
        // Registration must have stored a client code beginning with P. The e-mail OTP and the
        // referral below are keyed by it.
        String clientCode = prefs.getClientCode();
        assertTrue(clientCode.startsWith("P"));

        // Add the email → its OTP
        type(setEmail.binding.edEmailSetting, "new.partner@example.com");
        tap(setEmail.binding.btnSubmit);
        VerifyEmailActivity verifyEmail = follow(setEmail, VerifyEmailActivity.class);
        String emailOtp = server.emailOtp(clientCode);
        assertNotNull(emailOtp);

        // A wrong code is refused; the right one → Main
        typeOtp(other(emailOtp), verifyEmail.binding.editOtp1, verifyEmail.binding.editOtp2, verifyEmail.binding.editOtp3, verifyEmail.binding.editOtp4);
        await(() -> verifyEmail.binding.invalidOtpText.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect OTP.", verifyEmail.binding.invalidOtpText.getText().toString());
        typeOtp(emailOtp, verifyEmail.binding.editOtp1, verifyEmail.binding.editOtp2, verifyEmail.binding.editOtp3, verifyEmail.binding.editOtp4);
        Intent main = next(verifyEmail);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals("new.partner@example.com", prefs.getEmailId());
        // Once the e-mail is verified, the server reports status "1" for that address.
        assertEquals("1", statusOf("new.partner@example.com"));

        // With a referral, the next newcomer types the new partner's code; it is checked, then the OTP goes out
        RegisterActivity friend = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(friend.binding.edtPromoCode, clientCode);
        type(friend.binding.edtMobileEmailCode, "9876500002");
        friend.binding.chkTerms.setChecked(true);
        tap(friend.binding.txtGetStarted);
        follow(friend, EnterMobileOTPNewUserActivity.class);
        assertEquals("Referral code applied.", friend.binding.txtPromoCodeStatus.getText().toString());
        assertEquals(clientCode, prefs.getReferralCode());
        assertNotNull(server.smsOtp("9876500002"));
    }

    static String other(String otp) {
        // Adds one modulo 10000 and zero-pads to four digits, so any four-digit code yields a
        // different one: 1234 becomes 1235 and 9999 becomes 0000. A non-numeric code makes
        // parseInt throw.
        return String.format("%04d", (Integer.parseInt(otp) + 1) % 10000);
    }

    static EnterMobileOTPNewUserActivity requestSignUpOtp(String mobile) throws Exception {
        return requestSignUpOtp(Robolectric.buildActivity(RegisterActivity.class).setup().get(), mobile);
    }

    static EnterMobileOTPNewUserActivity requestSignUpOtp(RegisterActivity register, String mobile) throws Exception {
        type(register.binding.edtMobileEmailCode, mobile);
        // The terms box is ticked directly because get-started refuses otherwise, as the
        // malformed-entry test shows.
        register.binding.chkTerms.setChecked(true);
        tap(register.binding.txtGetStarted);
        return follow(register, EnterMobileOTPNewUserActivity.class);
    }

    static void typeOtp(String otp, EnterMobileOTPNewUserActivity s) {
        typeOtp(otp, s.binding.editText1, s.binding.editText2, s.binding.editText3, s.binding.editText4);
    }

    /** Waits out the resend timer, then taps "resend"; returns the code the server issued anew. */
    static String resend(EnterMobileOTPNewUserActivity s, String mobile) throws Exception {
        // The resend link starts hidden. 61 seconds of fake clock is enough for it to appear here.
        assertEquals(View.GONE, s.binding.subtitleText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, s.binding.subtitleText.getVisibility());
        String before = server.smsOtp(mobile);
        // Resetting toasts makes the await below match only the toast that follows the resend.
        ShadowToast.reset();
        tap(s.binding.subtitleText);
        // A tap hides the link again at once, before the server replies.
        assertEquals(View.GONE, s.binding.subtitleText.getVisibility());
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP sent to " + mobile, ShadowToast.getTextOfLatestToast());
        return server.smsOtp(mobile);
    }

    static void assertRefused(EnterMobileOTPNewUserActivity s, String otp) throws Exception {
        // Clearing the hint makes the await succeed only on a fresh refusal, not on text left over
        // from an earlier one.
        s.binding.hintText1.setText("");
        typeOtp(otp, s);
        await(() -> s.getString(com.brameto.partner.R.string.str_incorrect_otp).equals(s.binding.hintText1.getText().toString()));
        // After a refusal the last box must be empty and no screen may have opened.
        assertEquals("", s.binding.editText4.getText().toString());
        assertNoScreen();
    }

    /** No new screen was opened (system pickers aside). */
    static void assertNoScreen() {
        // All starts recorded on the application are drained. Any intent with a component means a
        // screen opened, while implicit picker intents are allowed.
        for (Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent());
        }
    }

    @Test
    public void signUpOtpRefusesAnotherMobilesCodeAWrongOrExpiredOneAndResendsAfterTheTimer() throws Exception {
        String mobileA = "9876500010", mobileB = "9876500011";
        requestSignUpOtp(mobileA);
        EnterMobileOTPNewUserActivity screenB = requestSignUpOtp(mobileB);
        String otpA = server.smsOtp(mobileA), otpB = server.smsOtp(mobileB);
        // Screen B must refuse mobile A's code. If the two codes happen to match, a code that
        // differs from B's is used instead, so the case still enters a wrong code.
        assertRefused(screenB, otpA.equals(otpB) ? other(otpB) : otpA);
        assertRefused(screenB, other(otpB));

        // A 1 ms lifetime makes the resent code expire almost at once, and the 5 ms sleep makes
        // sure it has. The finally block restores five minutes for the later steps and tests.
        server.setOtpLifetimeMillis(1);
        try {
            String expired = resend(screenB, mobileB);
            Thread.sleep(5);
            assertRefused(screenB, expired);
        } finally {
            server.setOtpLifetimeMillis(5 * 60 * 1000L);
        }
        // With the normal lifetime back, one more resend gives a code that works and leads to
        // SetPassword.
        typeOtp(resend(screenB, mobileB), screenB);
        follow(screenB, SetPasswordActivity.class);
    }

    @Test
    public void passwordRulesAreEnforcedBeforeRegistration() throws Exception {
        // The extras carry a mobile number and an OTP the server never issued. The local password
        // rules are therefore checked first, and the server's refusal comes last.
        Intent intent = new Intent().putExtra("mobile_number", "9876500020").putExtra("sms_otp", "1234");
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        String[][] cases = {
                {"abc12", screen.getString(com.brameto.partner.R.string.password_length_error)},
                {"abcdefgh", "Password should have at least 1 digit and 1 character"},
                {"12345678", "Password should have at least 1 digit and 1 character"},
        };
        for (String[] c : cases) {
            type(screen.binding.emailInput, c[0]);
            tap(screen.binding.actionButton);
            // The typed value is used as the assertion message, so a failure names the case that
            // broke.
            assertEquals(c[0], c[1], String.valueOf(screen.binding.inputLayout.getError()));
        }
        // A blank password sets its error and disables the button as it is typed, without any tap.
        type(screen.binding.emailInput, "  ");
        assertEquals(screen.getString(com.brameto.partner.R.string.string_valid_password), String.valueOf(screen.binding.inputLayout.getError()));
        assertFalse(screen.binding.actionButton.isClickable());
        assertNoScreen();

        // a good password, but the server holds no such OTP for the number: registration refused in a dialog
        type(screen.binding.emailInput, "abc12345");
        tap(screen.binding.actionButton);
        // The refusal arrives as a DialogFragment under this tag. Exactly one view in its window
        // must show the server's message, and the button must be clickable again.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog_login_fragment") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_login_fragment");
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        dialog.requireDialog().getWindow().getDecorView().findViewsWithText(shown, "Invalid or expired OTP", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertNoScreen();
        assertTrue(screen.binding.actionButton.isClickable());
    }

    /** Leaves the field (focus moves on) and returns the error its layout shows. */
    static String leave(EditText field, com.google.android.material.textfield.TextInputLayout layout) {
        // Clearing the focus triggers the on-leave validation. The idle lets the error reach the
        // layout before it is read.
        field.clearFocus();
        idle();
        return String.valueOf(layout.getError());
    }

    @Test
    public void malformedEntriesAreRefusedWithTheAppsMessages() throws Exception {
        String anyId = "Please enter a valid mobile number, email address or client code.";
        String mobileMsg = "Please enter a valid 10-digit mobile number.";

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // A partial number with a dash gets the generic id message and keeps continue disabled. A
        // full unknown number continues to Register.
        type(tutorial.binding.mobileEdit, "98-765");
        assertEquals(anyId, leave(tutorial.binding.mobileEdit, tutorial.binding.mobileInputLayout));
        assertFalse(tutorial.binding.continueButton.isClickable());
        type(tutorial.binding.mobileEdit, "9876500031");
        tap(tutorial.binding.continueButton);
        assertEquals(RegisterActivity.class.getName(), next(tutorial).getComponent().getClassName());

        AccLoginActivityNewStep1 step1 = Robolectric.buildActivity(AccLoginActivityNewStep1.class).setup().get();
        type(step1.binding.txtSetEmail, "");
        assertEquals(anyId, leave(step1.binding.txtSetEmail, step1.binding.txtSetEmailLayout));
        // An incomplete e-mail address is refused without opening a screen. The description label
        // leads to Register.
        type(step1.binding.txtSetEmail, "someone@");
        tap(step1.binding.btnSubmit);
        assertNoScreen();
        tap(step1.binding.lblSetEmailDesc);
        assertEquals(RegisterActivity.class.getName(), next(step1).getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register.binding.edtMobileEmailCode, "12345");
        assertEquals(mobileMsg, leave(register.binding.edtMobileEmailCode, register.binding.txtInputLayoutMobile));
        type(register.binding.edtMobileEmailCode, "9876500030");
        tap(register.binding.txtGetStarted);
        // Without the terms ticked, the tap only shows this toast. The server must never have been
        // asked for an OTP for this number.
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());
        tap(register.binding.txtTermsConditions);
        Intent terms = next(register);
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms link opens the in-app web view, whose request_url ends with the terms path.
        assertTrue(terms.getStringExtra("request_url").endsWith("/termncondition"));
        assertEquals(null, server.smsOtp("9876500030"));

        SetEmailIdActivity setEmail = Robolectric.buildActivity(SetEmailIdActivity.class).setup().get();
        type(setEmail.binding.edEmailSetting, "not-an-email");
        assertFalse(setEmail.binding.btnSubmit.isClickable());

        SetMobileActivity setMobile = Robolectric.buildActivity(SetMobileActivity.class).setup().get();
        // A short number leaves submit disabled and the layout showing the 10-digit message.
        type(setMobile.binding.edEmailSetting, "0012");
        assertEquals(mobileMsg, leave(setMobile.binding.edEmailSetting, setMobile.binding.txtSetEmailLayout));
        assertFalse(setMobile.binding.btnSubmit.isClickable());
    }

    /** The client status the server gives for a mobile number, e-mail or client code. */
    static String statusOf(String id) throws Exception {
        // The id is posted as a JSON string literal straight to the server with the JDK HTTP
        // client, bypassing the app. Jackson's path() gives a missing node when the field is
        // absent, so asText then returns an empty string.
        java.net.http.HttpResponse<String> res = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create(server.baseUrl() + "V1/CheckClientStatus"))
                        .POST(java.net.http.HttpRequest.BodyPublishers.ofString("\"" + id + "\"")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(res.body()).path("ClientStatus").asText();
    }

    @Test
    public void newMobileIsVerifiedOnlyWithTheCodeIssuedToIt() throws Exception {
        // signUp leaves a registered, logged-in partner whose profile has no e-mail yet.
        signUp(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "9876500040");
        // The mobile step (Splash / the e-mail step open it when the profile has no mobile)
        SetMobileActivity setMobile = Robolectric.buildActivity(SetMobileActivity.class).setup().get();
        // a number another client holds is refused: no OTP, no next screen
        server.addClient("9876500042", null, "first123", "1", null, 0);
        type(setMobile.binding.edEmailSetting, "9876500042");
        tap(setMobile.binding.btnSubmit);
        await(() -> setMobile.getString(com.brameto.partner.R.string.err_mobile_not_updated).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.smsOtp("9876500042"));
        assertNoScreen();
        String newMobile = "9876500041";
        type(setMobile.binding.edEmailSetting, newMobile);
        tap(setMobile.binding.btnSubmit);
        VerifyMobileActivity verify = follow(setMobile, VerifyMobileActivity.class);
        assertEquals(newMobile, verify.getIntent().getStringExtra("mobile_number"));
        String otp = server.smsOtp(newMobile);
        assertNotNull(otp);

        // A wrong code is refused, the right one moves the number over and asks for the missing e-mail
        typeOtp(other(otp), verify.binding.editOTP1, verify.binding.editOTP2, verify.binding.editOTP3, verify.binding.editOTP4);
        await(() -> verify.binding.txtInvalidOTP.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect OTP.", verify.binding.txtInvalidOTP.getText().toString());
        // The wrong code leaves the move undone, so the server still reports "0" for the new
        // number.
        assertEquals("0", statusOf(newMobile));
        typeOtp(otp, verify.binding.editOTP1, verify.binding.editOTP2, verify.binding.editOTP3, verify.binding.editOTP4);
        follow(verify, SetEmailIdActivity.class);
        // The right code moves the number: the new one reports "1", the old one "0", and the
        // preferences hold the new one.
        assertEquals("1", statusOf(newMobile));
        assertEquals("0", statusOf("9876500040"));
        assertEquals(newMobile, FivePaisaPreferences.getInstance().getMobileNo());

        // Login step 1 now knows the number and goes on to the password screen
        AccLoginActivityNewStep1 step1 = Robolectric.buildActivity(AccLoginActivityNewStep1.class).setup().get();
        type(step1.binding.txtSetEmail, newMobile);
        tap(step1.binding.btnSubmit);
        Intent login = next(step1);
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Login receives the typed mobile number as client_name.
        assertEquals(newMobile, login.getStringExtra("client_name"));

        // Signing up again with a registered number is refused with the app's message
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again.binding.edtMobileEmailCode, newMobile);
        again.binding.chkTerms.setChecked(true);
        tap(again.binding.txtGetStarted);
        // The refusal arrives in a dialog. Exactly one of its views must carry the message, and no
        // screen may open.
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(shown, "This account is already registered.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertNoScreen();
    }

    @Test
    public void scannedReferralCodeFillsThePromoFieldAndAFailedScanOffersARetry() throws Exception {
        // With the camera permission already granted, tapping the scan icon starts the scanner
        // without asking.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNotNull(register.binding.imgScan.getDrawable());
        assertEquals(View.GONE, register.binding.closebtn.getVisibility());
        tap(register.binding.imgScan);
        Intent scanIntent = next(register);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();

        // the camera decodes the QR; the page it opens redirects to the app link carrying the code
        scan(scan, "https://partner.example/refer/P100999",
                "intent://refer#Intent;scheme=https;S.browser_fallback_url=https%3A%2F%2Fpartner.example%2Fsignup%3FReferralcode%3DP100999;end");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanner's result is fed back to Register as an answer to the intent that started it.
        // That fills the promo field and shows the close button.
        shadowOf(register).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("P100999", register.binding.edtPromoCode.getText().toString());
        assertEquals(View.VISIBLE, register.binding.closebtn.getVisibility());

        // the code goes to the server with the sign-up; nobody's partner code → refused inline, no OTP
        type(register.binding.edtMobileEmailCode, "9876500050");
        register.binding.chkTerms.setChecked(true);
        tap(register.binding.txtGetStarted);
        // The referral check fails on the server, so the status text shows the refusal and no OTP
        // is issued.
        await(() -> register.binding.txtPromoCodeStatus.getText().length() > 0);
        assertEquals("Invalid referral code", register.binding.txtPromoCodeStatus.getText().toString());
        assertEquals(null, server.smsOtp("9876500050"));

        // a QR whose page carries no code: the try-again sheet
        ScanActivity failed = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        // A redirect without a code opens the ScanQrDialog sheet, and the scanner stays open so
        // the user can try again.
        scan(failed, "https://partner.example/about", "https://partner.example/about/more");
        assertNotNull(failed.getSupportFragmentManager().findFragmentByTag(app.ui.fragment.ScanQrDialog.class.getName()));
        assertFalse(failed.isFinishing());
    }

    @Test
    public void onboardingScreensSurviveANullErrorARecreatedScreenAndResumes() throws Exception {
        // the client-status check fails with no error text: the button comes back
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The failure callback gets a null error text. The continue button must still become
        // clickable again.
        tutorial.failure(null, -2, "V1/CheckClientStatus", null);
        assertTrue(tutorial.binding.continueButton.isClickable());

        // the camera permission answer reaches a register screen recreated while the request showed
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The permission answer is delivered straight to a freshly built screen, as after
        // recreation. A granted camera must still open the scanner.
        register.onRequestPermissionsResult(7, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ScanActivity.class.getName(), next(register).getComponent().getClassName());

        // a scanner resumed twice keeps one camera view; plain text is no page to open: the try-again sheet
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<ScanActivity> scanner = Robolectric.buildActivity(ScanActivity.class).setup();
        // Two pause and resume cycles must leave exactly one QrScannerView in the content frame.
        scanner.pause().resume().pause().resume();
        android.view.ViewGroup frame = scanner.get().getBinding().contentFrame;
        int cameras = 0;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof lib.barcode.scanner.qr.QrScannerView) cameras++;
        }
        assertEquals(1, cameras);
        ((lib.barcode.scanner.qr.QrScannerView) frame.getChildAt(frame.getChildCount() - 1)).onDecoded("P100999");
        idle();
        assertEquals(null, shadowOf(scanner.get().getBinding().webView).getLastLoadedUrl());
        assertNotNull(scanner.get().getSupportFragmentManager().findFragmentByTag(app.ui.fragment.ScanQrDialog.class.getName()));
    }

    /** The scanner decodes text; the web view opens it and the page redirects (the renderer's part). */
    static void scan(ScanActivity scan, String decoded, String redirect) {
        android.view.ViewGroup frame = scan.getBinding().contentFrame;
        ((lib.barcode.scanner.qr.QrScannerView) frame.getChildAt(frame.getChildCount() - 1)).onDecoded(decoded);
        android.webkit.WebView web = scan.getBinding().webView;
        assertEquals(decoded, shadowOf(web).getLastLoadedUrl());
        // The redirect is pushed through the web view's client by hand, as a page redirect would
        // be, then the looper is idled to run what it posted.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        idle();
    }
}
