/*
 * Exposes five views of an email entry form as public final fields: the action button, a view
 * stored as dividerView, the close image, the email input and its TextInputLayout. The protected
 * constructor takes nine views in a fixed order and copies five of them into these fields.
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

public abstract class EmailFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final RobotoMediumButton actionButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final EditTextRobotoMedium emailInput;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Parameter names differ from field names, for example buttonLogin becomes actionButton and
     * imageViewProgress becomes dividerView. Callers must follow the parameter order, not the
     * field names.
     */
    protected EmailFormBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RobotoMediumButton buttonLogin
        , View imageViewProgress
        , AppCompatImageView imgClose
        , AppCompatImageView imgEmail
        , TextViewRobotoBold lblEmail
        , TextViewRobotoMontserratBold lblEmail1
        , ScrollView scrollView
        , EditTextRobotoMedium txtEmail
        , TextInputLayout txtInputLayoutEmail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = buttonLogin;
        this.dividerView = imageViewProgress;
        this.closeImage = imgClose;
        this.emailInput = txtEmail;
        this.inputLayout = txtInputLayoutEmail;
    }
}
