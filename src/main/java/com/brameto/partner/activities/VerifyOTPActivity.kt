/*
 * Runs the screen where a user enters a four-digit one-time code for a password reset and sends it
 * for checking. The email arrives as an intent extra and is passed to both the code-generation and
 * code-validation requests, and the activity itself receives their results through the two service
 * callbacks. Four one-character boxes are filled by typing or by an incoming SMS; filling the
 * fourth triggers validation, and success opens EnterNewPassword with the email and the joined
 * code. A countdown timer drives the footer clock and progress bar, and when it ends it shows the
 * resend link, which restarts the timer and requests a new code.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.databinding.CardFormBaseBinding
import app.util.AppUtils
import app.util.FivePaisaPreferences

import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationReqParser
import com.api.library.webservices.forgotpwdotpvalidation.ForgotPwdOtpValidationResParser
import com.api.library.webservices.forgotpwdotpvalidation.IForgotPwdValidateOtpSvc
import com.brameto.partner.R
import com.brameto.partner.receiver.SMSReceiver
import com.brameto.partner.widget.DebouncedClickListener

import java.util.concurrent.TimeUnit

class VerifyOTPActivity : BaseActivity(), IForgotPwdGenerateOtpSvc, IForgotPwdValidateOtpSvc, SMSReceiver.SmsListener {

    /**
     * Read from the "email_id" extra in setupViews and is null if that extra is absent; it goes
     * unchanged into both request parsers and the next screen's intent.
     */
    private var email: String? = null
    /**
     * Assigned in onCreate, so any access before that point throws.
     */
    lateinit var binding: CardFormBaseBinding

    private var smsReceiver: SMSReceiver? = null

    /**
     * Countdown length in milliseconds (60 s), used for both the first timer and each resend;
     * onFinish sets it back to 60000.
     */
    var resendTimeout: Long = 60000
    val tickInterval: Long = 1000
    /**
     * The last code that was joined from the boxes or read from an SMS; onOtpValidationSuccess
     * forwards it as the "SMSOTP" extra.
     */
    private var otp: String = ""

    /**
     * Debounced, so quick repeat taps count once. Close or edit drops any held SMS receiver before
     * finishing; the resend case restarts the countdown, hides the resend text, shows the timer
     * layout and then requests a new code.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.imgClose, R.id.imgEdit -> {
                    smsReceiver?.let {
                        unregisterReceiver(smsReceiver)
                    }
                    finish()
                }

                R.id.lblNotReceiveOTP -> {
                    startTimer(resendTimeout, tickInterval)
                    binding.run {
                        subtitleText.visibility = View.GONE
                        rootLayout.visibility = View.VISIBLE
                    }
                    requestOtp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_welcome_page)
        FivePaisaPreferences.getInstance(this)

        // The views must be set up before the listeners, since setupViews also starts the first
        // countdown that the footer shows.
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        email = this.intent.getStringExtra("email_id")
        binding.run {
            headlineText.text = getString(R.string.string_verify_OTP)
            titleText.text = getString(R.string.string_verify_OTP_desc)
            cardView.visibility = View.INVISIBLE
            imageView3.visibility = View.GONE
            hintText1.visibility = View.GONE

            // The first 17 characters get the list_head color and the rest blue_pl_txt; the
            // subtitle text must be at least 17 characters long or setSpan throws.
            val message = subtitleText.text.toString().trim()
            val builder = SpannableStringBuilder()
            val spannableString = SpannableString(message)
            val clickableSpan: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this@VerifyOTPActivity,
                R.color.blue_pl_txt))
            spannableString.setSpan(clickableSpan, 17, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickableSpan2: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this@VerifyOTPActivity, R.color.list_head))
            spannableString.setSpan(clickableSpan2, 0, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            builder.append(spannableString)
            subtitleText.setText(builder, TextView.BufferType.SPANNABLE)
            subtitleText.visibility = View.GONE
        }
        startTimer(resendTimeout, tickInterval)
    }

    private fun setupListeners() {
        binding.run {
            imageView1.setOnClickListener(clickListener)
            subtitleText.setOnClickListener(clickListener)
            // Each box gets its own watcher, which knows which box it is through the EditText it
            // holds.
            editText1.addTextChangedListener(OtpTextWatcher(binding.editText1))
            editText2.addTextChangedListener(OtpTextWatcher(binding.editText2))
            editText3.addTextChangedListener(OtpTextWatcher(binding.editText3))
            editText4.addTextChangedListener(OtpTextWatcher(binding.editText4))
        }
    }

    private inner class OtpTextWatcher internal constructor(currentEditText: EditText) : TextWatcher {
        private val editText: EditText = currentEditText
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

        /**
         * Acts only when the box holds exactly one character; it then moves focus to the next box,
         * or on the last box hides the keyboard and starts validation. Clearing a box (length 0)
         * does nothing here.
         */
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            if (charSequence.length == 1) {
                when (editText.id) {
                    R.id.editOTP1 -> binding.editText2.requestFocus()
                    R.id.editOTP2 -> binding.editText3.requestFocus()
                    R.id.editOTP3 -> binding.editText4.requestFocus()
                    R.id.editOTP4 -> {
                        AppUtils.hideKeyboard(this@VerifyOTPActivity)
                        verifyOtp()
                    }
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    private fun verifyOtp() {
        // Without a network it shows a toast and hides the progress bar, and no request is sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            val errorMsg = getString(R.string.string_error_no_internet)
            showToast(errorMsg)
            binding.progressBar.visibility = View.GONE
            return
        }

        // Joins the four boxes in order, e.g. "1", "2", "3", "4" gives "1234"; an empty box just
        // adds nothing.
        otp = "${binding.editText1.text}${binding.editText2.text}${binding.editText3.text}${binding.editText4.text}"

        val reqParser = ForgotPwdOtpValidationReqParser(email, otp)
        // The activity is passed as the callback, so the outcome returns through
        // onOtpValidationSuccess or failure.
        AppUtils.getAnalytics().validateForgotPasswordOtp(this, reqParser, null)
    }


    override fun onSmsReceived(string: String?) {
        // Runs only while a receiver is held; it is unregistered and cleared first, so any later
        // SMS is ignored.
        smsReceiver?.let {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
            // Keeps characters 4 to 7 of the message (the four digits after "<#> "), which the
            // four boxes below also take. A message shorter than 8 characters throws here.
            otp = string!!.substring(4, 8)
            var charsOTP: CharArray = string.toCharArray()
            // Setting each box goes through the same text watchers as typing does.
            binding.editText1.setText(charsOTP[4].toString())
            binding.editText2.setText(charsOTP[5].toString())
            binding.editText3.setText(charsOTP[6].toString())
            binding.editText4.setText(charsOTP[7].toString())
        }
    }

    override fun onTimeout() {
        showToast(getString(R.string.string_time_out))
    }

    /**
     * apiName picks the branch, and unknown names only stop the animation. A rejected code shows
     * the red hint and clears all four boxes so the user can type from the first one again.
     */
    override fun <T : Any?> failure(error: String?, errorCode: Int, apiName: String?, data: T?) {
        AppUtils.stopBullAnimation(binding.separatorView)
        when (apiName) {
            "ForgotPassword_OTPAuthentication", "VerifySmsOtp_App" -> {
                binding.imageView3.visibility = View.GONE
                binding.hintText1.visibility = View.VISIBLE
                binding.hintText1.text = getString(R.string.str_incorrect_otp)
                binding.hintText1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_verified, 0, 0, 0)
                binding.hintText1.setTextColor(resources.getColor(R.color.red_otp_invalid))

                binding.editText1.requestFocus()
                binding.editText1.text!!.clear()
                binding.editText2.text!!.clear()
                binding.editText3.text!!.clear()
                binding.editText4.text!!.clear()

            }
            "ForgotPassword_OTPGeneration" -> {
                binding.imageView3.visibility = View.GONE
                binding.hintText1.visibility = View.GONE
                // A null error here throws.
                showToast(error!!)
            }
        }
    }

    override fun <T : Any?> noData(message: String?, data: T?) {
        AppUtils.stopBullAnimation(binding.separatorView)
    }

    override fun <T : Any?> onOtpValidationSuccess(response: ForgotPwdOtpValidationResParser?, data: T?) {
        try {
            // Status 0 is taken as a valid code; any other status only shows the server's message.
            // A null response throws inside the try and shows the generic exception toast.
            if (response!!.status == 0) {
                binding.imageView3.visibility = View.VISIBLE
                binding.hintText1.text = getString(R.string.str_otp_verfied)
                binding.hintText1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right_otp, 0, 0, 0)
                binding.hintText1.setTextColor(resources.getColor(R.color.green_otp_valid))

                // Replaces the server message, so the toast after this block shows the local
                // "verified" text.
                response.message = getString(R.string.otp_verified)

                val intent = Intent(this, EnterNewPassword::class.java)
                intent.putExtra("email_id", email)
                intent.putExtra("SMSOTP", otp)
                startActivity(intent)
                finish()
            }
            showToast(response.message)
        } catch (ex: java.lang.Exception) {
            val exMessage = getString(R.string.string_exception)
            showToast(exMessage)
            ex.printStackTrace()
        } finally {
            // Runs on every path, so the progress bar is hidden whether or not the response could
            // be read.
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onError(error: String?) {
        error?.let { showToast(it) }
    }

    private fun requestOtp() {
        // Without a network it toasts and stops the animation, and nothing is sent.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.string_error_no_internet), Toast.LENGTH_SHORT).show()
            AppUtils.stopBullAnimation(binding.separatorView)
            return
        }

        val reqParser = ForgotPwdGenerateOtpReqParser(email)
        AppUtils.getAnalytics().generateForgotPasswordOtp(this, reqParser, null)
    }

    override fun <T : Any?> onOtpGenerateSuccess(response: ForgotPwdGenerateOtpResParser?, data: T?) {
        try {
            // A null response throws here and shows the fixed fallback toast instead of the server
            // message.
            try {
                showToast(response!!.message)
            } catch (ex: Exception) {
                Toast.makeText(applicationContext, "Sorry, something went wrong, please try again later.", Toast.LENGTH_SHORT).show()
                ex.printStackTrace()
            }
        } finally {
            // Hides the hints and stops the animation whether or not the toast succeeded.
            binding.imageView3.visibility = View.GONE
            binding.hintText1.visibility = View.GONE
            AppUtils.stopBullAnimation(binding.separatorView)
        }

    }

    /**
     * Pads values 0 to 9 with a leading zero: 7 gives "07", 42 gives "42".
     */
    fun formatTwoDigits(value: Long): String {
        if (value <= 9)
            return "0$value"
        return value.toString()
    }

    /**
     * Each call makes and starts a new CountDownTimer; the activity keeps no reference to it.
     */
    fun startTimer(millisInFuture: Long, countDownInterval: Long) {
        val timer: CountDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            // Shows "00:00", resets the progress bar, then shows the resend text and hides the
            // timer layout.
            override fun onFinish() {
                binding.footerText.text = "00:00"
                cancel()
                resendTimeout = 60000
                binding.run {
                    subtitleText.visibility = View.VISIBLE
                    rootLayout.visibility = View.GONE
                    progressBar.progress = 0
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                onTimerTick(millisUntilFinished)

                // Whole seconds are split into minutes and seconds, e.g. 45,300 ms gives 45 s,
                // shown as "00:45".
                val millisRemaining = millisUntilFinished / 1000
                binding.footerText.text = "${formatTwoDigits(millisRemaining / 60)}:${formatTwoDigits(millisRemaining % 60)}"

                // The bar shows the remaining seconds, so it counts down from about 60 to 0 over
                // one full run.
                val count = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                binding.progressBar.progress = count.toInt()
            }
        }

        timer.start()
    }

    /**
     * Called on every tick before the footer is updated; it does nothing here.
     */
    fun onTimerTick(millisUntilFinished: Long) {}

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // On delete in an empty field, clear the previous field and move focus back to it
                KeyEvent.KEYCODE_DEL -> when {
                    // The first empty box from the left decides the case. With an empty first box
                    // focus just returns to it; otherwise, if the box before the empty one holds a
                    // digit, that digit is cleared and focus moves back, e.g. boxes "1", "2", "",
                    // "" clear the "2" and focus the second box.
                    binding.editText1.text!!.isEmpty() -> {
                        binding.editText1.requestFocus()
                        binding.editText1.setText("")
                    }
                    binding.editText2.text!!.isEmpty() -> if (binding.editText1.text!!.length == 1) {
                        binding.editText2.clearFocus()
                        binding.editText1.setText("")
                        binding.editText1.requestFocus()
                    }
                    binding.editText3.text!!.isEmpty() -> if (binding.editText2.text!!.length == 1) {
                        binding.editText3.clearFocus()
                        binding.editText2.setText("")
                        binding.editText2.requestFocus()
                    }
                    binding.editText4.text!!.isEmpty() -> if (binding.editText3.text!!.length == 1) {
                        binding.editText4.clearFocus()
                        binding.editText3.setText("")
                        binding.editText3.requestFocus()
                    }
                }
            }
        }
        // The event still goes on to the normal handling after any of the changes above.
        return super.dispatchKeyEvent(event)
    }
}
