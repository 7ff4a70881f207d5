/*
 * Resolves the confirmation layout's views from an inflated root, hands them to the base class,
 * then tracks a single dirty flag. The public constructor has mapBindings fill a six-slot array:
 * index 0 is read as the root RelativeLayout, and indices 1 to 5 hold the views listed in
 * sViewsWithIds. The private constructor casts each slot into the base fields. No variables are
 * bound, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class ConfirmDialogBinding extends ConfirmDialogBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        // There are no included layouts, so null goes straight to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDivider, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.txtMessage, 3);
        sViewsWithIds.put(R.id.btnNegative, 4);
        sViewsWithIds.put(R.id.btnPositive, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public ConfirmDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is one slot for the root plus the five id entries, and every index put in
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brameto.partner.widget.RobotoBoldButton) bindings[4]
            , (com.brameto.partner.widget.RobotoBoldButton) bindings[5]
            , (android.view.View) bindings[1]
            , (com.brameto.partner.widget.TextViewRobotoLight) bindings[3]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[2]
        );
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already placed the views, so the root's tag is cleared. setRootTag then
        // records this binding on root, and invalidateAll requests the first pass.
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
