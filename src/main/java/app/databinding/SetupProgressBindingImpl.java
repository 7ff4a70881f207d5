/*
 * Binds the setup progress layout with no data expressions. The constructor finds four views,
 * passes three to the base class and tags the root, and executeBindings only clears the pending
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoBold;

public class SetupProgressBindingImpl extends SetupProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map progressBar to slot 1, imgSetup to 2 and lblSetup to 3, the same slots the
        // private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.imgSetup, 2);
        sViewsWithIds.put(R.id.lblSetup, 3);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Every bit is set at creation. invalidateAll in the constructor narrows it to 1, and any
     * nonzero value reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public SetupProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedViews, sViewsWithIds));
    }

    private SetupProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextViewRobotoBold) bindings[3]
                , (ProgressBar) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so resetting to 0 just ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
