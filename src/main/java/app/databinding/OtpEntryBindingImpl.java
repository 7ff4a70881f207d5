/*
 * Two-way binds two text inputs to an ObservableStrings view model: inputField mirrors first and
 * secondInputField mirrors second. Model changes arrive through onFieldChange, which marks one
 * dirty bit per property. executeBindings then writes only the fields whose bits are set. Typed
 * text flows back through two InverseBindingListeners, attached as text watchers on the initial
 * pass. The dirty-bit word is guarded by the object lock and cleared at the start of each binding
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ObservableStrings;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

public class OtpEntryBindingImpl extends PasswordFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 3 to 10 are found by id. Slot 0 is the root, and slots 1 and 2 are the two input
     * fields; all three are located without id entries and untagged in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgLogo, 3);
        sViewsWithIds.put(R.id.lblFaliure, 4);
        sViewsWithIds.put(R.id.lblSessionExpired, 5);
        sViewsWithIds.put(R.id.txt_input_layout_email, 6);
        sViewsWithIds.put(R.id.txt_input_layout_otp, 7);
        sViewsWithIds.put(R.id.btnContinue, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.bottomImage, 10);
    }
    // views
    private final RelativeLayout mRoot;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        // Runs after inputField's text changes and copies it into the view model's first value.
        // With no view model, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirst()
            //         is viewModel.setFirst((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ObservableStrings viewModel = OtpEntryBindingImpl.this.viewModel;

            // The view model was read into a local above, so the null check and setFirst use the
            // same reference.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setFirst(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the listener above for secondInputField and the view model's second value.
     */
    private InverseBindingListener otpAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecond()
            //         is viewModel.setSecond((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInputField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ObservableStrings viewModel = OtpEntryBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSecond(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Field id constants
    private static final int FIELD_VIEW_MODEL_FIELDS = 0;

    public OtpEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus ten views, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OtpEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 lets the base class track one observable object, the view model, whose changes
        // arrive as local field 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[10]
            , (RobotoRegularButton) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (TextViewRobotoMontserratMedium) bindings[4]
            , (TextViewRobotoRegular) bindings[5]
            , (ProgressBar) bindings[9]
            , (EditTextRobotoRegular) bindings[1]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[7]
            , (EditTextRobotoRegular) bindings[2]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.inputField.setTag(null);
        this.secondInputField.setTag(null);
        setRootTag(root);
        // Sets only the initial-bind bit 0x8, which both text masks in executeBindings include.
        // The first pass therefore writes both texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case FIELD_VIEW_MODEL_FIELDS: {
                return onChangeOtpModel(((ObservableStrings) object), fieldId);
            }
        }
        return false;
    }
    // property ids: 0 = any property, 15 = first, 20 = second
    private boolean onChangeOtpModel(ObservableStrings OtpModel, int fieldId) {
        // Returning true tells the base class the change was taken. Each matched property sets its
        // own bit, so a change to first does not rewrite secondInputField.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown property ids return false and leave the flags untouched.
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
        // field viewModel
        ObservableStrings viewModel = this.viewModel;
        // viewModel.getSecond()
        java.lang.String viewModelSecond = null;
        // viewModel.getFirst()
        java.lang.String viewModelFirst = null;

        // 0xf covers every bit. 0xb is view model, first and initial bind; 0xd is view model,
        // second and initial bind. Example: a change to second sets only 0x4. 0x4 & 0xb is 0, so
        // only getSecond is read and only secondInputField is written.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                // read viewModel.getFirst()
                viewModelFirst = viewModel.getFirst();
            }
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // read viewModel.getSecond()
                viewModelSecond = viewModel.getSecond();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // viewModelFirst stays null when the view model is null, and that null is what gets
            // passed here.
            TextViewBindingAdapter.setText(this.inputField, viewModelFirst);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the initial-bind pass. After that, editing either field calls
            // setFirst or setSecond through the listeners above.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, null, null, otpAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.secondInputField, viewModelSecond);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending model bits are dropped, but 0x8 alone
                // already refreshes both fields.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getFirst()
        flag 2 (0x4L): viewModel.getSecond()
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
