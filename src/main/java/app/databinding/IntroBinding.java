/*
 * Holds typed references to the intro screen's views: the pager with its dot indicator, the mobile
 * input and its layout, the continue and get-started buttons, and a progress view. The constructor
 * takes views that the subclass has located, keeps seven as public final fields and passes the
 * root and slot count up to ViewDataBinding. No model variable is declared.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brameto.partner.circleindicator.CircleIndicator;
import com.brameto.partner.widget.EditTextRobotoMedium;
import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.RobotoRegularButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.google.android.material.textfield.TextInputLayout;

public abstract class IntroBinding extends ViewDataBinding {
  public final RobotoMediumButton continueButton;

  public final View progressImage;

  public final CircleIndicator tabDots;

  public final RobotoRegularButton getStartedButton;

  public final TextInputLayout mobileInputLayout;

  public final EditTextRobotoMedium mobileEdit;

  public final ViewPager introPager;

  /**
   * IntroBindingImpl calls this with 0 observable slots, since nothing is observed. The views
   * arrive in this parameter order.
   */
  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoMediumButton continueButton, View progressImage, ConstraintLayout loginLayout,
      TextViewRobotoBold getStartedLabel, CircleIndicator tabDots,
      RobotoRegularButton getStartedButton, TextInputLayout mobileInputLayout,
      EditTextRobotoMedium mobileEdit, ViewPager introPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.progressImage = progressImage;
    this.tabDots = tabDots;
    this.getStartedButton = getStartedButton;
    this.mobileInputLayout = mobileInputLayout;
    this.mobileEdit = mobileEdit;
    this.introPager = introPager;
  }
}
