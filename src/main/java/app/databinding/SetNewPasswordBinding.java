/*
 * Abstract holder for a set-new-password screen. It keeps the submit button, progress view,
 * new-password input and its TextInputLayout in public final fields, each set once by a generated
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SetNewPasswordBinding extends ViewDataBinding {

    public final com.brameto.partner.widget.RobotoRegularButton btnSubmit;
    public final android.view.View imageViewProgress;
    public final com.brameto.partner.widget.EditTextRobotoRegular txtNewPwd;
    public final TextInputLayout txtNewPwdLayout;

    /**
     * The generated subclass must pass views in this exact order. Adjacent parameters of the same
     * type, such as the two AppCompatImageViews, still compile if swapped but get mixed up.
     */
    protected SetNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brameto.partner.widget.RobotoRegularButton btnSubmit
        , android.view.View imageViewProgress
        , AppCompatImageView imgClose
        , AppCompatImageView imgSetPassword
        , com.brameto.partner.widget.TextViewRobotoRegular lblSetPasswod
        , com.brameto.partner.widget.TextViewRobotoMontserratMedium lblSetPassword
        , com.brameto.partner.widget.EditTextRobotoRegular txtNewPwd
        , TextInputLayout txtNewPwdLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.imageViewProgress = imageViewProgress;
        this.txtNewPwd = txtNewPwd;
        this.txtNewPwdLayout = txtNewPwdLayout;
    }
}
