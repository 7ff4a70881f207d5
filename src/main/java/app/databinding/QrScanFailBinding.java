/*
 * Binds a QR-scan failure layout, with a message label and two buttons, to TwoButtonBaseBinding.
 * mapBindings fills a 4-slot array, with the root at slot 0 and the ids from sViewsWithIds at
 * slots 1 to 3. The constructor casts these slots into the base. dirtyFlags then follows the cycle
 * of being set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoMedium;

public class QrScanFailBinding extends TwoButtonBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay below the 4 passed to mapBindings, because slot 0 is reserved for
        // the root.
        sViewsWithIds.put(R.id.lblScanQrFail, 1);
        sViewsWithIds.put(R.id.txtCancel, 2);
        sViewsWithIds.put(R.id.txtTryAgain, 3);
    }
    // views
    private final ConstraintLayout mboundView0;

    public QrScanFailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QrScanFailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (lblScanQrFail) is the label. Slot 2 (txtCancel) and slot 3 (txtTryAgain) are
        // both buttons, and swapping them would still compile.
        super(bindingComponent, root, 0
            , (TextViewRobotoMedium) bindings[1]
            , (RobotoMediumButton) bindings[2]
            , (RobotoMediumButton) bindings[3]
            );
        // Clears the root's tag and then registers this binding on the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * A non-zero value means a rebind is due. The constructor's invalidateAll sets it to 1, and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
