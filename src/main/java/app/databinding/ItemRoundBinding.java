/*
 * Abstract binding for a plan round row. It exposes an indicator, a status container and four text
 * views, and holds two bindable inputs: a PlanItem and a round number. The implementation rebuilds
 * texts and visibilities from them whenever either setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.PlanItem;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;

public abstract class ItemRoundBinding extends ViewDataBinding {
  @NonNull
  public final TextViewRobotoMontserratMedium amountText;

  @NonNull
  public final TextViewRobotoMontserratMedium detailText;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextViewRobotoMontserratMedium roundText;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final TextViewRobotoBold titleText;

  @Bindable
  protected PlanItem mItem;

  /**
   * Zero-based: the implementation shows this value plus one, so 0 displays as Round 1.
   */
  @Bindable
  protected Integer mRound;

  /**
   * Views bind to fields by parameter position. The three medium text views share a type, so
   * swapped arguments would still compile and put the wrong text in each view.
   */
  protected ItemRoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator, TextView approvedText, ConstraintLayout statusContainer,
      TextViewRobotoBold titleText, TextViewRobotoMontserratMedium roundText,
      TextViewRobotoMontserratMedium detailText, TextViewRobotoMontserratMedium amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.statusContainer = statusContainer;
    this.titleText = titleText;
    this.roundText = roundText;
    this.detailText = detailText;
    this.amountText = amountText;
  }

  public abstract void setItem(@Nullable PlanItem item);

  @Nullable
  public PlanItem getItem() {
    return mItem;
  }

  /**
   * Null is allowed and is shown as Round 1.
   */
  public abstract void setRound(@Nullable Integer round);

  @Nullable
  public Integer getRound() {
    return mRound;
  }
}
