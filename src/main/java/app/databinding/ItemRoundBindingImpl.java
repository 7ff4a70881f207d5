/*
 * Fills a plan round row from a PlanItem and a round number. setItem and setRound set bits in
 * mDirtyFlags and request a rebind, and change events from the registered item add bits for single
 * properties. executeBindings takes all the bits at once and updates only the views whose mask
 * they hit. Bits: 0x1 item replaced, 0x2 round, 0x8, 0x10 and 0x20 single item properties, 0x40
 * full invalidation. The title also drives visibility, since it is compared with two string
 * resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.PlanItem;
import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;

public class ItemRoundBindingImpl extends ItemRoundBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps imgCircle's id to slot 7 of the eight-slot array.
        sViewsWithIds.put(R.id.imgCircle, 7);
    }

    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemRoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and seven child views at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedViews, sViewsWithIds));
    }

    private ItemRoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots feed parameters by position: indicator 1, status container 2, amount 3, detail 4,
        // title 5, round 6.
        super(bindingComponent, root, 1
                , (View) bindings[1]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (TextViewRobotoBold) bindings[5]
                , (TextViewRobotoMontserratMedium) bindings[6]
                , (TextViewRobotoMontserratMedium) bindings[4]
                , (TextViewRobotoMontserratMedium) bindings[3]
        );
        this.indicator.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusContainer.setTag(null);
        this.titleText.setTag(null);
        this.roundText.setTag(null);
        this.detailText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
// rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which is present in all four view masks (0x49, 0x61, 0x51 and 0x42),
            // so the next pass rewrites every view.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((PlanItem) object, fieldId);
        }
        return false;
    }

    // fieldId is the generated binding id of the changed property (0 means the whole item)
    private boolean onChangeItem(PlanItem Item, int fieldId) {
        // Each property id sets the one bit whose mask covers its view: 10 sets the title group
        // (0x8), 3 the amount text (0x10), and 5 the detail text (0x20). Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable PlanItem Item) {
        // Registers the new item at observed slot 0 so that its property changes reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setRound(@Nullable Integer Round) {
        // The round is a plain value with no registration, so only this setter and invalidateAll
        // refresh its label.
        this.mRound = Round;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and resets under the lock; setters that run during the pass add
            // bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanItem item = mItem;
        Integer round = mRound;
        boolean titleOptionalTitleEqualsPlanProcessTitle1 = false;
        int titleOptionalTitleEqualsPlanProcessTitle31 = 0;
        java.lang.String itemDescription = null;
        boolean titleOptionalTitleEqualsPlanProcessTitle3 = false;
        java.lang.String titleOptional = null;
        java.lang.String itemSubtitle = null;
        java.lang.String stringRound = null;
        int titleOptionalTitleEqualsPlanProcessTitle1View8 = 0;

        // 0x79 joins every mask that needs the item, so the item getters run only when some
        // item-based view is dirty.
        if ((dirtyFlags & 0x79L) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.title
                    titleOptional = item.getTitle();
                }
                // A null item or null title leaves both comparisons false, so both views stay
                // VISIBLE.
                if (titleOptional != null) {
                    // read titleOptional.equals(@string/plan_process_title1)
                    titleOptionalTitleEqualsPlanProcessTitle1 = titleOptional.equals(statusContainer.getResources().getString(R.string.plan_process_title1));

                    // read titleOptional.equals(@string/plan_process_title3)
                    titleOptionalTitleEqualsPlanProcessTitle3 = titleOptional.equals(indicator.getResources().getString(R.string.plan_process_title3));
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (titleOptionalTitleEqualsPlanProcessTitle1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (titleOptionalTitleEqualsPlanProcessTitle3) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read titleOptional.equals(@string/plan_process_title1) ? View.GONE : View.VISIBLE
                titleOptionalTitleEqualsPlanProcessTitle1View8 = titleOptionalTitleEqualsPlanProcessTitle1 ? View.GONE : View.VISIBLE;
                // read titleOptional.equals(@string/plan_process_title3) ? View.GONE : View.VISIBLE
                titleOptionalTitleEqualsPlanProcessTitle31 = titleOptionalTitleEqualsPlanProcessTitle3 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
            }
        }
        // Only setRound or a full invalidation rebuilds the label. Example: round 2 yields "Round
        // 3".
        if ((dirtyFlags & 0x42L) != 0) {
            // read "Round " + (round + 1), a null round counting as 0
            stringRound = ("Round " + (ViewDataBinding.safeUnbox(round) + 1));
        }
        // A title equal to plan_process_title3 hides the indicator, and one equal to
        // plan_process_title1 hides the status container; any other title shows both. The strings
        // come from the views' resources, so they follow the current configuration.
        if ((dirtyFlags & 0x49L) != 0) {

            this.indicator.setVisibility(titleOptionalTitleEqualsPlanProcessTitle31);
            this.statusContainer.setVisibility(titleOptionalTitleEqualsPlanProcessTitle1View8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleOptional);
        }
        // The detail text shows the item's description and the amount text its subtitle. Each is
        // rebound only on its own property bit, an item change or an invalidation.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemDescription);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemSubtitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roundText, stringRound);
        }
    }

}
