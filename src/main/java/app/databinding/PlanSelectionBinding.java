/*
 * Turns an inflated plan selection root into the views its base class keeps. mapBindings fills a
 * seven-slot array: index 0 is read as the root ConstraintLayout, and sViewsWithIds assigns
 * indices 1 to 6. The private constructor casts each slot into the base parameters. A single dirty
 * flag records a pending pass, and that pass has nothing to bind, so it only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class PlanSelectionBinding extends PlanSelectionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProgress, 1);
        sViewsWithIds.put(R.id.backImg, 2);
        sViewsWithIds.put(R.id.lblSelectPath, 3);
        sViewsWithIds.put(R.id.planList, 4);
        sViewsWithIds.put(R.id.proceedView, 5);
        sViewsWithIds.put(R.id.txtSubmitPlan, 6);
    }

    /**
     * The root is held only here, because the base class does not keep it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlanSelectionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus the six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlanSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order follows slot order 2, 1, 3, 4, 5, 6, so only the first two slots
        // are swapped.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.brameto.partner.widget.TextViewRobotoMedium) bindings[6]
        );
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true while the flag is nonzero, which includes the time between the constructor's
     * invalidateAll and the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
