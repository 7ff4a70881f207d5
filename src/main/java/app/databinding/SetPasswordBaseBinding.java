/*
 * Exposes five views of a password entry form as public final fields: the login button, a progress
 * view, the close image, the input field and its TextInputLayout. The protected constructor copies
 * them from eight views passed by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SetPasswordBaseBinding extends ViewDataBinding {

    @NonNull
    public final RobotoMediumButton loginButton;

    @NonNull
    public final View progressView;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final EditTextRobotoMedium emailInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    /**
     * Arguments are positional: buttonLogin becomes loginButton, imageViewProgress becomes
     * progressView, txtEmail becomes emailInput, and txtInputLayoutEmail becomes emailInputLayout.
     */
    protected SetPasswordBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RobotoMediumButton buttonLogin
        , View imageViewProgress
        , AppCompatImageView imgClose
        , TextViewRobotoBold lblSetPasswod
        , TextViewRobotoMontserratBold lblset_password
        , ScrollView scrollView
        , EditTextRobotoMedium txtEmail
        , TextInputLayout txtInputLayoutEmail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = buttonLogin;
        this.progressView = imageViewProgress;
        this.closeImage = imgClose;
        this.emailInput = txtEmail;
        this.emailInputLayout = txtInputLayoutEmail;
    }
}
