/*
 * Final step of a password reset. onCreate reads the email id and SMS OTP from the launching
 * intent, and onClick checks the new password locally. submitNewPassword then sends the encrypted
 * id and password, with the OTP, IP address and device id, through the analytics object's
 * change-password call. The result comes back through the IForgotPwdChangePwdSvc callbacks.
 * onClick disables the submit button and starts the progress animation before sending. The
 * failure, success and no-network paths undo both, so a second tap cannot send another request
 * while one is pending.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.SetNewPasswordBinding
import app.util.AppUtils
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdReqParser
import com.api.library.webservices.enternewpassword.ForgotPwdChangePwdResParser
import com.api.library.webservices.enternewpassword.IForgotPwdChangePwdSvc
import com.brameto.partner.R

class EnterNewPassword : BaseActivity(), View.OnClickListener, IForgotPwdChangePwdSvc {

    /**
     * Filled from the "email_id" extra in onCreate and encrypted as the client code on submit. It
     * stays empty if the intent has no extras.
     */
    private var emailId: String? = ""
    private var smsOtp: String? = ""


    /**
     * Shows the server message, or the generic error text when that is null or empty, and undoes
     * the busy state set in onClick.
     */
    override fun <T : Any?> failure(msg: String?, what: Int, purpose: String?, extra: T?) {
        showToast(if (msg.isNullOrEmpty()) getString(R.string.string_exception) else msg)
        binding.btnSubmit.isClickable = true
        AppUtils.stopBullAnimation(binding.imageViewProgress)

    }

    override fun <T : Any?> noData(msg: String?, extra: T?) {

    }


    override fun onBackPressed() {
        finish()
    }

    override fun <T : Any?> onChangePasswordSuccess(parser: ForgotPwdChangePwdResParser?, data: T?) {
        try {
            // Status 0 means the password changed: the server text is replaced with a fixed
            // message and the tutorial screen starts, but this activity is not finished. Any other
            // status only shows the server message. A null parser throws here and falls into the
            // catch block.
            if (parser!!.status == 0) {
                parser.message = "Password Changed, Please login with new password"
                val intent = Intent(this@EnterNewPassword, TutorialActivity::class.java)
                startActivity(intent)
            }
            showToast(parser.message)
        }
        catch (e: Exception) {
            showToast("Sorry, something went wrong, please try again later.")
            e.printStackTrace()

        } finally {
            // Being in finally, this runs after success and after an exception, so the button is
            // clickable again either way.
            binding.btnSubmit.setClickable(true)
            AppUtils.stopBullAnimation(binding.imageViewProgress)

        }
    }

    override fun onClick(view: View?) {

        when (view!!.id) {

            R.id.btnSubmit -> {

                AppUtils.hideKeyboard(this)
                val strNewpassword = binding.txtNewPwd.text.toString()

                // Whitespace-only input gets the invalid-password error. Otherwise at least 8
                // characters are needed; for example, a 7-character entry gets the length error.
                if (strNewpassword.trim().isEmpty()) {
                    binding.txtNewPwdLayout.setErrorEnabled(true)
                    binding.txtNewPwdLayout.setError(resources.getString(R.string.string_valid_password))
                } else {

                    if (strNewpassword.length >= 8) {
                        AppUtils.startBullAnimation(binding.imageViewProgress)
                        // The button is disabled before sending so that repeated taps cannot start
                        // a second request.
                        binding.btnSubmit.isClickable = false
                        submitNewPassword()
                    } else {
                        binding.txtNewPwdLayout.setErrorEnabled(true)
                        binding.txtNewPwdLayout.setError(resources.getString(R.string.password_length_error))

                    }
                }

            }
        }

    }

    private fun submitNewPassword() {

        // No request is made here, so no callback will arrive; the busy state is undone directly.
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            binding.btnSubmit.isClickable = true
            AppUtils.stopBullAnimation(binding.imageViewProgress)
        } else {

            val clientcode = AppUtils.encryptString(emailId)
            val newpassword = AppUtils.encryptString(binding.txtNewPwd.text.toString().trim())
            val ipaddress = AppUtils.getIpAddress(true)
            val deviceid = AppUtils.getAndroidId(this)
            // The arguments go in this order: client code, new password, OTP, IP address, device
            // id.
            val parser = ForgotPwdChangePwdReqParser(clientcode, newpassword, smsOtp, ipaddress, deviceid)
            AppUtils.getAnalytics().changeForgotPassword(this, parser, null)
        }
    }

    /**
     * This reads binding, so it must run after binding is assigned in onCreate.
     */
    protected fun setupListeners() {
        binding.btnSubmit.setOnClickListener(this)
        binding.txtNewPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any shown error is cleared as soon as the user edits the field.
                binding.txtNewPwdLayout.setErrorEnabled(false);
            }

        })
    }

    lateinit var binding: SetNewPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_enter_new_password)
        // Without extras, both fields keep their empty defaults.
        intent.extras?.let {
            emailId = it.getString("email_id")
            smsOtp = it.getString("SMSOTP")
        }
        setupListeners()
    }

}
