/*
 * Gives a password-change screen typed access to its button, progress view and close image, and to
 * the old and new password fields with their TextInputLayout wrappers. A subclass looks up the
 * views and passes them to the constructor. The constructor initialises ViewDataBinding and then
 * fills the public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChangePasswordBaseBinding extends ViewDataBinding {

    public final RobotoMediumButton changePasswordButton;
    public final TextInputLayout newPasswordLayout;
    public final TextInputLayout oldPasswordLayout;

    /**
     * Parameters are matched by position and must follow the subclass call exactly. The two
     * TextInputLayout parameters share a type, as do the two EditTextRobotoMedium parameters, so
     * swapping either pair still compiles but crosses the old and new password views.
     */
    protected ChangePasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RobotoMediumButton changePasswordButton, View progressView, AppCompatImageView closeImage
        , AppCompatImageView headerImage, TextViewRobotoBold extraTitle
        , TextViewRobotoMontserratBold headerText, TextInputLayout newPasswordLayout
        , TextInputLayout oldPasswordLayout, EditTextRobotoMedium newPasswordEdit
        , EditTextRobotoMedium oldPasswordEdit) {
        super(_bindingComponent, _root, _localFieldCount);

        this.changePasswordButton = changePasswordButton;
        this.progressView = progressView;
        this.closeImage = closeImage;

        this.newPasswordLayout = newPasswordLayout;
        this.oldPasswordLayout = oldPasswordLayout;
        this.newPasswordEdit = newPasswordEdit;
        this.oldPasswordEdit = oldPasswordEdit;
    }
    /**
     * These final fields sit below the constructor, but each is still assigned once inside it.
     */
    public final View progressView;
    public final AppCompatImageView closeImage;

    public final EditTextRobotoMedium newPasswordEdit;
    public final EditTextRobotoMedium oldPasswordEdit;

}
