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

public abstract class TwoAnswerQuestionBaseBinding extends ViewDataBinding {

    public final TextViewRobotoBold answer1Text;
    public final TextViewRobotoBold answer2Text;

    /**
     * Arguments are matched by position. The two arrows share a type, and so do the two answer
     * labels, so swapping either pair still compiles but crosses the views.
     */
    protected TwoAnswerQuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView nextQuestion, AppCompatImageView prevQuestion
        , AppCompatImageView extraImage, TextViewRobotoMontserratBold extraText
        , TextViewRobotoBold answer1Text, TextViewRobotoBold answer2Text) {
        super(_bindingComponent, _root, _localFieldCount);


        this.nextQuestion = nextQuestion;
        this.prevQuestion = prevQuestion;
        this.answer1Text = answer1Text;
        this.answer2Text = answer2Text;
    }
    /**
     * These fields are declared after the constructor, but being final they are still assigned
     * exactly once inside it.
     */
    public final AppCompatImageView nextQuestion;
    public final AppCompatImageView prevQuestion;

}
