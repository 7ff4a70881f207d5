package com.brameto.partner.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen type the sign-up OTP layout (activity_register_user_otp_flow) binds its clicks to: the back arrow
 * and the edit icon go back, the resend label asks for a new OTP, the verify label checks the entered one.
 * The sending and checking belong to the screen that shows this layout.
 */
public abstract class RegisterUserOtpFlowActivity extends AppCompatActivity {

    /**
     * Only closes this screen; no result is set for the caller.
     */
    public void goBack() {
        finish();
    }

    public abstract void resendOtp();

    /**
     * Subclasses decide what a wrong or empty OTP does.
     */
    public abstract void verifyOtp();
}
