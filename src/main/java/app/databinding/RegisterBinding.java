/*
 * Abstract holder for a registration screen's views, filled once by a generated subclass. The
 * constructor takes 21 views, with parameters in alphabetical order of name. Public final fields
 * give callers the mobile or email input, the promo code input and its status, the terms checkbox
 * and text, the scan and close buttons, the progress view and the navigation controls.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class RegisterBinding extends ViewDataBinding {

    public final AppCompatImageView backBtn;
    public final android.widget.CheckBox chkTerms;
    public final android.widget.ImageButton closebtn;
    public final com.brameto.partner.widget.EditTextRobotoMedium edtMobileEmailCode;
    public final com.brameto.partner.widget.EditTextRobotoMedium edtPromoCode;
    /**
     * Typed as a plain View, so callers can use only View methods, such as visibility, on it.
     */
    public final android.view.View imageViewProgress;
    public final android.widget.ImageButton imgScan;
    public final com.brameto.partner.widget.TextViewRobotoMedium lblAlreadyUser;
    /**
     * A button despite the txt prefix; callers get RobotoMediumButton methods.
     */
    public final com.brameto.partner.widget.RobotoMediumButton txtGetStarted;
    public final TextInputLayout txtInputLayoutMobile;
    public final TextInputLayout txtInputLayoutPromocode;
    public final com.brameto.partner.widget.TextViewRobotoBold txtPromoCodeStatus;
    public final com.brameto.partner.widget.TextViewRobotoBold txtTermsConditions;

    /**
     * The generated subclass passes views by position in this order. Many parameters share a type,
     * so swapping two of the same type still compiles but wires the wrong view into a field.
     */
    protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backBtn
        , android.widget.CheckBox chkTerms
        , android.widget.ImageButton closebtn
        , com.brameto.partner.widget.EditTextRobotoMedium edtMobileEmailCode
        , com.brameto.partner.widget.EditTextRobotoMedium edtPromoCode
        , android.view.View imageViewProgress
        , AppCompatImageView imgRegister
        , android.widget.ImageButton imgScan
        , com.brameto.partner.widget.TextViewRobotoMedium lblAlreadyUser
        , com.brameto.partner.widget.TextViewRobotoMedium lblMobileEmailCode
        , com.brameto.partner.widget.TextViewRobotoBold lblNewUser
        , com.brameto.partner.widget.TextViewRobotoMedium lblPromoCode
        , com.brameto.partner.widget.TextViewRobotoMontserratBold lblRegister
        , android.widget.ProgressBar progressBar
        , android.widget.ScrollView scrollView
        , com.brameto.partner.widget.RobotoMediumButton txtGetStarted
        , TextInputLayout txtInputLayoutMobile
        , TextInputLayout txtInputLayoutPromocode
        , com.brameto.partner.widget.TextViewRobotoBold txtPromoCodeStatus
        , com.brameto.partner.widget.TextViewRobotoBold txtTermsConditions
        , android.view.View verticalDivider
    ) {
        // The local field count is the number of observables the base class may track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.chkTerms = chkTerms;
        this.closebtn = closebtn;
        this.edtMobileEmailCode = edtMobileEmailCode;
        this.edtPromoCode = edtPromoCode;
        this.imageViewProgress = imageViewProgress;
        this.imgScan = imgScan;
        this.lblAlreadyUser = lblAlreadyUser;
        this.txtGetStarted = txtGetStarted;
        this.txtInputLayoutMobile = txtInputLayoutMobile;
        this.txtInputLayoutPromocode = txtInputLayoutPromocode;
        this.txtPromoCodeStatus = txtPromoCodeStatus;
        this.txtTermsConditions = txtTermsConditions;
    }
}
