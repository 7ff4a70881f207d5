/*
 * Binds a single-button init layout with no data expressions. The constructor maps two slots, root
 * and button, and tags the root, and executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.RobotoBoldButton;

public class ZohoInitBindingImpl extends ZohoInitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The init button's id maps to slot 1, the slot cast to RobotoBoldButton below.
        sViewsWithIds.put(R.id.btnzoho_init, 1);
    }

    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 2, which still counts
     * as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ZohoInitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedViews, sViewsWithIds));
    }

    private ZohoInitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means onFieldChange returns false for every change.
        super(bindingComponent, root, 0
                , (RobotoBoldButton) bindings[1]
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets to 0 so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

}
