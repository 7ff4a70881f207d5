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

/** Onboarding and sign-up jobs (J2, J3, J10-J17) against the partner-server stand-in. */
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
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        Intent intent = next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A tap a second after the last one (the screens drop taps within a second). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        idle();
    }

    static void typeOtp(String otp, EditText... boxes) {
        for (int i = 0; i < boxes.length; i++) type(boxes[i], otp.substring(i, i + 1));
    }

    @Test
    public void newUserSignsUpWithMobileAddsEmailAndReachesMain() throws Exception {
        FivePaisaPreferences prefs = FivePaisaPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // J1 → J2: the launcher opens the tutorial
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TutorialActivity tutorial = follow(splash, TutorialActivity.class);
        assertEquals(4, tutorial.binding.introPager.getAdapter().getCount());
        tutorial.binding.introPager.setCurrentItem(2);
        assertEquals(2, tutorial.binding.introPager.getCurrentItem());
        assertFalse(tutorial.binding.getStartedButton.getText().toString().isEmpty());
        assertFalse(tutorial.binding.continueButton.getText().toString().isEmpty());
        tap(tutorial.binding.getStartedButton);

        // J3: login step 1 with a mobile number nobody has → sign-up
        AccLoginActivityNewStep1 step1 = follow(tutorial, AccLoginActivityNewStep1.class);
        String mobile = "9876500001";
        type(step1.binding.txtSetEmail, mobile);
        tap(step1.binding.btnSubmit);
        RegisterActivity register = follow(step1, RegisterActivity.class);

        // J10: mobile + T&C → the server issues an SMS OTP
        type(register.binding.edtMobileEmailCode, mobile);
        register.binding.chkTerms.setChecked(true);
        tap(register.binding.txtGetStarted);
        EnterMobileOTPNewUserActivity otpScreen = follow(register, EnterMobileOTPNewUserActivity.class);
        String otp = server.smsOtp(mobile);
        assertNotNull(otp);

        // J12: the four boxes
        typeOtp(otp, otpScreen.binding.editText1, otpScreen.binding.editText2, otpScreen.binding.editText3, otpScreen.binding.editText4);
        SetPasswordActivity setPassword = follow(otpScreen, SetPasswordActivity.class);

        // J13: the password, registration and login → no email yet
        type(setPassword.binding.emailInput, "secret123");
        tap(setPassword.binding.actionButton);
        SetEmailIdActivity setEmail = follow(setPassword, SetEmailIdActivity.class);
        String clientCode = prefs.getClientCode();
        assertTrue(clientCode.startsWith("P"));

        // J14: add the email → its OTP
        type(setEmail.binding.edEmailSetting, "new.partner@example.com");
        tap(setEmail.binding.btnSubmit);
        VerifyEmailActivity verifyEmail = follow(setEmail, VerifyEmailActivity.class);
        String emailOtp = server.emailOtp(clientCode);
        assertNotNull(emailOtp);

        // J15: verify it → Main
        typeOtp(emailOtp, verifyEmail.binding.editOtp1, verifyEmail.binding.editOtp2, verifyEmail.binding.editOtp3, verifyEmail.binding.editOtp4);
        Intent main = next(verifyEmail);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertEquals("new.partner@example.com", prefs.getEmailId());
    }
}
