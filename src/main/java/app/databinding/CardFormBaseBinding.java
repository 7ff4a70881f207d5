/*
 * Holds typed references to the views of a card-style form layout, so callers can reach those
 * views without looking them up. A subclass constructor finds the views and passes them in. This
 * constructor first hands the binding component, root and observed-field count to ViewDataBinding.
 * It then stores each view in a public final field, so every reference is fixed for the life of
 * the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;

public abstract class CardFormBaseBinding extends ViewDataBinding {

    public final CardView cardView;
    public final EditTextRobotoMedium editText1;
    public final EditTextRobotoMedium editText2;
    public final EditTextRobotoMedium editText3;
    public final EditTextRobotoMedium editText4;

    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;

    public final TextViewRobotoMontserratMedium subtitleText;
    public final TextViewRobotoBold titleText;
    public final TextViewRobotoMontserratBold headlineText;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextViewRobotoRegular hintText1;
    public final TextViewRobotoRegular hintText2;
    public final TextViewRobotoMontserratBold footerText;

    /**
     * Arguments are matched by position. Swapping two parameters of the same type, such as
     * editText1 and editText2, still compiles but wires each field to the other view. Keep this
     * order in step with every subclass call.
     */
    protected CardFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, EditTextRobotoMedium editText1, EditTextRobotoMedium editText2
        , EditTextRobotoMedium editText3, EditTextRobotoMedium editText4, View separatorView
        , AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatImageView extraImage
        , AppCompatImageView imageView3, TextViewRobotoMontserratMedium extraText
        , TextViewRobotoMontserratMedium subtitleText, TextViewRobotoBold titleText
        , TextViewRobotoBold extraTitle, TextViewRobotoMontserratBold headlineText
        , LinearLayout extraLayout, ConstraintLayout contentLayout, ProgressBar progressBar
        , ConstraintLayout rootLayout, TextViewRobotoRegular hintText1, TextViewRobotoRegular hintText2
        , TextViewRobotoMontserratBold footerText) {
        // ViewDataBinding has to be initialised before anything else. It records the root view and
        // how many observable fields the binding will watch.
        super(_bindingComponent, _root, _localFieldCount);


        // Each assignment copies the reference as given, with no null check. A view that is absent
        // from the layout therefore leaves its field null.
        this.cardView = cardView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.separatorView = separatorView;

        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;

        this.subtitleText = subtitleText;
        this.titleText = titleText;

        this.headlineText = headlineText;

        this.progressBar = progressBar;
        this.rootLayout = rootLayout;

        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.footerText = footerText;
    }
    /**
     * This field is declared after the constructor, but because it is final it is still assigned
     * exactly once inside it, like the fields above.
     */
    public final View separatorView;

}
