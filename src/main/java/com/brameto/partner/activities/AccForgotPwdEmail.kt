/*
 * Runs the first step of password recovery: the user enters an email or mobile identifier, the
 * activity asks a client-status service about it, and for status "1" or "2" it requests an OTP and
 * then opens VerifyOTPActivity. The login button's colour and clickability follow the identifier's
 * validity while the user types. The button is greyed and locked while a request runs, and the
 * service callbacks restore it. Control passes from onClick to callCheckClientStatus, then
 * checkClientStatusSuccess, then generateOtp, then onOtpGenerateSuccess, with failure and noData
 * ending the chain on errors.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.SetPasswordBaseBinding
import app.util.AppUtils
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc
import com.brameto.partner.R

class AccForgotPwdEmail : BaseActivity(), View.OnClickListener, ICheckClientStatusSvc,
    IForgotPwdGenerateOtpSvc {

    /**
     * Assigned in onCreate before any listener is registered, so every handler and callback below
     * can read it.
     */
    lateinit var binding: SetPasswordBaseBinding

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.buttonLogin -> {
                val email = binding.emailInput.text.toString()
                if (!AppUtils.isValidMobileOrEmail(email.trim())) {
                    binding.emailInputLayout.isErrorEnabled = true
                    binding.emailInputLayout.error = resources.getString(R.string.string_valid_email_id_client_code)
                } else {
                    AppUtils.hideKeyboard(this@AccForgotPwdEmail)
                    // Greying and locking the button stops a second tap from sending another
                    // status request while one is pending.
                    binding.loginButton.isClickable = false
                    binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.loginButton.setTextColor(resources.getColor(R.color.gray))
                    tintDrawables(binding.loginButton, resources.getColor(R.color.gray))
                    AppUtils.startBullAnimation(binding.progressView)
                    callCheckClientStatus()
                }
            }
            R.id.imgClose -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_new_forgot_password)

        val intent = intent
        val extras = intent.extras

        // A caller can prefill the field under the "email_id" key, which is the same key
        // onOtpGenerateSuccess uses when it opens the next screen. Without extras the field starts
        // empty.
        if (extras != null) {
            val data = extras.getString("email_id")
            binding.emailInput.setText(data)
        }
        // setText runs before the watcher is attached, so the watcher never sees the prefilled
        // text. updateLoginButton applies the matching button state by hand, and it must come
        // before setupListeners.
        updateLoginButton()
        setupListeners()
    }

    private fun setupListeners() {
        binding.loginButton.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
        // Both callbacks below apply the same styling on every edit. onTextChanged also clears the
        // error flag, so typing removes an error set by onClick or updateLoginButton.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (AppUtils.isValidMobileOrEmail(binding.emailInput.text.toString().trim())) {
                    binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                    binding.loginButton.isClickable = true
                    binding.loginButton.setTextColor(resources.getColor(R.color.white))
                    tintDrawables(binding.loginButton, resources.getColor(R.color.white))
                } else {
                    binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.loginButton.isClickable = false
                    binding.loginButton.setTextColor(resources.getColor(R.color.gray))
                    tintDrawables(binding.loginButton, resources.getColor(R.color.gray))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (AppUtils.isValidMobileOrEmail(binding.emailInput.text.toString().trim())) {
                    binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                    binding.loginButton.isClickable = true
                    binding.emailInputLayout.isErrorEnabled = false
                    binding.loginButton.setTextColor(resources.getColor(R.color.white))
                    tintDrawables(binding.loginButton, resources.getColor(R.color.white))
                } else {
                    binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.loginButton.isClickable = false
                    binding.emailInputLayout.isErrorEnabled = false
                    binding.loginButton.setTextColor(resources.getColor(R.color.gray))
                    tintDrawables(binding.loginButton, resources.getColor(R.color.gray))
                }
            }
        })
    }

    /**
     * The service passes this activity back as the listener; responseParser is asserted non-null,
     * so a null response throws here.
     */
    override fun <T : Any?> checkClientStatusSuccess(responseParser: CheckClientStatusResParser?, `object`: T) {
        AppUtils.stopBullAnimation(binding.progressView)

        // Statuses "1" and "2" go on to OTP generation and "3" shows the server's own message. Any
        // other value, including null, is treated as unregistered and makes the button usable
        // again.
        when (responseParser!!.clientStatus) {
            "1" ->
                generateOtp()

            "2" ->
                generateOtp()

            "3" ->
                showToast(responseParser.message)

            else -> {
                showToast(getString(R.string.user_not_registered))

                binding.loginButton.isClickable = true
                binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                binding.loginButton.isClickable = true
                binding.loginButton.setTextColor(resources.getColor(R.color.white))
                tintDrawables(binding.loginButton, resources.getColor(R.color.white))
            }
        }

    }

    /**
     * Restores the enabled look so the user can retry; a null message just skips the toast.
     */
    override fun <T : Any?> failure(errorMessage: String?, errorCode: Int, requestCode: String?, `object`: T) {
        AppUtils.stopBullAnimation(binding.progressView)

        errorMessage?.let { showToast(it) }

        binding.loginButton.isClickable = true
        binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.loginButton.isClickable = true
        binding.loginButton.setTextColor(resources.getColor(R.color.white))
        tintDrawables(binding.loginButton, resources.getColor(R.color.white))
    }

    /**
     * Same restore as failure, but without showing the response message.
     */
    override fun <T : Any?> noData(responseMessage: String?, `object`: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        tintDrawables(binding.loginButton, resources.getColor(R.color.white))
        binding.loginButton.setTextColor(resources.getColor(R.color.white))
        binding.loginButton.isClickable = true
    }

    /**
     * Any exception here, including a null parser, is reported with a generic toast. The finally
     * block still unlocks the button and stops the animation either way.
     */
    override fun <T : Any?> onOtpGenerateSuccess(forgotPwdGenerateOtpResParser: ForgotPwdGenerateOtpResParser?, `object`: T) {
        try {
            // Only status 0 opens the OTP screen, passing the trimmed identifier under "email_id".
            if (forgotPwdGenerateOtpResParser!!.status == 0) {
                binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
                binding.loginButton.setTextColor(resources.getColor(R.color.white))
                tintDrawables(binding.loginButton, resources.getColor(R.color.white))
                binding.loginButton.isClickable = true
                this@AccForgotPwdEmail.let {
                    val mIntent = Intent(it, VerifyOTPActivity::class.java)
                    mIntent.putExtra("email_id", binding.emailInput.text.toString().trim())
                    it.startActivity(mIntent)
                }

            }
            showToast(getString(R.string.otp_sent_success))
        } catch (e: Exception) {
            Toast.makeText(this@AccForgotPwdEmail.applicationContext, "Sorry, something went wrong, please try again later.", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } finally {
            binding.loginButton.isClickable = true
            AppUtils.stopBullAnimation(binding.progressView)
        }
    }

    /**
     * Unlike the text watcher, this turns the error flag on when the text is invalid. An empty
     * field at startup therefore opens with the layout in its error state and the button greyed.
     */
    private fun updateLoginButton() {
        val email = binding.emailInput.text.toString()
        if (AppUtils.isValidMobileOrEmail(email.trim())) {
            binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.loginButton.isClickable = true
            binding.loginButton.setTextColor(resources.getColor(R.color.white))
            binding.emailInputLayout.isErrorEnabled = false
            tintDrawables(binding.loginButton, resources.getColor(R.color.white))
        } else {
            binding.loginButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
            binding.loginButton.isClickable = false
            binding.emailInputLayout.isErrorEnabled = true
            binding.loginButton.setTextColor(resources.getColor(R.color.gray))
            tintDrawables(binding.loginButton, resources.getColor(R.color.gray))
        }
    }

    private fun callCheckClientStatus() {
        // Without a network the animation stops, but the button keeps the grey, locked state that
        // onClick set.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show()
            AppUtils.stopBullAnimation(binding.progressView)
        } else {
            AppUtils.hideKeyboard(this)
            AppUtils.startBullAnimation(binding.progressView)
            // The identifier is trimmed to match the validation in onClick. The result comes back
            // through checkClientStatusSuccess, failure or noData on this activity.
            AppUtils.getAnalytics().checkClientStatus(this, binding.emailInput.text.toString().trim(), null)
        }

    }

    /**
     * Called only from checkClientStatusSuccess, after that callback has already stopped the
     * progress animation.
     */
    private fun generateOtp() {
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show()
            AppUtils.stopBullAnimation(binding.progressView)
        } else {
            // The request carries the same trimmed identifier that passed the status check. The
            // reply comes through onOtpGenerateSuccess or the shared failure and noData callbacks.
            val parser = ForgotPwdGenerateOtpReqParser(binding.emailInput.text.toString().trim())
            AppUtils.getAnalytics().generateForgotPasswordOtp(this, parser, null)
        }

    }
}
