/*
 * Holds a question screen's next and previous arrows and two answer labels as public final fields.
 * The constructor initialises ViewDataBinding first and then sets these fields once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;

public abstract class QuestionBaseBinding extends ViewDataBinding {

    public final TextViewRobotoBold answer1Text;
    public final TextViewRobotoBold answer2Text;

    /**
     * nextQuestion comes before prevQuestion, and answer1Text comes before answer2Text. Neighbours
     * of the same type would swap silently, so callers must keep this order.
     */
    protected QuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView nextQuestion, AppCompatImageView prevQuestion
        , AppCompatImageView extraImage, TextViewRobotoMontserratBold extraText
        , TextViewRobotoBold answer1Text, TextViewRobotoBold answer2Text) {
        super(_bindingComponent, _root, _localFieldCount);


        this.nextQuestion = nextQuestion;
        this.prevQuestion = prevQuestion;
        this.answer1Text = answer1Text;
        this.answer2Text = answer2Text;
    }
    public final AppCompatImageView nextQuestion;
    public final AppCompatImageView prevQuestion;

}
