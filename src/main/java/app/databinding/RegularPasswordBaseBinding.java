/*
 * Provides a ViewDataBinding base whose constructor takes a password form's regular-weight views.
 * It initialises the binding with the binding component, the root view and the observed-field
 * count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoRegular;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegularPasswordBaseBinding extends ViewDataBinding {


    /**
     * Subclasses must pass views in exactly this order. The two TextInputLayout parameters share a
     * type, as do the two EditTextRobotoRegular parameters, so swapping either pair compiles
     * unnoticed.
     */
    protected RegularPasswordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RobotoRegularButton submitButton, View progressView, AppCompatImageView closeImage
        , AppCompatImageView headerImage, TextViewRobotoRegular extraTitle
        , TextViewRobotoMedium headerText, TextInputLayout newPasswordLayout
        , TextInputLayout oldPasswordLayout, EditTextRobotoRegular newPasswordEdit
        , EditTextRobotoRegular oldPasswordEdit) {
        super(_bindingComponent, _root, _localFieldCount);


    }

}
