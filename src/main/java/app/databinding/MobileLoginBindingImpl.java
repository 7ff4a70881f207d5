/*
 * Supplies the EmailEntryBinding base with the views of a layout that has no data expressions.
 * mapBindings fills nine slots: 2 to 8 from the id table, and 0 and 1 located by tag. The private
 * constructor casts the slots in the order the base constructor takes them, clears the tags of the
 * two outer views and requests one pass, which only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.google.android.material.textfield.TextInputLayout;

public class MobileLoginBindingImpl extends EmailEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewProgress, 2);
        sViewsWithIds.put(R.id.lblLogin, 3);
        sViewsWithIds.put(R.id.imgLogin, 4);
        sViewsWithIds.put(R.id.txtInputLayoutMobileEmail, 5);
        sViewsWithIds.put(R.id.txtMobile, 6);
        sViewsWithIds.put(R.id.btnContinue, 7);
        sViewsWithIds.put(R.id.lblNewUser, 8);
    }
    // views
    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;

    public MobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots, then the views from slots 7, 2, 4, 3, 8, 5 and 6 in that
        // order, which is the order the base constructor's parameters expect.
        super(bindingComponent, root, 0
            , (RobotoRegularButton) bindings[7]
            , (View) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (TextViewRobotoMontserratMedium) bindings[3]
            , (TextViewRobotoMontserratMedium) bindings[8]
            , (TextInputLayout) bindings[5]
            , (EditTextRobotoRegular) bindings[6]
            );
        // Slots 0 and 1 have no id entries and are expected to be a ScrollView and a
        // ConstraintLayout. Their tags are cleared after lookup.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings report true until the requested pass
                // runs and clears it.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
