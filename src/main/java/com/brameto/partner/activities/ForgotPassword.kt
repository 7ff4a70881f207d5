/*
 * First step of a password reset. The user enters an email id or client code, which is prefilled
 * from the intent extra or else from the saved email. After a local format check,
 * checkClientExists asks the server whether the user exists. A client status of "1" or "2" chains
 * into the OTP generation request. Status 0 from that request opens ForgotPasswordOTP with the
 * entered value as "email_id". The submit button stays unclickable and the progress bar stays
 * visible across both requests. The failure, unknown-user, no-network and OTP-result paths restore
 * them.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.PasswordFormBinding
import app.util.AppUtils
import app.util.FivePaisaPreferences
import com.api.library.webservices.clientexist.ClientExistResParser
import com.api.library.webservices.clientexist.IClientExistSvc
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpReqParser
import com.api.library.webservices.forgotpwdotpgeneration.ForgotPwdGenerateOtpResParser
import com.api.library.webservices.forgotpwdotpgeneration.IForgotPwdGenerateOtpSvc
import com.brameto.partner.R

class ForgotPassword : BaseActivity(), View.OnClickListener, IClientExistSvc, IForgotPwdGenerateOtpSvc {
    /**
     * Used only to read the saved email for prefilling.
     */
    private lateinit var prefs: FivePaisaPreferences
    lateinit var binding: PasswordFormBinding




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_forgot_password_screen)

        prefs= FivePaisaPreferences.getInstance(this)
        binding.executePendingBindings() // the first binding pass empties the fields: it runs before they are filled
        // The "email_id" extra takes priority, because prefillEmail fills the field only while it
        // is still empty. That is why prefillEmail runs after this block.
        intent.extras?.let {
            binding.inputField.setText(it.getString("email_id"))
        }
        prefillEmail()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.submitButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Handle view clicks
        when (view!!.id) {

            R.id.btnContinue -> {
                val emaildIdOrClientcode = binding.inputField.text.toString().trim()

                // A value that AppUtils.isValidContact rejects shows an inline error and sends
                // nothing.
                if (!AppUtils.isValidContact(emaildIdOrClientcode)) {
                    binding.inputLayout.setErrorEnabled(true)
                    binding.inputLayout.setError(resources.getString(R.string.string_valid_email_id_client_code))
                } else {
                    AppUtils.hideKeyboard(ForgotPassword@ this)
                    // This starts the busy state, which lasts through both chained requests until
                    // a callback or the no-network path ends it.
                    binding.submitButton.isClickable = false
                    binding.progressBar.visibility = View.VISIBLE

                    checkClientExist()
                }
            }
        }
    }

    private fun checkClientExist() {
        // No request is made here, so no callback will arrive; the busy state is undone directly.
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            binding.submitButton.setClickable(true)
            binding.progressBar.visibility = View.GONE
        } else {

            // The field is read again at send time rather than passed in from onClick.
            val emailIdOrClientcode = binding.inputField.text.toString().trim()
            AppUtils.getAnalytics().checkClientExists(this, emailIdOrClientcode, null)
        }
    }

    private fun prefillEmail() {
        binding.inputLayout.visibility = View.VISIBLE
        // For example, an empty field and a saved email fill the field with that email. A field
        // already set from the extra is left as it is.
        if (binding.inputField.text.toString().isEmpty()) {
            if (!TextUtils.isEmpty(prefs.getSavedEmail())) {
                binding.inputField.setText(prefs.getSavedEmail())
            }
        }
    }

    override fun <T : Any?> clientExistSuccess(parser: ClientExistResParser?, data: T?) {
        // Statuses "1" and "2" both continue to OTP generation and keep the busy state. Any other
        // value, null included, reports an unregistered user and ends the busy state.
        when (parser!!.clientStatus) {

            "1" -> {
                generateOtp()
            }
            "2" -> {
                generateOtp()
            }
            else -> {
                showToast(getString(R.string.user_not_registered))
                binding.submitButton.setClickable(true)
                binding.progressBar.visibility = View.GONE
            }
        }

    }
    /**
     * This second request runs only from clientExistSuccess, after the user's existence has been
     * confirmed.
     */
    private fun generateOtp() {

        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            binding.submitButton.setClickable(true)
            binding.progressBar.visibility = View.GONE
        } else {
            val emailIdOrClientcode = binding.inputField.text.toString().trim()

            val parser = ForgotPwdGenerateOtpReqParser(emailIdOrClientcode);

            AppUtils.getAnalytics().generateForgotPasswordOtp(this, parser, null)

        }
    }

    /**
     * Either request can fail. The server message, or the generic error text when it is empty, is
     * shown and the busy state ends.
     */
    override fun <T : Any?> failure(msg: String?, what: Int, purpose: String?, extra: T?) {
        showToast(if (msg.isNullOrEmpty()) getString(R.string.string_exception) else msg)
        binding.submitButton.setClickable(true)
        binding.progressBar.visibility = View.GONE

    }

    override fun <T : Any?> noData(msg: String?, extra: T?) {
    }

    override fun <T : Any?> onOtpGenerateSuccess(parser: ForgotPwdGenerateOtpResParser?, data: T?) {
        try {
            // Status 0 opens the OTP screen with the trimmed input as "email_id". The server
            // message is shown for every status. This activity stays on the back stack.
            if (parser!!.status == 0)
            {
                val intent = Intent(this, ForgotPasswordOTP::class.java)
                intent.putExtra("email_id", binding.inputField.text.toString().trim())
                startActivity(intent)
            }
            showToast(parser.message)

        }
        catch (e: java.lang.Exception) {
            Toast.makeText(applicationContext,"Sorry, something went wrong, please try again later." , Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } finally {
            // Being in finally, this restores the button and hides the progress bar after success
            // and after an exception alike.
            binding.submitButton.setClickable(true)
            binding.progressBar.visibility = View.GONE
        }

    }

}
