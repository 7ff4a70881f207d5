/*
 * Resolves the password form from an inflated root. mapBindings fills a ten-slot array: the
 * constructor reads index 0 as the root ConstraintLayout and index 1 as an inner ConstraintLayout,
 * and sViewsWithIds places the eight views with ids at indices 2 to 9. The private constructor
 * casts those slots into the base parameters and keeps both layouts itself. A single dirty flag
 * tracks a pending pass, which has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class SetPasswordBinding extends SetPasswordBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the two layouts, which have no entry in
        // this map.
        sViewsWithIds.put(R.id.imageViewProgress, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.buttonLogin, 5);
        sViewsWithIds.put(R.id.lblset_password, 6);
        sViewsWithIds.put(R.id.lblSetPasswod, 7);
        sViewsWithIds.put(R.id.txt_input_layout_email, 8);
        sViewsWithIds.put(R.id.txt_email, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    public SetPasswordBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the two layouts plus the eight id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, buttonLogin sits at slot 5 but is the first base argument, and txt_email at
        // slot 9 is passed as txtEmail.
        super(bindingComponent, root, 0
            , (com.brameto.partner.widget.RobotoMediumButton) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.brameto.partner.widget.TextViewRobotoBold) bindings[7]
            , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            , (com.brameto.partner.widget.EditTextRobotoMedium) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        );
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The inner layout's tag is cleared just as the root's is, before setRootTag records this
        // binding on root.
        contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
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
