/*
 * Fills a plan card from an observable ClientProfile. Description, feature1, camels and id become
 * texts, discount toggles one view, and id decides which labels show and which amount string
 * appears. setPlan registers the plan so its property changes reach onFieldChange, which sets one
 * dirty bit per property. executeBindings snapshots the bits and updates only the views tied to
 * them. Bit 0x1 (whole plan) and bit 0x100 (initial bind) belong to every mask, so setting a plan
 * or invalidating refreshes the whole card.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ClientProfile;

import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public class PlanItemBindingImpl extends PlanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 11 to 16 are found by id. Slots 0 to 10 are the card and the ten views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgTick, 11);
        sViewsWithIds.put(R.id.priceLayout, 12);
        sViewsWithIds.put(R.id.txtRupeeSymbol, 13);
        sViewsWithIds.put(R.id.txtPerSymbol, 14);
        sViewsWithIds.put(R.id.lblBrokerageShare, 15);
        sViewsWithIds.put(R.id.lblPlanTitle2, 16);
    }
    // Field id constants
    private static final int FIELD_PLAN = 0;

    public PlanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots, indices 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root CardView, is also stored as cardPlan.
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (AppCompatImageView) bindings[11]
            , (TextViewRobotoBold) bindings[3]
            , (TextViewRobotoBold) bindings[15]
            , (TextViewRobotoBold) bindings[2]
            , (TextViewRobotoMontserratMedium) bindings[4]
            , (TextViewRobotoMontserratMedium) bindings[16]
            , (TextViewRobotoBold) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (TextViewRobotoRegular) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (TextViewRobotoBold) bindings[14]
            , (TextViewRobotoBold) bindings[8]
            , (TextViewRobotoMontserratBold) bindings[9]
            , (TextViewRobotoBold) bindings[6]
            , (TextViewRobotoBold) bindings[1]
            , (TextViewRobotoBold) bindings[13]
            );
        this.cardPlan.setTag(null);
        this.lblPlanName1.setTag(null);
        this.lblPlanName2.setTag(null);
        this.lblPlanTag2.setTag(null);
        this.layoutDiscount.setTag(null);
        this.lblPlanTag1.setTag(null);
        this.lblPlanTag3.setTag(null);
        this.txtPlanAmount.setTag(null);
        this.txtPlanPrice.setTag(null);
        this.txtPlanSubtitle.setTag(null);
        this.txtPlanTitle.setTag(null);
        setRootTag(root);
        // Sets only bit 0x100, which every mask includes, so the first pass binds every view even
        // while the plan is null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the plan registered by setPlan; other ids report no change.
        switch (localFieldId) {
            case FIELD_PLAN: {
                return onChangePlan(((ClientProfile) object), fieldId);
            }
        }
        return false;
    }
    // property ids: 0 = any property, 26 = description, 14 = id, 9 = feature1, 22 = discount, 1 = camels
    private boolean onChangePlan(ClientProfile Plan, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1. Every other property id maps to
        // its own bit. For example, a discount change (22) sets 0x40 and later touches only
        // layoutDiscount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown property ids leave the flags unchanged and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mPlan
        ClientProfile plan = mPlan;
        // Starts as VISIBLE (0) and becomes GONE only when the id is not equal to str_new_plan_1.
        int lblPlanName2Visibility = 0;
        java.lang.String planId;
        int lblPlanTag3Visibility;
        int lblPlanTag1Visibility;
        int lblPlanName1Visibility;
        java.lang.String planAmountText;
        java.lang.String planFeature1;
        java.lang.String planDescription;
        java.lang.String planCamels;
        int layoutDiscountVisibility;

        // 0x1f9 is the union of every mask below. Each getter runs only if its own mask (0x1,
        // 0x100 and that property's bit) is dirty. A null plan yields null texts and false flags.
        if ((dirtyFlags & 0x1f9L) != 0) {
            // 0x109 means plan, description or initial bind.
            planDescription = (dirtyFlags & 0x109L) != 0 && plan != null ? plan.getDescription() : null;
            long discountDirtyFlags = dirtyFlags & 0x141L;
            // 0x141 adds the discount bit. A null plan counts as no discount, so layoutDiscount
            // becomes GONE.
            if (discountDirtyFlags != 0) {
                boolean planDiscount;
                if (plan != null) {
                    planDiscount = plan.getDiscount();
                } else {
                    planDiscount = false;
                }
                if (discountDirtyFlags != 0) {
                    dirtyFlags |= planDiscount ? 0x400L : 0x200L;
                }
                if (!planDiscount) {
                    layoutDiscountVisibility = View.GONE;
                } else {
                    layoutDiscountVisibility = View.VISIBLE;
                }
            } else {
                layoutDiscountVisibility = 0;
            }
            // The id drives four visibilities and two texts, so all of them are recomputed
            // together whenever 0x111 (plan, id or initial bind) is dirty.
            long idDirtyFlags = dirtyFlags & 0x111L;
            if (idDirtyFlags != 0) {
                if (plan != null) {
                    planId = plan.getId();
                } else {
                    planId = null;
                }
                boolean lblPlanTag3IsNewPlan2;
                boolean lblPlanTag1IsNewPlan1;
                boolean lblPlanName1IsNewPlan1;
                boolean txtPlanSubtitleIsNewPlan2;
                boolean lblPlanName2IsNewPlan1;
                // Each comparison looks up its string resource through the view it affects. A null
                // id skips the lookups and makes every comparison false.
                if (planId != null) {
                    lblPlanTag3IsNewPlan2 = planId.equals(lblPlanTag3.getResources().getString(R.string.str_new_plan_2));
                    lblPlanTag1IsNewPlan1 = planId.equals(lblPlanTag1.getResources().getString(R.string.str_new_plan_1));
                    lblPlanName1IsNewPlan1 = planId.equals(lblPlanName1.getResources().getString(R.string.str_new_plan_1));
                    txtPlanSubtitleIsNewPlan2 = planId.equals(txtPlanSubtitle.getResources().getString(R.string.str_new_plan_2));
                    lblPlanName2IsNewPlan1 = planId.equals(lblPlanName2.getResources().getString(R.string.str_new_plan_1));
                } else {
                    lblPlanName1IsNewPlan1 = false;
                    txtPlanSubtitleIsNewPlan2 = false;
                    lblPlanTag1IsNewPlan1 = false;
                    lblPlanName2IsNewPlan1 = false;
                    lblPlanTag3IsNewPlan2 = false;
                }
                if (idDirtyFlags != 0) {
                    dirtyFlags |= lblPlanTag3IsNewPlan2 ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= lblPlanTag1IsNewPlan1 ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= lblPlanName1IsNewPlan1 ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= txtPlanSubtitleIsNewPlan2 ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    dirtyFlags |= lblPlanName2IsNewPlan1 ? 0x40000L : 0x20000L;
                }
                // With id equal to str_new_plan_1, lblPlanTag3, lblPlanTag1 and lblPlanName1 are
                // GONE, lblPlanName2 stays visible, and plan_amt_50 is picked. With id equal to
                // str_new_plan_2, lblPlanTag3, lblPlanTag1 and lblPlanName1 are VISIBLE,
                // lblPlanName2 is GONE, and plan_amt_30 is picked. Any other id hides lblPlanTag3
                // and lblPlanName2.
                lblPlanTag3Visibility = lblPlanTag3IsNewPlan2 ? View.VISIBLE : View.GONE;
                lblPlanTag1Visibility = lblPlanTag1IsNewPlan1 ? View.GONE : View.VISIBLE;
                lblPlanName1Visibility = lblPlanName1IsNewPlan1 ? View.GONE : View.VISIBLE;
                Resources resources;
                int amountResId;
                // Both branches read from txtPlanSubtitle's resources; only the string id differs.
                if (txtPlanSubtitleIsNewPlan2) {
                    resources = txtPlanSubtitle.getResources();
                    amountResId = R.string.plan_amt_30;
                } else {
                    resources = txtPlanSubtitle.getResources();
                    amountResId = R.string.plan_amt_50;
                }
                planAmountText = resources.getString(amountResId);
                if (!lblPlanName2IsNewPlan1) {
                    lblPlanName2Visibility = View.GONE;
                }
            } else {
                // These defaults are never applied, because the block that sets those views checks
                // the same 0x111 mask that is clean here.
                planId = null;
                planAmountText = null;
                lblPlanName1Visibility = 0;
                lblPlanTag1Visibility = 0;
                lblPlanTag3Visibility = 0;
            }
            // 0x121 and 0x181 add the feature1 and camels bits to the plan and initial-bind bits.
            planFeature1 = (dirtyFlags & 0x121L) != 0 && plan != null ? plan.getFeature1() : null;
            planCamels = (dirtyFlags & 0x181L) != 0 && plan != null ? plan.getCamels() : null;
        } else {
            // Reached only when no tracked bit is set. Every mask below is a subset of 0x1f9, so
            // all the update blocks are skipped too.
            planId = null;
            planAmountText = null;
            planFeature1 = null;
            planCamels = null;
            planDescription = null;
            lblPlanName2Visibility = 0;
            layoutDiscountVisibility = 0;
            lblPlanName1Visibility = 0;
            lblPlanTag1Visibility = 0;
            lblPlanTag3Visibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x111L) != 0) {
            this.lblPlanName1.setVisibility(lblPlanName1Visibility);
            this.lblPlanName2.setVisibility(lblPlanName2Visibility);
            this.lblPlanTag1.setVisibility(lblPlanTag1Visibility);
            this.lblPlanTag3.setVisibility(lblPlanTag3Visibility);
            TextViewBindingAdapter.setText(this.txtPlanPrice, planId);
            TextViewBindingAdapter.setText(this.txtPlanSubtitle, planAmountText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.lblPlanTag2, planFeature1);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.layoutDiscount.setVisibility(layoutDiscountVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // txtPlanAmount shows the plan's camels value.
            TextViewBindingAdapter.setText(this.txtPlanAmount, planCamels);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // txtPlanTitle shows the plan's description.
            TextViewBindingAdapter.setText(this.txtPlanTitle, planDescription);
        }
    }

    @Override
    public void setPlan(ClientProfile plan) {
        // Registers the new plan under local field 0, so its property changes arrive through
        // onFieldChange.
        updateRegistration(0, plan);
        this.mPlan = plan;
        synchronized(this) {
                // Bit 0x1 is in every mask, so the next pass recomputes every view from the new
                // plan.
                mDirtyFlags |= 0x1L;
        }
        // property id of the plan variable
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including the initial-bind bit before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending property bits are dropped, but 0x100 alone
                // refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 3 (0x8L): plan.getDescription()
        flag 4 (0x10L): plan.getId()
        flag 5 (0x20L): plan.getFeature1()
        flag 6 (0x40L): plan.getDiscount()
        flag 7 (0x80L): plan.getCamels()
        flag 8 (0x100L): initial bind
    flag mapping end*/
}
