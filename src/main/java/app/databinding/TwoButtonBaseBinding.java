/*
 * Exposes the two buttons of a message-and-buttons layout as public final fields. The protected
 * constructor also takes the message text first but copies only btnFirst and btnSecond.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoMedium;

public abstract class TwoButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final RobotoMediumButton firstButton;

    @NonNull
    public final RobotoMediumButton secondButton;

    /**
     * Both buttons share a type, so their order decides which one becomes firstButton.
     */
    protected TwoButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextViewRobotoMedium txtMessage
        , RobotoMediumButton btnFirst
        , RobotoMediumButton btnSecond
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
    }
}
