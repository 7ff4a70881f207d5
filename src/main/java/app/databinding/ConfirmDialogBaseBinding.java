/*
 * Exposes five views of a confirmation layout as public final fields: the title, the message, the
 * divider and two buttons. The protected constructor sets each field once from views that a
 * concrete subclass has already resolved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.RobotoBoldButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoLight;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final RobotoBoldButton negativeButton;

    @NonNull
    public final RobotoBoldButton positiveButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextViewRobotoLight messageText;
    @NonNull
    public final TextViewRobotoBold titleText;

    /**
     * Views are matched by position alone. Both buttons share a type, so swapping them still
     * compiles but puts each button in the other's field.
     */
    protected ConfirmDialogBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RobotoBoldButton btnNegative
        , RobotoBoldButton btnPositive
        , View dividerView
        , TextViewRobotoLight txtMessage
        , TextViewRobotoBold txtTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.negativeButton = btnNegative;
        this.positiveButton = btnPositive;
        this.dividerView = dividerView;
        this.messageText = txtMessage;
        this.titleText = txtTitle;
    }
}
