/*
 * Abstract holder for a question screen's submit button, back-to-previous image and two answer
 * texts, each set once by a generated subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionBinding2 extends ViewDataBinding {

    public final com.brameto.partner.widget.RobotoMediumButton btnSubmit;
    public final AppCompatImageView imgPrevQues;
    public final com.brameto.partner.widget.TextViewRobotoBold txtAns1;
    public final com.brameto.partner.widget.TextViewRobotoBold txtAns2;

    /**
     * Argument order matters: txtAns1 and txtAns2 share a type, so swapping them still compiles
     * but swaps the two answer views.
     */
    protected QuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.brameto.partner.widget.RobotoMediumButton btnSubmit
        , AppCompatImageView imgPrevQues
        , AppCompatImageView imgQue1
        , com.brameto.partner.widget.TextViewRobotoMontserratBold lblQuestion
        , com.brameto.partner.widget.TextViewRobotoBold txtAns1
        , com.brameto.partner.widget.TextViewRobotoBold txtAns2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.imgPrevQues = imgPrevQues;
        this.txtAns1 = txtAns1;
        this.txtAns2 = txtAns2;
    }
}
