/*
 * Lets the user enter a new email address and runs a chain of service calls that saves it and
 * sends a verification code. A text watcher enables the submit button only while the field holds a
 * valid email. Submitting disables the button, fetches a token, posts the address with a checksum,
 * and on a "true" reply asks for an email OTP before opening VerifyEmailActivity. The activity is
 * itself the callback target of every service, so each success, no-data or failure handler stops
 * the loading animation and re-enables the button, except where it moves on to the next call.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.SetEmailBinding
import app.util.AppUtils
import app.util.FivePaisaPreferences
import com.api.library.webservices.api.ApiChecksumReqHead
import com.api.library.webservices.checkclientstatusv1.CheckClientStatusResParser
import com.api.library.webservices.checkclientstatusv1.ICheckClientStatusSvc
import com.api.library.webservices.generateemailotp.GenerateEmailOtpResParser
import com.api.library.webservices.generateemailotp.IGenerateEmailOtpSvc
import com.api.library.webservices.generatetoken.GenerateTokenReqParser
import com.api.library.webservices.generatetoken.GenerateTokenResParser
import com.api.library.webservices.generatetoken.IGenerateTokenSvc
import com.api.library.webservices.updateEmailMobileNew.IUpdateEmailMobileNewSvc
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewReqParser
import com.api.library.webservices.updateEmailMobileNew.UpdateEmailMobileNewResParser
import com.api.library.webservices.updateemailid.IUpdateEmailIdSvc
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener

/**
 * Implements five service callback interfaces so that each request started with `this` reports
 * back to the handlers below.
 */
