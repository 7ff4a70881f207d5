/*
 * Exposes twelve views of a plan and earnings screen as public final fields. These are the back
 * image, a CombinedChart, a custom user input, a progress view, the root ConstraintLayout, the
 * plan RecyclerView, a RulerView and five text views. The protected constructor receives
 * twenty-nine views by position and copies those twelve into the fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameto.partner.rulerView.RulerView;
import com.brameto.partner.widget.EditTextRobotoBold;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.github.mikephil.charting.charts.CombinedChart;

public abstract class PlanEarningsBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final CombinedChart incomeChart;

    @NonNull
    public final EditTextRobotoBold customUserInput;

    @NonNull
    public final View progressView;


    /**
     * Here the root layout is a public base field, so the subclass reaches it through this field
     * instead of keeping its own copy.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    @NonNull
    public final RecyclerView planList;


    /**
     * This field is filled from the parameter named ruler.
     */
    @NonNull
    public final RulerView planRuler;

    @NonNull
    public final TextViewRobotoMedium brokerageIncomeText;

    @NonNull
    public final TextViewRobotoMedium defaultUserText;

    @NonNull
    public final TextViewRobotoMedium fixedIncomeText;

    @NonNull
    public final TextViewRobotoMedium submitPlanText;

    @NonNull
    public final TextViewRobotoMedium totalIncomeText;

    /**
     * All twenty-nine arguments are positional, and many share a type, including nine
     * TextViewRobotoMedium parameters. A shifted argument still compiles but puts the wrong view
     * into a field such as totalIncomeText.
     */
    protected PlanEarningsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView backImage
        , CombinedChart incomeChart
        , ConstraintLayout chartIndicator
        , View divider
        , EditTextRobotoBold customUserInput
        , View imageViewProgress
        , AppCompatImageView imgCustomers
        , AppCompatImageView imgIncome
        , View layoutEarn
        , TextViewRobotoMedium lblAddUser
        , TextViewRobotoRegular lblBorkerageIncome
        , TextViewRobotoBold lblChoosePlan
        , TextViewRobotoRegular lblCustomers
        , TextViewRobotoMedium lblEarn
        , TextViewRobotoRegular lblFixedIncome
        , TextViewRobotoRegular lblIncome
        , TextViewRobotoMedium lblIncomeCustomer
        , TextViewRobotoMedium lblPlan
        , TextViewRobotoRegular lblSwipe
        , TextViewRobotoRegular lblTotalIncome
        , ConstraintLayout parentLayout
        , RecyclerView planList
        , ViewPager planPager
        , RulerView ruler
        , TextViewRobotoMedium txtBorkerageIncome
        , TextViewRobotoMedium txtDefaultUser
        , TextViewRobotoMedium txtFixedIncome
        , TextViewRobotoMedium txtSubmitPlan
        , TextViewRobotoMedium txtTotalIncome
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.incomeChart = incomeChart;
        this.customUserInput = customUserInput;
        // imageViewProgress is stored as progressView and parentLayout as rootLayout. The other
        // fields follow the same parameter-to-field mapping by position.
        this.progressView = imageViewProgress;
        this.rootLayout = parentLayout;
        this.planList = planList;
        this.planRuler = ruler;
        this.brokerageIncomeText = txtBorkerageIncome;
        this.defaultUserText = txtDefaultUser;
        this.fixedIncomeText = txtFixedIncome;
        this.submitPlanText = txtSubmitPlan;
        this.totalIncomeText = txtTotalIncome;
    }
}
