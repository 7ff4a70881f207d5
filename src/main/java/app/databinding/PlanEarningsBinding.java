/*
 * Resolves the plan and earnings layout from an inflated root into the twenty-nine views the base
 * class expects, and tracks whether a pass is pending. mapBindings fills a twenty-nine-slot array:
 * index 0 is the root ConstraintLayout, and indices 1 to 28 come from sViewsWithIds. The private
 * constructor casts every slot in base-parameter order, and the base keeps twelve of them as
 * fields. The dirty flag is the only state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class PlanEarningsBinding extends PlanEarningsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is reserved for the root, so these indices run from 1 to 28 without gaps and
        // each is distinct.
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.backImg, 2);
        sViewsWithIds.put(R.id.lblChoosePlan, 3);
        sViewsWithIds.put(R.id.lblAddUser, 4);
        sViewsWithIds.put(R.id.txtDefaultUser, 5);
        sViewsWithIds.put(R.id.edtCustomUser, 6);
        sViewsWithIds.put(R.id.ruler, 7);
        sViewsWithIds.put(R.id.lblPlan, 8);
        sViewsWithIds.put(R.id.planPager, 9);
        sViewsWithIds.put(R.id.planList, 10);
        sViewsWithIds.put(R.id.lblSwipe, 11);
        sViewsWithIds.put(R.id.layoutEarn, 12);
        sViewsWithIds.put(R.id.lblEarn, 13);
        sViewsWithIds.put(R.id.lblFixedIncome, 14);
        sViewsWithIds.put(R.id.txtFixedIncome, 15);
        sViewsWithIds.put(R.id.lblBorkerageIncome, 16);
        sViewsWithIds.put(R.id.txtBorkerageIncome, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.lblTotalIncome, 19);
        sViewsWithIds.put(R.id.txtTotalIncome, 20);
        sViewsWithIds.put(R.id.chartIndicator, 21);
        sViewsWithIds.put(R.id.imgIncome, 22);
        sViewsWithIds.put(R.id.lblIncome, 23);
        sViewsWithIds.put(R.id.imgCustomers, 24);
        sViewsWithIds.put(R.id.lblCustomers, 25);
        // For example, chart1 maps to 26, and bindings[26] is cast to CombinedChart and becomes
        // incomeChart in the base.
        sViewsWithIds.put(R.id.chart1, 26);
        sViewsWithIds.put(R.id.lblIncomeCustomer, 27);
        sViewsWithIds.put(R.id.txtSubmitPlan, 28);
    }

    public PlanEarningsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root slot plus the 28 id entries, so adding a view to the map requires raising
        // this count to keep its index in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PlanEarningsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not index order. backImg at slot 2 comes first,
        // and the root at slot 0 is passed twenty-first as parentLayout. A null slot passes
        // through unchanged, while a view of an unexpected class throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.view.View) bindings[18]
            , (com.brameto.partner.widget.EditTextRobotoBold) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.view.View) bindings[12]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[4]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[16]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[25]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[13]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[14]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[23]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[27]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[8]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[11]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.brameto.partner.rulerView.RulerView) bindings[7]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[17]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[5]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[15]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[28]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[20]
        );
        // rootLayout is the base field set from slot 0, so it is already assigned once the super
        // call returns. Its tag is cleared here, and setRootTag then records this binding on root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit and asks the base class to schedule executeBindings. The lock keeps
     * this write from interleaving with the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, or from any invalidateAll, until executeBindings has run
        // and zeroed the flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so no field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
