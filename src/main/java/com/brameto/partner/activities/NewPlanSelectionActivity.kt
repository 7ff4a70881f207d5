/*
 * Shows two partner plans and registers the signed-in client for one of them, then shows a
 * confirmation dialog and moves to the main screen. The stored risk score decides which plan is
 * listed first and checked. Tapping a plan opens its details and records which plan was chosen, by
 * comparing its title. Submit registers straight away when a client token is stored; otherwise it
 * first fetches a token, saves it, and then registers. Failures coded -3 from either call send the
 * user to the re-login screen, while other failures show a toast and keep the user here.
 */
package com.brameto.partner.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.plan.ui.PlanDetailsAdapter
import app.databinding.PlanSelectionBaseBinding
import app.model.ClientProfile
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences
import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser
import com.brameto.partner.R
import com.brameto.partner.widget.DebouncedClickListener
import java.util.Timer
import java.util.TimerTask

class NewPlanSelectionActivity : BaseActivity(), PlanDetailsAdapter.OnPlanSelectedListener, View.OnClickListener,
    IPartnerRegistrationSvc, IGetClientTokenSvc {

    /**
     * Every list entry carries "Plan20021", so this value never really changes; newPlanSelected is
     * what tells the two plans apart.
     */
    private var selectedPlanId = ""
    private var newPlanSelected = false
    private val planList = ArrayList<ClientProfile>()
    lateinit var binding: PlanSelectionBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_selection_new)
        // The preference must be set before setupPlanList, because that method reads the risk
        // score.
        preference = FivePaisaPreferences.getInstance()
        selectDefaultPlan()
        setupPlanList()
        setupListeners()
    }

    fun selectDefaultPlan() {
        selectedPlanId = "Plan20021"
    }

    private fun setupPlanList() {
        planList.clear()
        // A negative stored risk score puts str_new_plan_1 first and pre-checked; otherwise
        // str_new_plan_2 leads.
        if (preference.getRiskScore() < 0) {
            newPlanSelected = true
            planList.add(ClientProfile("Plan20021",this.getString(R.string.str_new_plan_1),this.getString(R.string.str_new_plan_desc_1),"15,000",this.getString(R.string.str_plan_rate_title_1),true))
            planList.add(ClientProfile("Plan20021",this.getString(R.string.str_new_plan_2),this.getString(R.string.str_new_plan_desc_2),"100",this.getString(R.string.str_plan_rate_title_2),false))
        } else {
            newPlanSelected = false
            planList.add(ClientProfile("Plan20021",this.getString(R.string.str_new_plan_2),this.getString(R.string.str_new_plan_desc_2),"100",this.getString(R.string.str_plan_rate_title_2),true))
            planList.add(ClientProfile("Plan20021",this.getString(R.string.str_new_plan_1),this.getString(R.string.str_new_plan_desc_1),"15,000",this.getString(R.string.str_plan_rate_title_1),false))
        }
        // The adapter is given this same planList instance, so the list has to be filled before
        // the view is built.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.reverseLayout = false
        binding.planList.setLayoutManager(layoutManager)

        val adapter = PlanDetailsAdapter(this, planList)
        adapter.setListener(this@NewPlanSelectionActivity)
        val dividerItemDecoration = DividerItemDecoration(applicationContext, LinearLayoutManager.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.line_divider)!!
        dividerItemDecoration.setDrawable(drawable)
        binding.planList.addItemDecoration(dividerItemDecoration)
        binding.planList.adapter = adapter
    }

    private fun setupListeners() {
        binding.backImage.setOnClickListener(this)
        // Submit goes through a debounced listener so that fast repeated taps do not start several
        // registrations; Back uses the plain onClick.
        binding.submitPlanText.setOnClickListener(clickListener)
    }

    override fun onPlanSelected(detailModel: ClientProfile, position: Int) {
        selectedPlanId = detailModel.planId
        // The chosen plan is found by its displayed title. For example, tapping the entry titled
        // str_new_plan_1 sets newPlanSelected to true, and tapping any other entry sets it to
        // false.
        newPlanSelected = detailModel.planTitle == getString(R.string.str_new_plan_1)
        val intent = Intent(this, PlanDetailsActivity::class.java)
        // putExtra only compiles here if ClientProfile is Parcelable or Serializable.
        intent.putExtra("plan_model", detailModel)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backImg -> finish()
        }
    }

    private val clickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.txtSubmitPlan -> {
                    // The token is read fresh from the preferences, so a token saved by
                    // getClientTokenSuccess lets later taps skip the token request.
                    if (!TextUtils.isEmpty(FivePaisaPreferences.getInstance().getClientToken()))
                        registerPartner()
                    else
                        requestClientToken()
                }
            }
        }
    }

    private fun requestClientToken() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val msg = this.getString(R.string.string_error_no_internet)
            showToast(msg)
        } else {
            // The token request uses a different key and request code than registration in its
            // header.
            val apiHeader =
                ApiReqHead("5PTRADE", "1.5", Constants.getAppKeyAlt(), "Android", "5PGCT")
            val body = GetClientTokenReqParser.Body(preference.getClientCode().trim())
            val reqParser = GetClientTokenReqParser(apiHeader, body)
            AppUtils.getAnalytics().getClientToken(this, reqParser, null)
        }
    }

    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            val msg = this.getString(R.string.string_error_no_internet)
            showToast(msg)
        } else {
            val apiHeader =
                ApiReqHead("5PTRADE", "1.5", Constants.getEncryptionKeyAlt(), "Android", "MBRQLO01")
            // newPlanSelected is sent as the text "true" or "false", together with the stored
            // client code, email, mobile and name.
            val bodyReq = PartnerRegistraionReqBody(
                preference.getClientCode(),
                preference.getEmail(),
                preference.getMobile(),
                "individual",
                selectedPlanId, AppUtils.getIpAddress(true),
                preference.getClientName(), "Y", "5pmoney", "", newPlanSelected.toString()
            )
            // The animation starts only when a registration request is actually sent; each
            // callback stops it.
            AppUtils.startBullAnimation(binding.progressView)
            val registraionReqParser = PartnerRegistraionReqParser(apiHeader, bodyReq)
            AppUtils.getAnalytics().registerPartner(this, registraionReqParser, null)
        }
    }

    override fun <T> getClientTokenSuccess(resParser: GetCLientTokenResParser?, tag: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        // The !! throws if the token response arrives null.
        val body: GetCLientTokenResParser.Body = resParser!!.body
        val token = body.token
        val pref = FivePaisaPreferences.getInstance()
        // The token is saved before registration, so a failed registration does not require
        // fetching the token again.
        pref.setClientToken(token)
        // Registration follows straight after a token is obtained, so one tap covers both calls.
        registerPartner()
    }

    override fun <T> onPartnerRegistrationSuccess(
        responseParser: PartnerRegistraionResParser?,
        tag: T
    ) {
        AppUtils.stopBullAnimation(binding.progressView)
        showPlanSelectedDialog(this)
        // The plan name is saved after the dialog is shown; the dialog's timer later opens the
        // main screen.
        preference.setPlanName(if (newPlanSelected) getString(R.string.str_new_plan_1) else getString(R.string.str_new_plan_2))
    }

    private fun openMainScreen() {
        val intent = Intent(this, Main::class.java)
        // The flags clear the task, so pressing Back from the main screen cannot come back to plan
        // selection.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()

    }

    private fun openReloginScreen() {
        val mIntentExtra = Intent(this, Login::class.java)
        // The client code is passed under the "client_name" key.
        mIntentExtra.putExtra("client_name", preference.getClientCode())
        mIntentExtra.putExtra("is_guest_flow", false)
        mIntentExtra.putExtra("is_logout_flow", false)
        mIntentExtra.putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
        startActivity(mIntentExtra)
        finish()
    }

    override fun <T> noData(statusCode: String?, `object`: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        // An empty response is handled like a success and shows the dialog, but no plan name is
        // saved.
        showPlanSelectedDialog(this)
    }

    override fun <T> failure(failureMessage: String?, coreSdkEx: Int, title: String?, tagName: T) {
        AppUtils.stopBullAnimation(binding.progressView)
        // Failures are routed by the request title; any other title only stops the animation.
        when (title) {
            "GetClientToken" -> {
                // A non -3 token failure dereferences the message with !!, so a null message
                // throws here.
                when (coreSdkEx) {
                    -3 -> openReloginScreen()
                    else -> showToast(failureMessage!!)
                }
            }
            "v1/PartnerRegistration" -> {
                // Registration failures other than -3 show the error message and stay on this screen.
                when (coreSdkEx) {
                    -3 -> openReloginScreen()
                    else -> if (!failureMessage.isNullOrEmpty()) showToast(failureMessage)
                }
            }
        }
    }

    private fun showPlanSelectedDialog(ctx: Context) {
        val dialog = Dialog(ctx, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(LayoutInflater.from(ctx).inflate(R.layout.dialog_plan_selected, null))
        dialog.show()
        // Closes the dialog after three seconds and moves on to the main screen
        val handler = Timer()
        // The task is scheduled to repeat every three seconds, but handler.cancel() in its first
        // run stops the repeats, so it runs only once.
        handler.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                handler.cancel()
                openMainScreen()
            }
        }, 3000, 3000)
    }
}
