/*
 * Lets the stored client change their password. onCreate inflates the layout, loads the
 * preferences singleton, reads the email and name extras, and then wires the listeners. Both
 * submit paths run validateForm before changePassword. changePassword encrypts the credentials,
 * starts the progress animation and sends the request. One of three callbacks returns the outcome,
 * and each of them stops the animation. updateButtonState is the single switch for the button's
 * look and clickability; the text watchers, the validator and the callbacks all call it.
 */
package com.brameto.partner.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.ChangePasswordBaseBinding
import app.util.FivePaisaPreferences
import app.util.AppUtils
import app.util.Constants
import com.api.library.webservices.changepassword.ChangePasswordRequestParser
import com.api.library.webservices.changepassword.ChangePasswordResponseParser
import com.api.library.webservices.changepassword.IChangePasswrdSvc
import com.brameto.partner.R
import java.util.regex.Pattern

/**
 * Screen for changing the password of the client stored in FivePaisaPreferences. The request goes out
 * through AppUtils.getAnalytics(), and the result comes back through the IChangePasswrdSvc
 * callbacks.
 */
class ChangePassword : BaseActivity(), IChangePasswrdSvc, View.OnClickListener {
    /**
     * Assigned in onCreate before setUpListeners runs, so every listener and callback can read it
     * without a null check.
     */
    lateinit var binding: ChangePasswordBaseBinding
    /**
     * Set in onCreate; the `!!` reads in the submit paths and callbacks depend on that having
     * happened first.
     */
    private var preferences: FivePaisaPreferences? = null
    /**
     * Read from the launching intent's extras and stays null when the extras are absent. Along
     * with clientName, it is written back to preferences only after a successful change.
     */
    private var emailId: String? = null
    private var clientName: String? = null

    /**
     * Call Change Password API.
     */
    private fun changePassword(emailId: String) {
        AppUtils.hideKeyboard(this)
        // The first field gets whatever the caller passes, which at both call sites is the stored
        // client code. Only the two password texts and that value are encrypted; the IP addresses,
        // the two empty strings and the Android id go as they are.
        val changePasswrdReqParser = ChangePasswordRequestParser(
                AppUtils.encryptString(emailId),
                AppUtils.encryptString(binding.oldPasswordEdit.text.toString()),
                AppUtils.encryptString(binding.newPasswordEdit.text.toString()),
                AppUtils.getLocalIpAddress(),
                AppUtils.getIpAddress(true), "", "",
                AppUtils.getAndroidId(this))
        // The animation starts before the request is sent. Every callback stops it, whether the
        // result is success, no data or failure.
        AppUtils.startBullAnimation(binding!!.progressView)
        // The null argument becomes the tag handed back to the callbacks, which never read it.
        AppUtils.getAnalytics().changePassword(this, changePasswrdReqParser, null)
    }

