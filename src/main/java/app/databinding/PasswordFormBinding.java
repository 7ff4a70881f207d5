/*
 * Abstract holder for a password form's views, filled once by a generated subclass through the
 * constructor. It keeps the submit button, status text, progress bar and two input fields with
 * their layouts as final public references. It also carries a protected ObservableStrings model
 * slot for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.ObservableStrings;

import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordFormBinding extends ViewDataBinding {

    public final RobotoRegularButton submitButton;
    public final TextViewRobotoRegular statusText;
    public final ProgressBar progressBar;
    public final EditTextRobotoRegular inputField;
    public final TextInputLayout inputLayout;
    public final TextInputLayout secondInputLayout;
    public final EditTextRobotoRegular secondInputField;
    protected ObservableStrings viewModel;

    /**
     * Subclasses must pass views in exactly this parameter order. Because several parameters share
     * a type, a swapped argument still compiles but wires the wrong view into a field.
     */
    protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnBack
        , RobotoRegularButton submitButton
        , AppCompatImageView logo
        , TextViewRobotoMontserratMedium lblTitle
        , TextViewRobotoRegular statusText
        , ProgressBar progressBar
        , EditTextRobotoRegular inputField
        , TextInputLayout inputLayout
        , TextInputLayout secondInputLayout
        , EditTextRobotoRegular secondInputField
    ) {
        // The local field count sets how many observables the base class can track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.secondInputLayout = secondInputLayout;
        this.secondInputField = secondInputField;
    }
}
