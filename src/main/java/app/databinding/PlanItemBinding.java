/*
 * Holds typed references to the views of one plan card together with the ClientProfile shown in
 * it. A concrete subclass passes the views in through the constructor and implements setPlan.
 * getPlan returns whatever plan was last stored in mPlan, or null before any was set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ClientProfile;

import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public abstract class PlanItemBinding extends ViewDataBinding {

    /**
     * Plan shown in the card. It is written by the setPlan implementation and read by getPlan.
     */
    protected ClientProfile mPlan;

    public final CardView cardPlan;

    public final AppCompatImageView imgTick;

    public final TextViewRobotoBold lblPlanName1;

    public final TextViewRobotoBold lblPlanName2;

    public final TextViewRobotoMontserratMedium lblPlanTag2;

    /**
     * Despite the names, layoutDiscount is a text view and lblPlanTag1 is a layout.
     * PlanItemBindingImpl only toggles the visibility of each.
     */
    public final TextViewRobotoBold layoutDiscount;

    public final ConstraintLayout lblPlanTag1;

    public final TextViewRobotoRegular lblPlanTag3;

    public final TextViewRobotoBold txtPlanAmount;

    public final TextViewRobotoMontserratBold txtPlanPrice;

    public final TextViewRobotoBold txtPlanSubtitle;

    public final TextViewRobotoBold txtPlanTitle;

    /**
     * Receives more views than it keeps. Those not assigned below, such as priceLayout,
     * txtPerSymbol and txtRupeeSymbol, are not stored in fields.
     */
    protected PlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardPlan, AppCompatImageView imgTick, TextViewRobotoBold lblPlanName1, TextViewRobotoBold lblBrokerageShare, TextViewRobotoBold lblPlanName2, TextViewRobotoMontserratMedium lblPlanTag2, TextViewRobotoMontserratMedium lblPlanTitle2, TextViewRobotoBold layoutDiscount, ConstraintLayout lblPlanTag1, TextViewRobotoRegular lblPlanTag3, ConstraintLayout priceLayout, TextViewRobotoBold txtPerSymbol, TextViewRobotoBold txtPlanAmount, TextViewRobotoMontserratBold txtPlanPrice, TextViewRobotoBold txtPlanSubtitle, TextViewRobotoBold txtPlanTitle, TextViewRobotoBold txtRupeeSymbol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPlan = cardPlan;
        this.imgTick = imgTick;
        this.lblPlanName1 = lblPlanName1;
        this.lblPlanName2 = lblPlanName2;
        this.lblPlanTag2 = lblPlanTag2;
        this.layoutDiscount = layoutDiscount;
        this.lblPlanTag1 = lblPlanTag1;
        this.lblPlanTag3 = lblPlanTag3;
        this.txtPlanAmount = txtPlanAmount;
        this.txtPlanPrice = txtPlanPrice;
        this.txtPlanSubtitle = txtPlanSubtitle;
        this.txtPlanTitle = txtPlanTitle;
    }

    /**
     * Implementations register the plan for change notifications, store it and schedule a rebind.
     */
    public abstract void setPlan(ClientProfile plan);

    public ClientProfile getPlan() {
        return mPlan;
    }
}
