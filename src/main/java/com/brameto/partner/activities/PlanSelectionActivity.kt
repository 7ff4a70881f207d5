package com.brameto.partner.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.plan.ui.PlanDetailsAdapter
import com.partner.app.databinding.ActivityPlanSelectionBinding
import com.partner.app.model.PlanDetailModel
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences

import c.e.a.a.c.i_2
import c.e.a.a.d.o
import c.e.a.a.d.p
import c.e.a.a.d.q
import c.e.a.a.e.g_2

import com.api.library.webservices.api.ApiReqHead
import com.api.library.webservices.getclienttoken.GetCLientTokenResParser
import com.api.library.webservices.getclienttoken.GetClientTokenReqParser
import com.api.library.webservices.getclienttoken.IGetClientTokenSvc
import com.api.library.webservices.partnerRegistration.IPartnerRegistrationSvc
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqBody
import com.api.library.webservices.partnerRegistration.PartnerRegistraionReqParser
import com.api.library.webservices.partnerRegistration.PartnerRegistraionResParser
import com.brameto.partner.R
import com.brameto.partner.rulerView.OnRulerValueChangeListener
import com.brameto.partner.widget.DebouncedClickListener
import com.github.mikephil.charting.charts.CombinedChart

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class PlanSelectionActivity : BaseActivity(), IPartnerRegistrationSvc,
    PlanDetailsAdapter.OnPlanSelectedListener, View.OnClickListener, IGetClientTokenSvc {

    lateinit var binding: ActivityPlanSelectionBinding
    private val plans = ArrayList<PlanDetailModel>()

    var selectedPlanTitle = ""
        private set
     private var selectedPlanId = ""
    lateinit var tf : Typeface

    /**
     * Setup order matters: tf must exist before setupRuler and refreshChart apply it, and the
     * default plan must be set before any income or chart code compares titles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_selection)
        setPreference(FivePaisaPreferences.getInstance())

        selectedPlanTitle = getString(R.string.str_plan_1)
        // This id must match the first entry built in loadPlans, whose title is str_plan_1, so
        // that submitting without tapping a plan registers the plan shown as selected.
        selectedPlanId = "Plan20020"

        tf = Typeface.createFromAsset(assets, "fonts/Montserrat-Light.otf")

        loadPlans()
        setupRuler()

        setupClickListeners()

        binding.edtCustomUser.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Only values from 1 to 10000 are pushed to the ruler. Anything else shows
            // err_select_customer and leaves the ruler unchanged. An empty field is ignored, so
            // clearing the field to retype raises no error.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(binding.edtCustomUser.text.toString())) {
                    if (binding.edtCustomUser.text.toString().toInt() >= 1 && binding.edtCustomUser.text.toString().toInt() <= 10000)
                        binding.ruler.value = (s.toString().toInt())
                    else
                        showToast(getString(R.string.err_select_customer))
                }

            }

        })

        // Hardware Enter and the IME Done action both commit the typed count. The listener returns
        // false so the default editor action still runs after this.
        binding.edtCustomUser.setOnEditorActionListener { v, actionId, event ->
            if ((((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)))
            ) {

                if (!TextUtils.isEmpty(binding.edtCustomUser.text.toString())) {
                    if (binding.edtCustomUser.text.toString().toInt() >= 1 && binding.edtCustomUser.text.toString().toInt() <= 10000) {
                        binding.ruler.value = (binding.edtCustomUser.text.toString().toInt())
                        binding.edtCustomUser.visibility = View.GONE
                        binding.txtDefaultUser.visibility = View.VISIBLE

                        // Plans are told apart by comparing titles with the same string resources
                        // used in loadPlans. A title that matches none of the three leaves the
                        // income labels unchanged.
                        if (selectedPlanTitle==getString(R.string.str_plan_1))
                            showFixedIncome(binding.ruler.value.toLong())
                        else if (selectedPlanTitle==getString(R.string.str_plan_2))
                            showBrokerageIncome(binding.ruler.value.toLong())
                        else if (selectedPlanTitle==getString(R.string.str_plan_3))
                            showMonthlyIncome(binding.ruler.value.toLong())

                        AppUtils.hideKeyboard(this@PlanSelectionActivity)
                        refreshChart()
                    }

                    else
                        showToast(getString(R.string.err_select_customer))
                } else
                    showToast(getString(R.string.err_select_customer))

            }
            // Returning false here also means a rejected value does not consume the action.
            return@setOnEditorActionListener false
        }
        refreshChart()
    }

    private fun setupClickListeners()
    {
        binding.txtDefaultUser.setOnClickListener(this)
        binding.backImg.setOnClickListener(this)
        binding.txtSubmitPlan.setOnClickListener(submitClickListener)
    }

    /**
     * Each entry is an id, a title and a price label. The ids are what registerPartner sends as
     * the chosen plan.
     */
    private fun loadPlans() {

        plans.clear()
        plans.add(
            PlanDetailModel(
                "Plan20020",
                getString(R.string.str_plan_1),
                getString(R.string.str_plan_rupee_1),
                "", "", false
            )
        )

        plans.add(
            PlanDetailModel(
                "Plan20021",
                getString(R.string.str_plan_2),
                getString(R.string.str_plan_rupee_2),
                "", "", false
            )
        )

        plans.add(
            PlanDetailModel(
                "Plan20022",
                getString(R.string.str_plan_3),
                getString(R.string.str_plan_rupee_3),
                "", "", false
            )
        )

        setupPlanList()
    }

    private fun setupPlanList() {

        //setup plans
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        layoutManager.reverseLayout = false
        binding.planList.layoutManager = layoutManager

        val adapter = PlanDetailsAdapter(this, plans)
        adapter.setListener(this)

       val itemDecorator =
            DividerItemDecoration(applicationContext, DividerItemDecoration.HORIZONTAL)

        itemDecorator.setDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.line_divider)!!)
        binding.planList.addItemDecoration(itemDecorator)
        binding.planList.adapter = adapter
    }

    private fun setupRuler() {

        // The starting count of 150 matches the showFixedIncome(150) call below, so the first
        // screen shows plan 1 for 150 customers.
        binding.ruler.value = 150
        binding.ruler.indicator = null

        binding.ruler.setRulerColor(resources.getColor(R.color.gray_divider))
        binding.ruler.setTextColor(resources.getColor(R.color.lighter_gray))

        // The extra tick heights come from a 100dp length scaled down. The min height grows by 6dp
        // and the max by 14dp, each converted to pixels for this display.
        binding.ruler.setTypeface(tf)
        binding.ruler.scaleMinHeight =
            (binding.ruler.scaleMinHeight + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                resources.displayMetrics
            ) / 100 * 6).toInt()

        binding.ruler.scaleMaxHeight = (binding.ruler.scaleMaxHeight + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            resources.displayMetrics
        ) / 100 * 14).toInt()

        showFixedIncome(150)


        binding.ruler.setOnRulerValueChangeListener(object : OnRulerValueChangeListener{
            // displayValue is parsed as a Long for the income calculations, so it must stay a
            // plain number string.
            override fun onRulerValueChanged(value: Int, displayValue: String) {
                binding.txtDefaultUser.text = displayValue.toString()

                if (selectedPlanTitle==getString(R.string.str_plan_1))
                    showFixedIncome(displayValue.toLong())
                else if (selectedPlanTitle==getString(R.string.str_plan_2))
                    showBrokerageIncome(displayValue.toLong())
                else if (selectedPlanTitle==getString(R.string.str_plan_3))
                    showMonthlyIncome(displayValue.toLong())

            }
        })
    }

    /**
     * A plan tap keeps the current ruler count and only swaps which formula drives the labels and
     * the chart.
     */
    override fun onPlanSelected(detailModel: PlanDetailModel, position: Int) {

        selectedPlanTitle = detailModel.planTitle
        selectedPlanId = detailModel.planId

        if (selectedPlanTitle==getString(R.string.str_plan_1))
            showFixedIncome(binding.ruler.value.toLong())
        else if (selectedPlanTitle==getString(R.string.str_plan_2))
            showBrokerageIncome(binding.ruler.value.toLong())
        else if (selectedPlanTitle==getString(R.string.str_plan_3))
            showMonthlyIncome(binding.ruler.value.toLong())

        refreshChart()
    }

    private fun refreshChart() {

        binding.chart1.description.a(false)
        binding.chart1.setBackgroundColor(Color.WHITE)
        binding.chart1.setDrawGridBackground(false)
        binding.chart1.setDrawBarShadow(false)

        binding.chart1.isHighlightFullBarEnabled = false

        // draw bars behind lines
        binding.chart1!!.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        val l = binding.chart1.legend
        l.c(true)
        l.a(c.e.a.a.c.e_2.f_2.BOTTOM)
        l.a(c.e.a.a.c.e_2.d_2.CENTER)
        l.a(c.e.a.a.c.e_2.e_3.HORIZONTAL)
        l.b(false)

        val rightAxis = binding.chart1.axisRight
        rightAxis.b(false)
        rightAxis.d(1f)
        rightAxis.c(resources.getColor(R.color.white_chart_border))
        rightAxis.b(1f)
        rightAxis.a(8f)
        rightAxis.a(resources.getColor(R.color.headline))
        rightAxis.a(tf)
        rightAxis.d(4)

        // The line series adds the ruler value once per month. The right axis ceiling of value*12
        // covers a twelve-month cumulative total. For example, 150 gives 1800.
        rightAxis.c((binding.ruler.value*12).toFloat())

        val leftAxis = binding.chart1.axisLeft
        leftAxis.b(false)
        leftAxis.c(resources.getColor(R.color.white_chart_border))
        leftAxis.b(1f)
        leftAxis.a(8f)
        leftAxis.a(resources.getColor(R.color.headline))
        leftAxis.a(tf)
        leftAxis.d(4)

        // Plan 1 bars are value*300 each, and the ceiling is twice that. For example, 150 gives
        // 90000. The other plans use value*1000*0.5*12, which gives 900000 for 150.
        if (selectedPlanTitle == getString(R.string.str_plan_1))
            leftAxis.c(((binding.ruler.value*300*12/12)*2).toFloat())
        else
            leftAxis.c(((binding.ruler.value*1000*.5*12)).toFloat())


        val xAxis = binding.chart1.xAxis
        xAxis.a(c.e.a.a.c.h_2.a_2.BOTTOM)
        xAxis.d(0f)
        xAxis.e(1f)
        xAxis.a(object : c.e.a.a.e.h_2() {
            override fun a(value: Float): String {
                return monthLabels[value.toInt()]
            }
        })
        xAxis.c(resources.getColor(R.color.white_chart_border))
        xAxis.b(1f)
        xAxis.a(8f)
        xAxis.a(resources.getColor(R.color.default_dot_color))
        xAxis.a(tf)
        xAxis.d(monthLabels.size)

        binding.chart1.axisLeft.b(false)
        binding.chart1.xAxis.b(false)

        val legend = binding.chart1.legend
        legend.a(false)
        val description = binding.chart1.description
        description.a(false)

        binding.chart1.setPinchZoom(false)

        binding.chart1.setDrawGridBackground(false)
        binding.chart1.setTouchEnabled(false)

        val data = c.e.a.a.d.m()
        data.a(buildLineData())
        data.a(buildBarData())

        xAxis.c(data.e() + .25f)
        xAxis.d(data.f() - .25f)

        xAxis.d(data.f() - .25f)

        binding.chart1.axisLeft.a(g_2())
        binding.chart1.axisRight.a(g_2())

        binding.chart1.data = data
        binding.chart1.invalidate()
    }

    /**
     * Each plan produces one bar per month. Plan 1 is flat at value*300. Plan 2 is value*100 plus
     * 300 times the running customer total. Plan 3 is 500 times the running total. For example,
     * with 150 customers, plan 2 month 2 is 15000 + 300*300 = 105000.
     */
    private fun buildBarData(): c.e.a.a.d.a_2 {

        val entries = ArrayList<c.e.a.a.d.c_2>()

        binding.ruler.value
        var total = 0L

        if (selectedPlanTitle == getString(R.string.str_plan_1))
        {
            for (index in 0 until getMonthCount())
                entries.add(c.e.a.a.d.c_2(index.toFloat(), (binding.ruler.value * 300).toFloat()))
        }
        else if (selectedPlanTitle == getString(R.string.str_plan_2))
        {
            var userCnt = binding.ruler.value*100
            for (index in 0 until getMonthCount())
            {
                total += binding.ruler.value.toLong()
                entries.add(c.e.a.a.d.c_2(index.toFloat(), (userCnt + (1000 * total).toDouble() * .3).toFloat()))
            }
        }
        else if (selectedPlanTitle == getString(R.string.str_plan_3))
        {
            for (index in 0 until getMonthCount())
            {
                total += binding.ruler.value.toLong()
                entries.add(c.e.a.a.d.c_2(index.toFloat(), (0 + (1000 * total).toDouble() * .5).toFloat()))
            }
        }


        val set1 = c.e.a.a.d.b_2(entries, "Bar 1")
        set1.f(resources.getColor(R.color.green_otp_valid))
        set1.g(resources.getColor(R.color.green_otp_valid))
        set1.a(10f)
        set1.a(i_2.a_2.LEFT)
        set1.a(false)
        binding.chart1.axisLeft.d(1f)

        val d = c.e.a.a.d.a_2(set1)
        d.a(8f)
        d.b(0.5f)
        d.a(false)
        return d
    }

    /**
     * Each point is the running total of the ruler value. For example, 150 gives 150, 300, 450 and
     * so on. It is drawn against the right axis.
     */
    private fun buildLineData(): p {

        val d = p()

        val entries = ArrayList<o>()
        var total = 0
        for (index in 0 until getMonthCount())
        {
            total+=binding.ruler.value
                entries.add(o(index.toFloat(), total.toFloat()))
        }

        val set = q(entries, "Line DataSet")
        set.f(resources.getColor(R.color.orange))
        set.c(2.5f)
        set.i(resources.getColor(R.color.orange))
        set.d(5f)
        set.h(resources.getColor(R.color.orange))
        set.a(q.a_2.CUBIC_BEZIER)
        set.a(false)
        set.a(10f)
        set.g(Color.rgb(240, 238, 70))
        set.a(i_2.a_2.RIGHT)
        d.a(set)

        return d
    }

    /**
     * The *12/12 cancels out, so this is 300 per customer per month. For example, 150 gives
     * 45000/month.
     */
    private fun showFixedIncome(customer: Long) {

        val fixedIncome = 300 * customer * 12 / 12
        binding.txtFixedIncome.text = "$fixedIncome/month"
        binding.txtBorkerageIncome.text = "(+) 0/month"
        binding.txtTotalIncome.text = "$fixedIncome/month"
    }

    /**
     * The brokerage part is read from the ruler value, not from customer. The count adds up month
     * by month, and each month contributes 300 per accumulated customer. That sum is then spread
     * over 12. For example, 150 customers over three months gives tsum values of 150, 300 and 450,
     * so 270000/12 = 22500. The total is then 15000 + 22500 = 37500.
     */
    private fun showBrokerageIncome(customer: Long) {

        val fixedIncome = 100* customer
        var totalIncome = 0.0
        var tsum=0L
        for (index in 0 until getMonthCount()) {
            tsum+=binding.ruler.value.toLong()
            totalIncome += (1000 * tsum) * .3
        }

        var brokerageIncome = totalIncome /12
        val finalIncomeRate = fixedIncome + brokerageIncome
        binding.txtFixedIncome.text = "$fixedIncome/month"
        binding.txtBorkerageIncome.text = "(+) ${Math.round(brokerageIncome).toInt()}/month"
        binding.txtTotalIncome.text = "${Math.round(finalIncomeRate).toInt()}/month"

    }

    /**
     * This has the same accumulation as brokerage, but at 500 per accumulated customer and with no
     * fixed part. For example, 150 customers over three months gives 450000/12 = 37500.
     */
    private fun showMonthlyIncome(customer: Long) {

        var totalIncome = 0.0
        var tsum=0L
        for (index in 0 until getMonthCount())
        {
            tsum+=binding.ruler.value.toLong()
            totalIncome += (1000 * tsum) * .5
        }

        var brokerageIncome = totalIncome /12
        val finalIncomeRate = 0 + brokerageIncome
        binding.txtFixedIncome.text = "0" + "/month"
        binding.txtBorkerageIncome.text = "(+) ${Math.round(brokerageIncome).toInt()}/month"
        binding.txtTotalIncome.text = "${Math.round(finalIncomeRate).toInt()}/month"
    }

    /**
     * While the count editor is open, any touch on the screen commits a valid value, the same way
     * the Done action does. The event is always passed on afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (binding.edtCustomUser.visibility == View.VISIBLE)
        {
            if (!TextUtils.isEmpty(binding.edtCustomUser.text.toString())) {

                if (binding.edtCustomUser.text.toString().toInt() >= 1 && binding.edtCustomUser.text.toString().toInt() <= 10000) {
                    binding.ruler.value = (binding.edtCustomUser.text.toString().toInt())
                    binding.edtCustomUser.visibility = View.GONE
                    binding.txtDefaultUser.visibility = View.VISIBLE

                    if (selectedPlanTitle==getString(R.string.str_plan_1))
                        showFixedIncome(binding.ruler.value.toLong())
                    else if (selectedPlanTitle==getString(R.string.str_plan_2))
                        showBrokerageIncome(binding.ruler.value.toLong())
                    else if (selectedPlanTitle==getString(R.string.str_plan_3))
                        showMonthlyIncome(binding.ruler.value.toLong())

                    AppUtils.hideKeyboard(this@PlanSelectionActivity)
                    refreshChart()
                } else
                    showToast(getString(R.string.err_select_customer))
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backImg -> finish()
            // This swaps the label for the editor, prefilled with the current count and with the
            // cursor placed at the end.
            R.id.txtDefaultUser -> {

                binding.txtDefaultUser.visibility = View.GONE
                binding.edtCustomUser.setText(binding.txtDefaultUser.text.toString())
                binding.edtCustomUser.setSelection(binding.edtCustomUser.text.toString().length)
                binding.edtCustomUser.visibility = View.VISIBLE
                binding.edtCustomUser.requestFocus()

                AppUtils.showKeyboard(this,binding.edtCustomUser)
            }
        }
    }

    /**
     * A debounced listener keeps a double tap from sending two registrations.
     */
    private val submitClickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.txtSubmitPlan -> {
                    // With a stored token, registration runs directly. Otherwise a token is
                    // fetched first, and getClientTokenSuccess then continues to registerPartner.
                    if (!TextUtils.isEmpty(FivePaisaPreferences.getInstance().token))
                        registerPartner()
                    else
                        requestClientToken()
                }
            }
        }
    }

    private fun requestClientToken() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        // The client token request carries the app key and the 5PGCT code. Registration uses the
        // encryption key and a different code instead.
        val reqHead = ApiReqHead(
            "5PTRADE",
            "1.5",
            Constants.appKeyAlt,
            "Android",
            "5PGCT"
        )

        val body = GetClientTokenReqParser.Body(getPreference().clientCode.trim())
        AppUtils.getAnalytics().execute(this, GetClientTokenReqParser(reqHead, body), null)
    }

    override fun <T : Any?> getClientTokenSuccess(
        resParser: GetCLientTokenResParser?,
        response: T?
    ) {
        AppUtils.stopBullAnimation(binding.divider)

        // The token is stored before registering so that later submits skip the token request.
        val token = resParser!!.body.token
        FivePaisaPreferences.getInstance().token = token

        registerPartner()
    }

    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        val reqHead = ApiReqHead(
            "5PTRADE",
            "1.5",
            Constants.encryptionKeyAlt,
            "Android",
            "MBRQLO01"
        )
        val body = PartnerRegistraionReqBody(
            getPreference().clientCode,
            getPreference().clientName,
            getPreference().clientMobile,
            "individual",
            selectedPlanId,
            AppUtils.getIpAddress(true),
            getPreference().deviceId,
            "Y",
            "5pmoney", "", ""
        )

        // The animation started here is stopped on every callback path: success, noData and
        // failure.
        AppUtils.startBullAnimation(binding.divider)

        AppUtils.getAnalytics().execute(this, PartnerRegistraionReqParser(reqHead, body), null)
    }

    override fun <T : Any?> onPartnerRegistrationSuccess(
        parser: PartnerRegistraionResParser,
        response: T?
    ) {
        AppUtils.stopBullAnimation(binding.divider)
        showPlanSelectedDialog(this)
        // The plan id is saved only on a successful registration.
        getPreference().apply {
            setPlanId(selectedPlanId)
        }
    }

    /**
     * An empty response still shows the confirmation dialog and moves on to the main screen, but
     * the plan id is not saved.
     */
    override fun <T : Any?> noData(message: String?, response: T?) {
        AppUtils.stopBullAnimation(binding.divider)
        showPlanSelectedDialog(this)
    }

    override fun <T : Any?> failure(
        message: String?,
        errorcode: Int,
        operation: String?,
        response: T?
    ) {
        AppUtils.stopBullAnimation(binding.divider)
        // Error code -3 sends the user to relogin for either call. A registration failure with any
        // other code still shows the plan-selected dialog.
        when (operation) {
            "GetClientToken" -> {
                if (errorcode != -3) showToast(message!!) else goToRelogin()
            }

            "v1/PartnerRegistration" -> {
                if (errorcode != -3) showPlanSelectedDialog(this) else goToRelogin()
            }

            else -> {
            }
        }
    }

    /**
     * The relogin screen gets the client code and the RELOGIN mode, and this screen is closed so
     * that back does not return here.
     */
    private fun goToRelogin() {
        startActivity(Intent(this, AccLoginActivityNewStep2::class.java).apply {
            putExtra("client_name", getPreference().clientCode)
            putExtra("is_guest_flow", false)
            putExtra("is_logout_flow", false)
            putExtra("extra_login_type", Constants.LoginMode.RELOGIN)
        })
        finish()
    }

    private fun goToMain() {
        val intent = Intent(this, Main::class.java)
        startActivity(intent)
        finish()
    }

    private fun showPlanSelectedDialog(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The dialog cannot be dismissed by the user. Only the timer below closes it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_plan_selected,  /* root */null))
        dialog.show()
        // close the dialog and open the main screen after three seconds
        val timer = Timer()
        // The task runs on the Timer's own thread. It cancels the timer on its first run, so the
        // 3000ms period never fires a second time.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
                goToMain()
            }
        }, 3000, 3000)
    }
}
