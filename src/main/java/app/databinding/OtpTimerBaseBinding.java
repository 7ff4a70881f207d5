/*
 * Base binding whose protected constructor takes four views of a timer layout in a fixed order. It
 * hands only the component, root and field count to ViewDataBinding, so it exposes no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.TextViewRobotoMontserratMedium;

public abstract class OtpTimerBaseBinding extends ViewDataBinding {

    protected OtpTimerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextViewRobotoMontserratMedium lblWaitforResend
        , ProgressBar progressBar
        , ConstraintLayout timerLayout
        , TextViewRobotoMontserratMedium txtResentOTPTimer
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
