/*
 * Lets a partner pick one of three earning plans and a customer count, shows the projected monthly
 * income and a month-by-month chart for that choice, then registers the partner for the chosen
 * plan. The count lives in planRuler and changes either by dragging the ruler or by typing into
 * customUserInput, which is committed on Enter/Done or on the next touch anywhere on screen.
 * selectedPlanTitle decides which of three income formulas fills the income texts and which bar
 * series refreshChart draws. Submitting first fetches a client token when none is stored, then
 * sends the registration; the service callbacks stop the progress animation and either show a
 * confirmation dialog that leads to the main screen, show an error, or send the user to relogin.
 */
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
import app.databinding.PlanEarningsBaseBinding
import app.model.ClientProfile
import app.util.AppUtils
import app.util.Constants
import app.util.FivePaisaPreferences

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter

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
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own listener for the plan list, view clicks and both web services, so every result
 * of the token and registration calls arrives in the callbacks below.
 */
class PlanSelectionActivity : BaseActivity(), IPartnerRegistrationSvc,
    PlanDetailsAdapter.OnPlanSelectedListener, View.OnClickListener, IGetClientTokenSvc {

    lateinit var binding: PlanEarningsBaseBinding
    private val plans = ArrayList<ClientProfile>()

    /**
     * Compared against the three plan title strings to choose the income formula and chart series,
     * so it must hold exactly one of those resource strings for any branch to run.
     */
    var selectedPlanTitle = ""
        private set
     /**
      * Sent as the plan in the registration request and saved to preferences only on a successful
      * registration.
      */
     private var selectedPlanId = ""
    /**
     * Set in onCreate before setupRuler and refreshChart read it; touching it earlier throws
     * because it is lateinit.
     */
    lateinit var tf : Typeface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_selection)
        setPreference(FivePaisaPreferences.getInstance())

        // These defaults match the first entry built in loadPlans, so income and chart start on
        // that plan before the user taps anything.
        selectedPlanTitle = getString(R.string.str_plan_1)
        selectedPlanId = "Plan20020"

        // Must come before setupRuler, which applies this typeface to the ruler.
        tf = Typeface.createFromAsset(assets, "fonts/Montserrat-Light.otf")

        loadPlans()
        setupRuler()

        setupClickListeners()

        binding.customUserInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Moves the ruler live while the user types, but only for values from 1 to 10000; any
            // other number shows a toast and leaves the ruler where it was, and an empty field
            // does nothing.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(binding.customUserInput.text.toString())) {
                    if (binding.customUserInput.text.toString().toInt() >= 1 && binding.customUserInput.text.toString().toInt() <= 10000)
                        binding.planRuler.value = (s.toString().toInt())
                    else
                        showToast(getString(R.string.err_select_customer))
                }

            }

        })

        // Commits the typed count on a hardware Enter key or the keyboard Done action: the ruler
        // takes the value, the input is swapped back for the plain text, income is recomputed for
        // the current plan and the chart is redrawn.
        binding.customUserInput.setOnEditorActionListener { v, actionId, event ->
            if ((((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)))
            ) {

                if (!TextUtils.isEmpty(binding.customUserInput.text.toString())) {
                    if (binding.customUserInput.text.toString().toInt() >= 1 && binding.customUserInput.text.toString().toInt() <= 10000) {
                        binding.planRuler.value = (binding.customUserInput.text.toString().toInt())
                        binding.customUserInput.visibility = View.GONE
                        binding.defaultUserText.visibility = View.VISIBLE

                        if (selectedPlanTitle==getString(R.string.str_plan_1))
                            showFixedIncome(binding.planRuler.value.toLong())
                        else if (selectedPlanTitle==getString(R.string.str_plan_2))
                            showBrokerageIncome(binding.planRuler.value.toLong())
                        else if (selectedPlanTitle==getString(R.string.str_plan_3))
                            showMonthlyIncome(binding.planRuler.value.toLong())

                        AppUtils.hideKeyboard(this@PlanSelectionActivity)
                        refreshChart()
                    }

                    else
                        showToast(getString(R.string.err_select_customer))
                } else
                    showToast(getString(R.string.err_select_customer))

            }
            // Returning false leaves the event unconsumed, so the default editor action handling
            // still runs after the commit.
            return@setOnEditorActionListener false
        }
        // First chart draw, using the default plan and the ruler value 150 set in setupRuler.
        refreshChart()
    }

    private fun setupClickListeners()
    {
        binding.defaultUserText.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        // Submit uses the debounced listener so repeated quick taps do not start several token or
        // registration requests.
        binding.submitPlanText.setOnClickListener(submitClickListener)
    }

    private fun loadPlans() {

        // Clearing first keeps the list at exactly three plans even if this is called again.
        plans.clear()
        plans.add(
            ClientProfile(
                "Plan20020",
                getString(R.string.str_plan_1),
                getString(R.string.str_plan_rupee_1),
                "", "", false
            )
        )

        plans.add(
            ClientProfile(
                "Plan20021",
                getString(R.string.str_plan_2),
                getString(R.string.str_plan_rupee_2),
                "", "", false
            )
        )

        plans.add(
            ClientProfile(
                "Plan20022",
                getString(R.string.str_plan_3),
                getString(R.string.str_plan_rupee_3),
                "", "", false
            )
        )

        // The adapter is built from the filled list, so the list must be complete before this
        // call.
        setupPlanList()
    }

    private fun setupPlanList() {

        //setup plans
        val layoutManager = LinearLayoutManager(this)
        // Plans scroll side by side, with the line_divider drawable drawn between them.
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

        // Starting count of 150 customers; showFixedIncome(150) below fills the income texts for
        // that count under the default plan.
        binding.planRuler.value = 150
        binding.planRuler.indicator = null

        binding.planRuler.setRulerColor(resources.getColor(R.color.gray_divider))
        binding.planRuler.setTextColor(resources.getColor(R.color.lighter_gray))

        binding.planRuler.setTypeface(tf)
        // Adds 6% of 100dp in pixels, that is 6dp, to the shortest tick; on a screen where 100dp
        // is 200px this adds 12px. The longest tick below grows by 14dp the same way.
        binding.planRuler.scaleMinHeight =
            (binding.planRuler.scaleMinHeight + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                resources.displayMetrics
            ) / 100 * 6).toInt()

        binding.planRuler.scaleMaxHeight = (binding.planRuler.scaleMaxHeight + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            resources.displayMetrics
        ) / 100 * 14).toInt()

        showFixedIncome(150)


        binding.planRuler.setOnRulerValueChangeListener(object : OnRulerValueChangeListener{
            // Dragging updates the shown count and the income texts only; the chart is redrawn
            // later, when a typed value is committed or a plan is picked.
            override fun onRulerValueChanged(value: Int, displayValue: String) {
                binding.defaultUserText.text = displayValue.toString()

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
     * Called by the adapter when a plan is tapped. Recomputes income for the current ruler count
     * under the new plan and redraws the chart, since both depend on the title.
     */
    override fun onPlanSelected(detailModel: ClientProfile, position: Int) {

        selectedPlanTitle = detailModel.planTitle
        selectedPlanId = detailModel.planId

        if (selectedPlanTitle==getString(R.string.str_plan_1))
            showFixedIncome(binding.planRuler.value.toLong())
        else if (selectedPlanTitle==getString(R.string.str_plan_2))
            showBrokerageIncome(binding.planRuler.value.toLong())
        else if (selectedPlanTitle==getString(R.string.str_plan_3))
            showMonthlyIncome(binding.planRuler.value.toLong())

        refreshChart()
    }

    /**
     * Rebuilds the whole chart configuration and data on every call, so it can be called after any
     * change to the plan or the count.
     */
    private fun refreshChart() {

        binding.incomeChart.description.setEnabled(false)
        binding.incomeChart.setBackgroundColor(Color.WHITE)
        binding.incomeChart.setDrawGridBackground(false)
        binding.incomeChart.setDrawBarShadow(false)

        binding.incomeChart.isHighlightFullBarEnabled = false

        // draw bars behind lines
        binding.incomeChart!!.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        val l = binding.incomeChart.legend
        l.setWordWrapEnabled(true)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setDrawInside(false)

        val rightAxis = binding.incomeChart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setAxisMinimum(1f)
        rightAxis.setAxisLineColor(resources.getColor(R.color.white_chart_border))
        rightAxis.setAxisLineWidth(1f)
        rightAxis.setTextSize(8f)
        rightAxis.setTextColor(resources.getColor(R.color.headline))
        rightAxis.setTypeface(tf)
        rightAxis.setLabelCount(4)

        // The right axis holds the cumulative customer line, whose points run value, 2×value,
        // 3×value and so on; this ceiling of value × 12 is the line's height at the twelfth month.
        rightAxis.setAxisMaximum((binding.planRuler.value*12).toFloat())

        val leftAxis = binding.incomeChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisLineColor(resources.getColor(R.color.white_chart_border))
        leftAxis.setAxisLineWidth(1f)
        leftAxis.setTextSize(8f)
        leftAxis.setTextColor(resources.getColor(R.color.headline))
        leftAxis.setTypeface(tf)
        leftAxis.setLabelCount(4)

        // For the first plan the ceiling is twice the flat monthly bar, 600 × value (150 customers
        // gives 90000); the other plans use value × 1000 × 0.5 × 12, so 10 customers gives 60000.
        if (selectedPlanTitle == getString(R.string.str_plan_1))
            leftAxis.setAxisMaximum(((binding.planRuler.value*300*12/12)*2).toFloat())
        else
            leftAxis.setAxisMaximum(((binding.planRuler.value*1000*.5*12)).toFloat())


        val xAxis = binding.incomeChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisMinimum(0f)
        xAxis.setGranularity(1f)
        // Labels each x position with monthLabels at that index, so x values must stay within
        // monthLabels.
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return monthLabels[value.toInt()]
            }
        })
        xAxis.setAxisLineColor(resources.getColor(R.color.white_chart_border))
        xAxis.setAxisLineWidth(1f)
        xAxis.setTextSize(8f)
        xAxis.setTextColor(resources.getColor(R.color.default_dot_color))
        xAxis.setTypeface(tf)
        xAxis.setLabelCount(monthLabels.size)

        binding.incomeChart.axisLeft.setDrawGridLines(false)
        binding.incomeChart.xAxis.setDrawGridLines(false)

        val legend = binding.incomeChart.legend
        legend.setEnabled(false)
        val description = binding.incomeChart.description
        description.setEnabled(false)

        binding.incomeChart.setPinchZoom(false)

        binding.incomeChart.setDrawGridBackground(false)
        binding.incomeChart.setTouchEnabled(false)

        // Line data (right axis) and bar data (left axis) are combined so that both series share
        // the month positions on the x axis.
        val data = CombinedData()
        data.setData(buildLineData())
        data.setData(buildBarData())

        // Half-bar padding on each side: bars are 0.5 wide and centred on whole-number months, so
        // a quarter on each end keeps the first and last bar fully inside the chart.
        xAxis.setAxisMaximum(data.getXMax() + .25f)
        xAxis.setAxisMinimum(data.getXMin() - .25f)

        xAxis.setAxisMinimum(data.getXMin() - .25f)

        // Shows large axis numbers in short form, for example 45000 as 45k.
        binding.incomeChart.axisLeft.setValueFormatter(LargeValueFormatter())
        binding.incomeChart.axisRight.setValueFormatter(LargeValueFormatter())

        binding.incomeChart.data = data
        binding.incomeChart.invalidate()
    }

    /**
     * Builds one bar per month for the current plan. First plan: a flat value × 300. Second plan:
     * value × 100 plus 0.3 × 1000 × the running customer total; with 10 customers this gives 4000,
     * 7000, 10000. Third plan: 0.5 × 1000 × the running total, giving 5000, 10000, 15000. With any
     * other title the list stays empty.
     */
    private fun buildBarData(): BarData {

        val entries = ArrayList<BarEntry>()

        binding.planRuler.value
        var total = 0L

        if (selectedPlanTitle == getString(R.string.str_plan_1))
        {
            for (index in 0 until getMonthCount())
                entries.add(BarEntry(index.toFloat(), (binding.planRuler.value * 300).toFloat()))
        }
        else if (selectedPlanTitle == getString(R.string.str_plan_2))
        {
            var userCnt = binding.planRuler.value*100
            for (index in 0 until getMonthCount())
            {
                total += binding.planRuler.value.toLong()
                entries.add(BarEntry(index.toFloat(), (userCnt + (1000 * total).toDouble() * .3).toFloat()))
            }
        }
        else if (selectedPlanTitle == getString(R.string.str_plan_3))
        {
            for (index in 0 until getMonthCount())
            {
                total += binding.planRuler.value.toLong()
                entries.add(BarEntry(index.toFloat(), (0 + (1000 * total).toDouble() * .5).toFloat()))
            }
        }


        val set1 = BarDataSet(entries, "Bar 1")
        set1.setColor(resources.getColor(R.color.green_otp_valid))
        set1.setValueTextColor(resources.getColor(R.color.green_otp_valid))
        set1.setValueTextSize(10f)
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setDrawValues(false)
        // Also fixes the left axis floor at 1, the same floor refreshChart sets on the right axis.
        binding.incomeChart.axisLeft.setAxisMinimum(1f)

        val d = BarData(set1)
        d.setValueTextSize(8f)
        d.setBarWidth(0.5f)
        d.setDrawValues(false)
        return d
    }

    /**
     * Cumulative customer count per month, drawn against the right axis: with a ruler value of 10
     * the points are 10, 20, 30 and onward for getMonthCount() months.
     */
    private fun buildLineData(): LineData {

        val d = LineData()

        val entries = ArrayList<Entry>()
        var total = 0
        for (index in 0 until getMonthCount())
        {
            total+=binding.planRuler.value
                entries.add(Entry(index.toFloat(), total.toFloat()))
        }

        val set = LineDataSet(entries, "Line DataSet")
        set.setColor(resources.getColor(R.color.orange))
        set.setLineWidth(2.5f)
        set.setCircleColor(resources.getColor(R.color.orange))
        set.setCircleRadius(5f)
        set.setFillColor(resources.getColor(R.color.orange))
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set.setDrawValues(false)
        set.setValueTextSize(10f)
        set.setValueTextColor(Color.rgb(240, 238, 70))
        set.setAxisDependency(YAxis.AxisDependency.RIGHT)
        d.addDataSet(set)

        return d
    }

    /**
     * Income for the first plan is 300 per customer; multiplying by 12 and dividing by 12 leaves
     * it unchanged in whole-number arithmetic, so 150 customers shows 45000/month with 0
     * brokerage.
     */
    private fun showFixedIncome(customer: Long) {

        val fixedIncome = 300 * customer * 12 / 12
        binding.fixedIncomeText.text = "$fixedIncome/month"
        binding.brokerageIncomeText.text = "(+) 0/month"
        binding.totalIncomeText.text = "$fixedIncome/month"
    }

    /**
     * Fixed part is 100 per customer. The brokerage part adds 0.3 × 1000 × the running customer
     * total for each month, built from the ruler value, then divides the sum by 12. With 10
     * customers over three months: 3000 + 6000 + 9000 = 18000, divided by 12 gives 1500, so the
     * texts read 1000, (+) 1500 and a total of 2500.
     */
    private fun showBrokerageIncome(customer: Long) {

        val fixedIncome = 100* customer
        var totalIncome = 0.0
        var tsum=0L
        for (index in 0 until getMonthCount()) {
            tsum+=binding.planRuler.value.toLong()
            totalIncome += (1000 * tsum) * .3
        }

        var brokerageIncome = totalIncome /12
        val finalIncomeRate = fixedIncome + brokerageIncome
        binding.fixedIncomeText.text = "$fixedIncome/month"
        binding.brokerageIncomeText.text = "(+) ${Math.round(brokerageIncome).toInt()}/month"
        binding.totalIncomeText.text = "${Math.round(finalIncomeRate).toInt()}/month"

    }

    /**
     * No fixed part. The same running total as above at a rate of 0.5, divided by 12: with 10
     * customers over three months, 5000 + 10000 + 15000 = 30000, giving (+) 2500 and a total of
     * 2500.
     */
    private fun showMonthlyIncome(customer: Long) {

        var totalIncome = 0.0
        var tsum=0L
        for (index in 0 until getMonthCount())
        {
            tsum+=binding.planRuler.value.toLong()
            totalIncome += (1000 * tsum) * .5
        }

        var brokerageIncome = totalIncome /12
        val finalIncomeRate = 0 + brokerageIncome
        binding.fixedIncomeText.text = "0" + "/month"
        binding.brokerageIncomeText.text = "(+) ${Math.round(brokerageIncome).toInt()}/month"
        binding.totalIncomeText.text = "${Math.round(finalIncomeRate).toInt()}/month"
    }

    /**
     * While the count field is open, any touch on the screen commits a valid typed value just like
     * the Done action. An out-of-range value shows a toast and keeps the field open; an empty
     * field is left as is. The touch is always passed on afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (binding.customUserInput.visibility == View.VISIBLE)
        {
            if (!TextUtils.isEmpty(binding.customUserInput.text.toString())) {

                if (binding.customUserInput.text.toString().toInt() >= 1 && binding.customUserInput.text.toString().toInt() <= 10000) {
                    binding.planRuler.value = (binding.customUserInput.text.toString().toInt())
                    binding.customUserInput.visibility = View.GONE
                    binding.defaultUserText.visibility = View.VISIBLE

                    if (selectedPlanTitle==getString(R.string.str_plan_1))
                        showFixedIncome(binding.planRuler.value.toLong())
                    else if (selectedPlanTitle==getString(R.string.str_plan_2))
                        showBrokerageIncome(binding.planRuler.value.toLong())
                    else if (selectedPlanTitle==getString(R.string.str_plan_3))
                        showMonthlyIncome(binding.planRuler.value.toLong())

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
            // Switches to editing: the field starts with the shown count, the cursor is placed at
            // its end, and it takes focus with the keyboard open.
            R.id.txtDefaultUser -> {

                binding.defaultUserText.visibility = View.GONE
                binding.customUserInput.setText(binding.defaultUserText.text.toString())
                binding.customUserInput.setSelection(binding.customUserInput.text.toString().length)
                binding.customUserInput.visibility = View.VISIBLE
                binding.customUserInput.requestFocus()

                AppUtils.showKeyboard(this,binding.customUserInput)
            }
        }
    }

    /**
     * A property initializer runs when the activity object is built, so this listener already
     * exists when setupClickListeners attaches it in onCreate.
     */
    private val submitClickListener = object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.txtSubmitPlan -> {
                    // Registration needs a stored client token; without one the token is fetched
                    // first and registration continues from getClientTokenSuccess.
                    if (!TextUtils.isEmpty(FivePaisaPreferences.getInstance().clientToken))
                        registerPartner()
                    else
                        requestClientToken()
                }
            }
        }
    }

    /**
     * Without a network connection this only shows a toast, and no request is sent.
     */
    private fun requestClientToken() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        val reqHead = ApiReqHead(
            "5PTRADE",
            "1.5",
            Constants.getAppKeyAlt(),
            "Android",
            "5PGCT"
        )

        val body = GetClientTokenReqParser.Body(getPreference().clientCode.trim())
        AppUtils.getAnalytics().getClientToken(this, GetClientTokenReqParser(reqHead, body), null)
    }

    /**
     * Saves the new token to preferences before registering, so a later submit skips the token
     * request.
     */
    override fun <T : Any?> getClientTokenSuccess(
        resParser: GetCLientTokenResParser?,
        response: T?
    ) {
        AppUtils.stopBullAnimation(binding.progressView)

        val token = resParser!!.body.token
        FivePaisaPreferences.getInstance().clientToken = token

        registerPartner()
    }

    /**
     * Sends the partner's stored code, email, mobile and name together with selectedPlanId; the
     * result arrives in onPartnerRegistrationSuccess, noData or failure, each of which stops the
     * progress animation started here.
     */
    private fun registerPartner() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.string_error_no_internet))
            return
        }

        val reqHead = ApiReqHead(
            "5PTRADE",
            "1.5",
            Constants.getEncryptionKeyAlt(),
            "Android",
            "MBRQLO01"
        )
        val body = PartnerRegistraionReqBody(
            getPreference().clientCode,
            getPreference().emailId,
            getPreference().clientMobile,
            "individual",
            selectedPlanId,
            AppUtils.getIpAddress(true),
            getPreference().clientName,
            "Y",
            "5pmoney", "", ""
        )

        AppUtils.startBullAnimation(binding.progressView)

        AppUtils.getAnalytics().registerPartner(this, PartnerRegistraionReqParser(reqHead, body), null)
    }

    /**
     * The chosen plan is stored only on this path; noData shows the same dialog without storing
     * it.
     */
    override fun <T : Any?> onPartnerRegistrationSuccess(
        parser: PartnerRegistraionResParser,
        response: T?
    ) {
        AppUtils.stopBullAnimation(binding.progressView)
        showPlanSelectedDialog(this)
        getPreference().apply {
            setPlanId(selectedPlanId)
        }
    }

    override fun <T : Any?> noData(message: String?, response: T?) {
        AppUtils.stopBullAnimation(binding.progressView)
        showPlanSelectedDialog(this)
    }

    override fun <T : Any?> failure(
        message: String?,
        errorcode: Int,
        operation: String?,
        response: T?
    ) {
        // Any other operation name only stops the animation.
        AppUtils.stopBullAnimation(binding.progressView)
        // Error code -3 sends the user to relogin for either call. A registration failure with any
        // other code shows the error message and stays on this screen.
        when (operation) {
            "GetClientToken" -> {
                if (errorcode != -3) showToast(message!!) else goToRelogin()
            }

            "v1/PartnerRegistration" -> {
                if (errorcode != -3) {
                    if (!message.isNullOrEmpty()) showToast(message)
                } else goToRelogin()
            }

            else -> {
            }
        }
    }

    /**
     * Finishing removes this screen, so the user does not come back to it from the login screen.
     */
    private fun goToRelogin() {
        startActivity(Intent(this, Login::class.java).apply {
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
        // Not cancelable by back press or outside touch, so only the timer below closes it.
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_plan_selected,  /* root */null))
        dialog.show()
        // close the dialog and open the main screen after three seconds
        val timer = Timer()
        // Delay and period are both 3000 ms, but run cancels the timer on its first run, so it
        // fires once: the dialog is closed and the main screen opened.
        timer.schedule(object : TimerTask() {
            override fun run() {
                dialog.dismiss()
                timer.cancel()
                goToMain()
            }
        }, 3000, 3000)
    }
}