    /**
     * Sets up the editor action, click and text change listeners.
     */
    private fun setUpListeners() {
        binding.oldPasswordEdit.requestFocus()
        // Only the IME "Go" action is consumed, even when validation fails, so it never falls
        // through to default handling. Other actions return false and keep their normal behaviour.
        binding.newPasswordEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (validateForm()) {
                    changePassword(preferences!!.clientCode)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        binding.changePasswordButton.setOnClickListener {
            if (validateForm()) {
                changePassword(preferences!!.clientCode)
            }
        }
        binding.oldPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Clears the error as soon as the user edits, so a message from the last
                // validateForm does not linger.
                binding!!.oldPasswordLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable) {
                val oldPassword = binding!!.oldPasswordEdit.text.toString().trim()
                // The button state here depends only on this field being non-blank after trimming.
                // For example, typing in the old field re-enables the button while the new field
                // is empty, and validateForm then catches that on submit.
                updateButtonState(AppUtils.isNotEmpty(oldPassword))
            }
        })
        binding.newPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                binding!!.newPasswordLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(editable: Editable) {
                val newPassword = binding!!.newPasswordEdit.text.toString().trim()
                updateButtonState(AppUtils.isNotEmpty(newPassword))
            }
        })
        binding.closeImage.setOnClickListener(this)
    }

    /**
     * Checks both password fields, shows the first error found and updates the button state.
     */
    private fun validateForm(): Boolean {
        // The checks run in a fixed order, and only the first failure is shown. Each failure also
        // disables the button until the next edit re-enables it.
        val oldPassword = binding.oldPasswordEdit.text.toString()
        if (oldPassword.isEmpty()) {
            binding.oldPasswordLayout.isErrorEnabled = true
            binding.oldPasswordLayout.error = getString(R.string.old_password_error)
            updateButtonState(false)
            return false
        } else {
            val newPassword = binding.newPasswordEdit.text.toString()
            if (newPassword.isEmpty()) {
                binding.newPasswordLayout.isErrorEnabled = true
                binding.newPasswordLayout.error = getString(R.string.new_password_error)
                updateButtonState(false)
                return false
            } else {
                if (oldPassword == newPassword) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password used in earlier attempts. Cannot be reused."
                    updateButtonState(false)
                    return false
                } else if (newPassword == preferences!!.clientCode.trim()) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password cannot be identical to Email"
                    updateButtonState(false)
                    return false
                } else if (newPassword.length < 8 || newPassword.length > 12) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password should be Minimum 8 characters and Maximum 12 characters long."
                    updateButtonState(false)
                    return false
                } else if (!((Pattern.compile("[0-9]").matcher(newPassword).find()) && ((Pattern.compile("[a-z]").matcher(newPassword).find()) || (Pattern.compile("[A-Z]").matcher(newPassword).find())))) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password should have at least 1 digit and 1 character"
                    updateButtonState(false)
                    return false
                } else if (newPassword.length - newPassword.replace(".", "").length == newPassword.length) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password cannot contain entirely of periods."
                    updateButtonState(false)
                    return false
                } else if (newPassword.length - newPassword.replace(" ", "").length == newPassword.length) {
                    binding.newPasswordLayout.isErrorEnabled = true
                    binding.newPasswordLayout.error = "Password cannot contain entirely of spaces."
                    updateButtonState(false)
                    return false
                } else {
                    // Either a single quote or an asterisk anywhere in the new password rejects
                    // it.
                    if ((newPassword.contains("\'")) || (newPassword.contains("*"))) {
                        binding.newPasswordLayout.isErrorEnabled = true
                        binding.newPasswordLayout.error = "Password cannot contain Special character (\')"
                        updateButtonState(false)
                        return false
                    } else {
                        updateButtonState(true)
                        return true
                    }
                }
            }
        }
    }

    fun updateButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            // Background, text colour, clickability and drawable tint always change together, so
            // the enabled and disabled looks stay consistent.
            binding.changePasswordButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
            binding.changePasswordButton.setTextColor(resources.getColor(R.color.white))
            binding.changePasswordButton.isClickable = true
            tintDrawables(binding.changePasswordButton, resources.getColor(R.color.white))
        } else {
            binding.changePasswordButton.background = resources.getDrawable(R.drawable.rounded_rectangle_gray)
            binding.changePasswordButton.setTextColor(resources.getColor(R.color.gray))
            binding.changePasswordButton.isClickable = false
            tintDrawables(binding.changePasswordButton, resources.getColor(R.color.gray))
        }
    }

    override fun <T> onChangepasswrdSuccess(changePasswrdResParser: ChangePasswordResponseParser?, tag: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        updateButtonState(true)
        binding.changePasswordButton.background = resources.getDrawable(R.drawable.rounded_rectangle_light_blue)
        binding.changePasswordButton.setTextColor(resources.getColor(R.color.white))
        binding.changePasswordButton.isClickable = true
        tintDrawables(binding.changePasswordButton, resources.getColor(R.color.white))
        // A status of 0 is the only case treated as success. Every other status lands in the else
        // branch.
        if (changePasswrdResParser != null && changePasswrdResParser.status == 0) {
            // These values are written first, and then AppUtils.clearPreferences runs a few lines
            // later.
            preferences!!.setClientCode(preferences!!.clientCode)
            preferences!!.setEmailId(emailId)
            preferences!!.setClientName(clientName)
            // Shows the server's message when it is non-empty, and otherwise the default
            // change-password string.
            showToast(if (TextUtils.isEmpty(changePasswrdResParser.message)) getString(R.string.change_password_msg) else changePasswrdResParser.message)
            AppUtils.clearPreferences(this)
            val intent = Intent(this, TutorialActivity::class.java)
            intent.putExtra("extra_login_type", Constants.LoginMode.LOGIN)
            // FLAG_ACTIVITY_CLEAR_TOP, together with finish(), removes this screen so the user
            // lands on the login flow.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            // Non-zero statuses keep the user here. A toast appears only if the server sent a
            // message.
            val msg = changePasswrdResParser!!.message
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg)
            }
        }
    }

    /**
     * Re-enables the button silently so the user can retry; no message is shown.
     */
    override fun <T> noData(msg: String?, tag: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        updateButtonState(true)
    }

    override fun <T> failure(error: String?, ErrorCode: Int, failureType: String?, tag: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        // Falls back to the generic exception string when the error text is null or empty.
        showToast(if (TextUtils.isEmpty(error)) getString(R.string.string_exception) else error!!)
        updateButtonState(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_change_password)
        preferences = FivePaisaPreferences.getInstance(this)
        val bundle = intent.extras
        if (bundle != null) {
            // The extras are optional. Without them, emailId and clientName stay null.
            val isFromLogin = bundle.getBoolean("is_from_login")
            emailId = bundle.getString("email_id")
            clientName = bundle.getString("client_name")
        }
        setUpListeners()
    }

    override fun onClick(view: View?) {
        // Only R.id.imgClose is handled, which closes the screen. Any other view id does nothing.
        when (view!!.id) {
            R.id.imgClose -> finish()
        }
    }

}
