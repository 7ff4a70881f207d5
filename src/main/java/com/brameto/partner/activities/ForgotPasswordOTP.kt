/*
 * Collects a one-time password for resetting the password of the account whose address arrives in
 * the "email_id" extra, and sends it with that address to the analytics service's OTP validation
 * call. Submit passes the input checks, disables the button and shows the progress bar, then
 * either stops at the offline check or waits for one of the service callbacks. Those callbacks, or
 * the offline branch, restore the button and hide the progress bar. A response with status 0 opens
 * EnterNewPassword, passing the address and the entered code, and closes this screen.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PasswordFormBinding
import app.util.AppUtils
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationResParser
import com.api.library.webservices.forgotpwdotpvalidation.IForgotPwdValidateOtpSvc
import com.brameto.partner.R

class ForgotPasswordOTP : BaseActivity(), View.OnClickListener, IForgotPwdValidateOtpSvc {
    lateinit var binding: PasswordFormBinding
    private var email: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_forgot_password_screen)
        val iBundle = intent
        val bundle = iBundle.extras
        // With no extras at all, email keeps its initial empty string, and onClick then answers
        // submit with the generic error toast.
        if (bundle != null) {
            email = bundle.getString("email_id")
        }
        setupOtpInput()
        setupListeners()
    }

    private fun setupOtpInput() {
        binding.secondInputLayout.visibility = View.VISIBLE
        binding.statusText.text = getResources().getString(R.string.message_enter_otp)
        // The second field is reused for the code, so it is shown and its text is masked like a
        // password.
        binding.secondInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    protected fun setupListeners() {
        binding.submitButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnContinue -> {
                AppUtils.hideKeyboard(this)
                val inputOtp = binding.secondInputField.text.toString().trim()
                // The code is checked before the email, so an empty field shows the inline error
                // even when the email is also empty.
                when {
                    inputOtp == "" -> {
                        binding.secondInputLayout.isErrorEnabled = true
                        binding.secondInputLayout.error = resources.getString(R.string.string_valid_otp)
                    }
                    email == "" -> showToast("Sorry, something went wrong, please try again later.")
                    else -> {
                        // The button stays unclickable while the request runs, which blocks
                        // repeated submissions until a callback or the offline branch makes it
                        // clickable again.
                        binding.submitButton.isClickable = false
                        binding.progressBar.visibility = View.VISIBLE
                        validateOtp()
                    }
                }
            }
        }
    }

    private fun validateOtp() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val msg = getString(R.string.string_error_no_internet)
            showToast(msg)
            binding.submitButton.isClickable = true
            binding.progressBar.visibility = View.GONE
        } else {
            // The field is read again here, so the request carries the same trimmed text that
            // onClick checked.
            val inputOtp = binding.secondInputField.text.toString().trim()
            val reqParser = ForgotPwdOtpValidationReqParser(email, inputOtp)
            AppUtils.getAnalytics().validateForgotPasswordOtp(this, reqParser, null)
        }
    }

    override fun <T> onOtpValidationSuccess(responseParser: ForgotPwdOtpValidationResParser?, extraParams: T) {
        try {
            // Only status 0 leads on to the new-password screen, and the code is passed along as
            // "SMSOTP".
            if (responseParser!!.status == 0) {
                responseParser.message = getString(R.string.otp_verified)
                val intent = Intent(this@ForgotPasswordOTP, EnterNewPassword::class.java)
                intent.putExtra("email_id", email)
                intent.putExtra("SMSOTP", binding.secondInputField.text.toString().trim())
                intent.also { startActivity(it) }
                finish()
            }
            // This toast shows for every status; on success it shows the otp_verified text written
            // just above.
            showToast(responseParser.getMessage())
        } catch (e: Exception) {
            showToast(getString(R.string.string_exception))
            e.printStackTrace()
        } finally {
            binding.submitButton.isClickable = true
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun <T> noData(statusCode: String?, extraParams: T) {}

    override fun <T> failure(message: String?, apiType: Int, requestCode: String?, extraParams: T) {
        var errorMsg: String? = message
        // A null or empty message falls back to the generic exception text, so the toast is never
        // blank.
        if (TextUtils.isEmpty(message)) {
            errorMsg = getString(R.string.string_exception)
        }
        showToast(errorMsg!!)
        binding.submitButton.isClickable = true
        binding.progressBar.visibility = View.GONE
    }
}
