/*
 * Binds a ClientProfile to the plan-details views with per-property dirty tracking. setPlan
 * registers the profile as observed local field 0 and marks the whole plan dirty. Later property
 * change events arrive through onFieldChange and onPlanChanged, which set one bit per property.
 * executeBindings snapshots and clears the dirty word under the lock, then, for each group of bits
 * that is set, reads only the profile properties that group needs and pushes them to its views.
 * The address drives most of the screen: it is shown as the title, compared against two plan
 * strings to switch four views between visible and gone, and chooses one of two amount strings.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ClientProfile;

public class PlanDetailsBindingImpl extends PlanDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without bound values are mapped by id, to slots 11 to 27. Slots 1 to 10 hold
        // the ten views whose tags the constructor clears, and slot 0 is the root. Each number
        // must equal the index the private constructor casts for that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brameto.partner.R.id.imageViewProgress, 11);
        sViewsWithIds.put(com.brameto.partner.R.id.parent, 12);
        sViewsWithIds.put(com.brameto.partner.R.id.appBarLayout, 13);
        sViewsWithIds.put(com.brameto.partner.R.id.headerPlanDetails, 14);
        sViewsWithIds.put(com.brameto.partner.R.id.backImg, 15);
        sViewsWithIds.put(com.brameto.partner.R.id.priceLayout, 16);
        sViewsWithIds.put(com.brameto.partner.R.id.txtRupeeSymbol, 17);
        sViewsWithIds.put(com.brameto.partner.R.id.txtPerSymbol, 18);
        sViewsWithIds.put(com.brameto.partner.R.id.lblBrokerageShare, 19);
        sViewsWithIds.put(com.brameto.partner.R.id.lblPlanTitle2, 20);
        sViewsWithIds.put(com.brameto.partner.R.id.divider, 21);
        sViewsWithIds.put(com.brameto.partner.R.id.viewPager, 22);
        sViewsWithIds.put(com.brameto.partner.R.id.pagerSlidingTitle, 23);
        sViewsWithIds.put(com.brameto.partner.R.id.cardImage, 24);
        sViewsWithIds.put(com.brameto.partner.R.id.imgVideo, 25);
        sViewsWithIds.put(com.brameto.partner.R.id.txtViewOtherModel, 26);
        sViewsWithIds.put(com.brameto.partner.R.id.txtApply, 27);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlanDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root, the ten bound views and the seventeen mapped ids; the array must
        // reach index 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PlanDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed slot 0 for the plan: setPlan registers it there,
        // and onFieldChange routes id 0 to onPlanChanged.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.view.View) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[19]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[2]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[4]
            , (com.brameto.partner.widget.TextViewRobotoMontserratMedium) bindings[20]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.brameto.partner.widget.TextViewRobotoRegular) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.brameto.partner.widget.RobotoMediumButton) bindings[27]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[18]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[8]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[9]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[6]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[1]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[17]
            , (com.brameto.partner.widget.RobotoMediumButton) bindings[26]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            );
        // Tags are cleared on the ten views that take bound values, and on the root, now that all
        // are resolved into fields. setRootTag then stores this binding on the root view.
        this.lblPrice.setTag(null);
        this.lblPlanTitle.setTag(null);
        this.txtPan.setTag(null);
        this.lblActive.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceLabel.setTag(null);
        this.txtPlan2Info.setTag(null);
        this.txtEmail.setTag(null);
        this.txtPlanTitle.setTag(null);
        this.txtPlanDescription.setTag(null);
        this.txtMobile.setTag(null);
        setRootTag(root);
        // Starting with the rebind-all bit makes the first pass fill every view even if setPlan is
        // never called, using the null-profile results.
        markDirty();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            // 0x100 belongs to every group mask in executeBindings (0x111, 0x121, 0x141, 0x181,
            // 0x109), so this single bit refreshes all views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the plan, is observed; other ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onPlanChanged((ClientProfile) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits. Those bits stay pending for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every view in this pass is filled from the same profile, even if setPlan
        // swaps it meanwhile.
        ClientProfile profile = mProfile;
        // Preset to null because it is assigned only inside a condition with no else branch.
        java.lang.String planMobile = null;
        java.lang.String planAddress;
        java.lang.String planAmount;
        java.lang.String planPan;
        java.lang.String planEmail;
        int plan2InfoVisibility;
        int priceLabelVisibility;
        int planTitleVisibility;
        int priceVisibility;
        int activeVisibility;

        // 0x1f9 is the union of the plan bit, the five property bits 0x8 to 0x80 and the
        // rebind-all bit 0x100. If none is set, every later mask test fails too, so no view is
        // touched.
        if ((dirtyFlags & 0x1f9L) != 0) {
            // Group 0x111 (plan, address, rebind-all) covers everything derived from the address.
            if ((dirtyFlags & 0x111L) != 0) {
                if (profile != null) {
                    planAddress = profile.getAddress();
                } else {
                    planAddress = null;
                }
                boolean isPlan2Info;
                boolean isPlan1PriceLabel;
                boolean isPlan2Amount;
                boolean isPlan1Title;
                boolean isPlan1Price;
                // The five comparisons read through different views but use only two strings. An
                // address equal to str_new_plan_1 makes isPlan1PriceLabel, isPlan1Title and
                // isPlan1Price true together; one equal to str_new_plan_2 makes isPlan2Info and
                // isPlan2Amount true together.
                if (planAddress != null) {
                    isPlan2Info = planAddress.equals(this.txtPlan2Info.getResources().getString(com.brameto.partner.R.string.str_new_plan_2));
                    isPlan1PriceLabel = planAddress.equals(this.priceLabel.getResources().getString(com.brameto.partner.R.string.str_new_plan_1));
                    isPlan2Amount = planAddress.equals(this.txtPlanDescription.getResources().getString(com.brameto.partner.R.string.str_new_plan_2));
                    isPlan1Title = planAddress.equals(this.lblPlanTitle.getResources().getString(com.brameto.partner.R.string.str_new_plan_1));
                    isPlan1Price = planAddress.equals(this.lblPrice.getResources().getString(com.brameto.partner.R.string.str_new_plan_1));
                } else {
                    // A null address, whether the property is null or the whole profile is, leaves
                    // all five flags false.
                    isPlan2Amount = false;
                    isPlan2Info = false;
                    isPlan1Price = false;
                    isPlan1PriceLabel = false;
                    isPlan1Title = false;
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(isPlan2Info) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(isPlan1PriceLabel) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(isPlan2Amount) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(isPlan1Title) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(isPlan1Price) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Example: an address equal to str_new_plan_1 hides txtPlan2Info, priceLabel and
                // lblPrice, shows lblPlanTitle and picks plan_amt_50. One equal to str_new_plan_2
                // shows txtPlan2Info, priceLabel and lblPrice, hides lblPlanTitle and picks
                // plan_amt_30. Any other address, or null, shows only priceLabel and lblPrice of
                // the four and picks plan_amt_50.
                plan2InfoVisibility = ((isPlan2Info) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                priceLabelVisibility = ((isPlan1PriceLabel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                Resources resources;
                int amountId;
                if (isPlan2Amount) {
                    resources = this.txtPlanDescription.getResources();
                    amountId = com.brameto.partner.R.string.plan_amt_30;
                } else {
                    resources = this.txtPlanDescription.getResources();
                    amountId = com.brameto.partner.R.string.plan_amt_50;
                }
                // Both branches read the same Resources and differ only in the id, so plan_amt_50
                // is the text for every address except the plan 2 string, null included.
                planAmount = resources.getString(amountId);
                planTitleVisibility = ((isPlan1Title) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                priceVisibility = ((isPlan1Price) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            } else {
                // Placeholders only: when this group is clean, the view updates below test the
                // same 0x111 mask and skip, so these zeros are never applied.
                planAmount = null;
                planAddress = null;
                plan2InfoVisibility = 0;
                priceLabelVisibility = 0;
                planTitleVisibility = 0;
                priceVisibility = 0;
            }
            // Pan, email and mobile are each read only when their own group is dirty, so a change
            // to one does not re-read or reset the others. A null profile gives null text.
            planPan = (dirtyFlags & 0x121L) != 0 && profile != null ? profile.getPan() : null;
            planEmail = (dirtyFlags & 0x181L) != 0 && profile != null ? profile.getEmail() : null;
            if ((dirtyFlags & 0x109L) != 0 && profile != null) {
                planMobile = profile.getMobile();
            }
            // Group 0x141 drives lblActive: an active profile shows it, while an inactive or null
            // profile hides it with GONE.
            if ((dirtyFlags & 0x141L) != 0) {
                boolean planIsActive;
                if (profile != null) {
                    planIsActive = profile.isActive();
                } else {
                    planIsActive = false;
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(planIsActive) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                activeVisibility = ((planIsActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                activeVisibility = 0;
            }
        } else {
            // No relevant bit is set: these defaults exist only so every local is definitely
            // assigned, and no setter below runs.
            planAmount = null;
            planPan = null;
            planAddress = null;
            planEmail = null;
            planMobile = null;
            activeVisibility = 0;
            plan2InfoVisibility = 0;
            priceLabelVisibility = 0;
            planTitleVisibility = 0;
            priceVisibility = 0;
        }
        // Each group's views are written only when that group was dirty, so unrelated property
        // changes leave them as they are.
        if ((dirtyFlags & 0x111L) != 0) {
            this.lblPrice.setVisibility(priceVisibility);
            this.lblPlanTitle.setVisibility(planTitleVisibility);
            this.priceLabel.setVisibility(priceLabelVisibility);
            this.txtPlan2Info.setVisibility(plan2InfoVisibility);
            // txtPlanTitle receives the raw address, and txtPlanDescription the amount string
            // chosen from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlanTitle, planAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlanDescription, planAmount);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPan, planPan);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.lblActive.setVisibility(activeVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEmail, planEmail);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMobile, planMobile);
        }
    }
    @Override
    public void setPlan(@Nullable ClientProfile Plan) {
        // updateRegistration attaches this binding as a listener on the new plan under local field
        // 0 and drops the listener on any previous plan. It runs before the field is stored.
        updateRegistration(0, Plan);
        this.mProfile = Plan;
        synchronized(this) {
            // Only the plan bit is set; it sits in every group mask, so the next pass refreshes
            // all profile-derived views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Schedules the pass; executeBindings does the view work later.
        super.requestRebind();
    }
    // Field id 0 marks the whole plan as changed, the others single properties.
    private boolean onPlanChanged(ClientProfile Plan, int fieldId) {
        // Id 0 sets the same bit as setPlan, so a whole-object change refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty and should be rebound.
            return true;
        }
        else if (fieldId == 26) {
            // mobile
            synchronized(this) {
                    // 0x8 appears only in 0x109 and the outer 0x1f9, so the next pass re-reads the
                    // mobile and rewrites txtMobile alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // address
            synchronized(this) {
                    // 0x10 lies in group 0x111, so an address change recomputes the title, the
                    // amount and all four address-driven visibilities together.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // pan
            synchronized(this) {
                    // 0x20 is only in 0x121, so just txtPan is refreshed.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // active
            synchronized(this) {
                    // 0x40 is only in 0x141, so just lblActive's visibility is recomputed.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // email
            synchronized(this) {
                    // 0x80 is only in 0x181, so just txtEmail is refreshed.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other property id sets no bit and reports no change.
        return false;
    }

    // 0x1: plan, 0x8-0x80: single plan properties, 0x100: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
