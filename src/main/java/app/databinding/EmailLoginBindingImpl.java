/*
 * Keeps the email and password inputs in two-way sync with an ObservableAnswers model: the
 * password text maps to the model's first value and the email text to its second. Model changes
 * arrive through onFieldChange, set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under a lock and pushes only the affected strings into the
 * inputs. In the other direction, the two InverseBindingListener fields copy each edit back into
 * the model. They are attached only on a full pass (bit 0x10), which the constructor triggers
 * through markAllDirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

import app.model.ObservableAnswers;

public class EmailLoginBindingImpl extends EmailLoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 have no entry: the
     * root and the two text inputs are located by their tags, which is why the constructor clears
     * those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parentConstraintLayout, 3);
        sViewsWithIds.put(R.id.imgLogo, 4);
        sViewsWithIds.put(R.id.lblFaliure, 5);
        sViewsWithIds.put(R.id.lblSessionExpired, 6);
        sViewsWithIds.put(R.id.txtInputLayoutEmail, 7);
        sViewsWithIds.put(R.id.txtInputLayoutPassword, 8);
        sViewsWithIds.put(R.id.txtInputLayoutDob, 9);
        sViewsWithIds.put(R.id.editDOB, 10);
        sViewsWithIds.put(R.id.txtForgotPasswordLogin, 11);
        sViewsWithIds.put(R.id.txtForgotPasswordRelogin, 12);
        sViewsWithIds.put(R.id.txtLoginDiffUser, 13);
        sViewsWithIds.put(R.id.btnLogin, 14);
        sViewsWithIds.put(R.id.bottomImage, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }
    // views
    private final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of emailEdit and copies the current text into the model's
            // second value. With no model set, the edit is simply not stored.
            java.lang.String emailEditandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailEdit);
            // viewModel
            ObservableAnswers viewModel = EmailLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSecond(((java.lang.String) (emailEditandroidTextAttrChanged)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for passwordEdit, writing to the model's first value; this pairing
            // matches the one executeBindings uses when it reads the model.
            java.lang.String passwordEditandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ObservableAnswers viewModel = EmailLoginBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setFirst(((java.lang.String) (passwordEditandroidTextAttrChanged)));
            }
        }
    };

    /**
     * mapBindings walks the inflated root once and fills a 17-slot array, with index 0 for the
     * root. The private constructor then casts each slot.
     */
    public EmailLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EmailLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, for the view model only. emailEdit is taken from slot 2 and
        // passwordEdit from slot 1, and the remaining views come from the id table above.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[15]
            , (RobotoRegularButton) bindings[14]
            , (EditTextRobotoRegular) bindings[10]
            , (EditTextRobotoRegular) bindings[2]
            , (EditTextRobotoRegular) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (TextViewRobotoMontserratMedium) bindings[5]
            , (TextViewRobotoRegular) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (ProgressBar) bindings[16]
            , (TextViewRobotoMontserratMedium) bindings[11]
            , (TextViewRobotoMontserratMedium) bindings[12]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[7]
            , (TextInputLayout) bindings[8]
            , (TextViewRobotoMontserratMedium) bindings[13]
            );
        // Clears the tags that were used to locate these two inputs.
        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        // Slot 0 is expected to be a RelativeLayout; a different root type fails this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10. The first pass therefore attaches the
        // watchers and, because 0x19 and 0x15 both include 0x10, also copies any model text into
        // both inputs.
        markAllDirty();
    }

    // Marks the view model or one of its observed properties as changed
    private boolean handleViewModelChange(ObservableAnswers viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 21) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, registered in setViewModel, is tracked; changes from any other slot are
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return handleViewModelChange((ObservableAnswers) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x10 from markAllDirty, means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs, so pending specific bits are dropped. This is harmless because
     * 0x10 satisfies every test in executeBindings.
     */
    public void markAllDirty() {
        synchronized(this) {
                this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public void setViewModel(ObservableAnswers ViewModel) {
        // Registers the new model in slot 0 for change callbacks before storing it. Bit 0x1 then
        // makes the next pass reload both inputs; with a null model, both receive null text.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // dirty flag: 0x1 view model, 0x4 viewModel.first, 0x8 viewModel.second, 0x10 everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field app.model.ObservableAnswers viewModel
        ObservableAnswers viewModel = this.viewModel;
        // field java.lang.String viewModelFirst
        java.lang.String viewModelFirst = null;
        // field java.lang.String viewModelSecond
        java.lang.String viewModelSecond = null;

        // 0x1d is the union of the model (0x1), first (0x4), second (0x8) and full (0x10) bits.
        // Without any of them, no model value is read.
        if ((dirtyFlags & 0x1dL) != 0) {

                // Example: a change with fieldId 7 gives flags 0x8. 0x8 & 0x19 is nonzero, so the
                // email text is read and set. 0x8 & 0x15 is zero, so the password input is left
                // alone.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.second
                            viewModelSecond = viewModel.getSecond();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.first
                            viewModelFirst = viewModel.getFirst();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, viewModelSecond);
        }
        // Watchers are attached only on a full pass, so calling setViewModel alone never adds them
        // again.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordWatcher);
        }
        // Example: after setViewModel only 0x1 is set. 0x1 & 0x15 is nonzero, so the password
        // input is reloaded from getFirst.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelFirst);
        }
    }
}