class SetEmailIdActivity : BaseActivity(), ICheckClientStatusSvc, IUpdateEmailIdSvc, IGenerateEmailOtpSvc,
    IUpdateEmailMobileNewSvc, IGenerateTokenSvc {

    lateinit var binding: SetEmailBinding

    /**
     * Dispatches by view id: the close icon finishes the activity and the submit button validates
     * the field before starting the request chain.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.imgClose -> finish()
                R.id.btnSubmit -> {
                    AppUtils.hideKeyboard(this@SetEmailIdActivity)

                    if (AppUtils.isValidEmail(binding.edEmailSetting.text.toString())) {
                        binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                        binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
                        // The button stays disabled while requests are in flight and becomes
                        // clickable again only through resetSubmitButton in a later callback.
                        binding.btnSubmit.isClickable = false
                        tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
                        generateToken()
                    } else {
                        // An invalid address leaves the button state unchanged and shows the error
                        // on the input layout instead.
                        binding.txtSetEmailLayout.isErrorEnabled = true
                        binding.txtSetEmailLayout.error = resources.getString(R.string.err_valid_email)
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnSubmit.setOnClickListener(clickListener)
        binding.imgClose.setOnClickListener(clickListener)
    }

    private fun setupTextWatcher() {
        // Submit starts disabled and is only enabled by afterTextChanged once the text is a valid
        // email.
        binding.btnSubmit.isClickable = false
        binding.edEmailSetting.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation required
            }

            override fun afterTextChanged(s: Editable?) {
                if (AppUtils.isValidEmail(binding.edEmailSetting.text.toString().trim())) {
                    binding.txtSetEmailLayout.isErrorEnabled = false
                    resetSubmitButton()
                } else {
                    binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
                    binding.btnSubmit.setTextColor(resources.getColor(R.color.gray))
                    binding.btnSubmit.isClickable = false
                    tintDrawables(binding.btnSubmit, resources.getColor(R.color.gray))
                }
            }

            // Clears any earlier submit error as soon as the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.txtSetEmailLayout.isErrorEnabled = false
            }
        })
    }

    /**
     * Restores the enabled look and clickability. It is called from every callback path that ends
     * the flow without opening the next screen.
     */
    private fun resetSubmitButton() {
        binding.btnSubmit.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.btnSubmit.setTextColor(resources.getColor(R.color.white))
        binding.btnSubmit.isClickable = true
        tintDrawables(binding.btnSubmit, resources.getColor(R.color.white))
    }

    /*
    * Send OTP for Verification
    * */
    private fun sendVerificationOtp() {
        AppUtils.getAnalytics()
            .generateEmailOtp(
                this, preference.clientCode, "1", "", "Mobile",
                "2", null
            )
    }

    /*
    * Generate Token First
    * */
    private fun generateToken() {
        // With no network, a toast is shown and nothing is sent, and the button stays as the
        // caller left it.
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = resources.getString(R.string.string_error_no_internet)
            showToast(message)
            return
        }
        // The animation started here is stopped by whichever callback ends the request chain.
        AppUtils.startBullAnimation(binding.divider as ImageView)
        val `object` = GenerateTokenReqParser("app")
        AppUtils.getAnalytics().generateToken(this, `object`, null)
    }

    /*
    * Update Email Id through the updateEmailId service
    * */
    private fun generateEmailOtp() {
        // Goes through updateEmailId, not the OTP service, so its reply arrives in
        // updateEmailIdSuccess.
        AppUtils.getAnalytics().updateEmailId(this, preference.clientCode, "1", "Mobile", "2", preference.clientCode, "UpdateEmailMobile", binding.edEmailSetting.text.toString(), "", "", "", null)
    }

    /*
    * Update Email Id API
    * */
    private fun updateEmailMobile() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val message = resources.getString(R.string.string_error_no_internet)
            showToast(message)
            return
        }
        val body =
            UpdateEmailMobileNewReqParser.Body(
                preference.clientCode, "1", "UpdateEmailMobile", binding.edEmailSetting.text.toString(), "",
                "", "", "2", preference.clientCode
            )

        val objToMD5 = StringBuilder()
        objToMD5.append(preference.clientCode)
        objToMD5.append("YOUR_APP_KEY")
        objToMD5.append("UpdateEmailMobile")
        objToMD5.append(binding.edEmailSetting.text.toString()).append("")

        val checksum = AppUtils.generateCheckSum(objToMD5.toString())
        val ipAddress = AppUtils.getIpAddress(true)
        // The same app key string is sent in the header alongside the checksum and the device IP.
        val head =
            ApiChecksumReqHead(
                checksum,
                ipAddress,
                "YOUR_APP_KEY"
            )

        // The reply comes back through updateEmailMobileNewSuccess, or through noData or failure.
        val parser = UpdateEmailMobileNewReqParser(head, body)

        AppUtils.startBullAnimation(binding.divider as ImageView)
        AppUtils.getAnalytics().updateEmailMobileNew(this, parser, null)
    }

    override fun <T : Any?> updateEmailMobileNewSuccess(t: UpdateEmailMobileNewResParser?, `object`: T?) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        // The comparison is case-sensitive, and a null response or message compares unequal, so
        // either case takes the error branch.
        if (t?.body?.message.equals("true")) {
            // The animation was already stopped above and is not restarted while the OTP request
            // runs.
            sendVerificationOtp()
        } else {
            showToast(getString(R.string.err_email_not_updated))
            resetSubmitButton()
        }
    }

    override fun <T : Any?> checkClientStatusSuccess(t: CheckClientStatusResParser?, `object`: T?) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        // Status "0" continues to the update call, "1", "2" and "3" end the flow with a toast, and
        // any other value matches no branch.
        when (t!!.clientStatus) {
            "3" -> {
                showToast(t.message)
                resetSubmitButton()
            }
            "2", "1" -> {
                showToast(getString(R.string.email_already_register))
                resetSubmitButton()
            }
            "0" -> {
                generateEmailOtp()
            }
        }
    }

    override fun <T : Any?> updateEmailIdSuccess(t: String?, `object`: T?) {
        // Unlike updateEmailMobileNewSuccess, this check ignores case, so "TRUE" also succeeds.
        if (t.equals("true", true)) {
            sendVerificationOtp()
        } else {
            // The animation is stopped only on failure. On success it keeps running until the OTP
            // callback.
            AppUtils.stopBullAnimation(binding.divider as ImageView)
            showToast(getString(R.string.err_email_not_updated))
            resetSubmitButton()
        }
    }

    /**
     * The returned list is not read, and any reply opens the verification screen.
     */
    override fun <T : Any?> generateEmailOtpSuccess(t: MutableList<GenerateEmailOtpResParser>?, `object`: T?) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        resetSubmitButton()
        // The entered address is passed under "email_id" so that VerifyEmailActivity can show or
        // check it.
        startActivity(
            Intent(this, VerifyEmailActivity::class.java)
                .putExtra("email_id", binding.edEmailSetting.text.toString())
        )
    }

    override fun <T : Any?> GenerateTokenSuccess(t: GenerateTokenResParser?, `object`: T?) {
        // The token is stored before updateEmailMobile runs. If it is empty, no further call is
        // made.
        if (!TextUtils.isEmpty(t!!.body.data)) {
            FivePaisaPreferences.getInstance().setToken(t.body.data)
            updateEmailMobile()
        }
    }

    /**
     * An empty result ends the flow silently, re-enabling submit without a message.
     */
    override fun <T : Any?> noData(message: String?, `object`: T?) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        resetSubmitButton()
    }

    /**
     * Shared by all the services, so any failed step shows the server message and lets the user
     * retry.
     */
    override fun <T : Any?> failure(message: String?, code: Int, detail: String?, `object`: T?) {
        AppUtils.stopBullAnimation(binding.divider as ImageView)
        showToast(message!!)
        resetSubmitButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the watcher and listeners are attached, because both read
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_email)
        setupTextWatcher()
        setupClickListeners()
    }
}
