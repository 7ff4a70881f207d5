/*
 * Defines the plan-details screen bound to one ClientProfile: final references to the views that
 * show profile data or need handling from code, plus the bound profile. The subclass passes every
 * resolved view to the protected constructor, which keeps a subset. The subclass also implements
 * setPlan to store and observe the profile and schedule a rebind. getPlan returns the last stored
 * profile, or null before setPlan is first called.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.model.ClientProfile;

import com.brameto.partner.widget.RobotoMediumButton;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;
import com.brameto.partner.widget.TextViewRobotoRegular;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract: the subclass supplies the layout lookup, the setPlan body and the rebind logic.
 */
public abstract class PlanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final View imageViewProgress;

  @NonNull
  public final AppCompatImageView imgVideo;

  @NonNull
  public final TextViewRobotoBold lblPrice;

  @NonNull
  public final TextViewRobotoBold lblPlanTitle;

  @NonNull
  public final TextViewRobotoMontserratMedium txtPan;

  @NonNull
  public final TextViewRobotoBold lblActive;

  @NonNull
  public final TabLayout pagerSlidingTitle;

  @NonNull
  public final ConstraintLayout priceLabel;

  @NonNull
  public final TextViewRobotoRegular txtPlan2Info;

  @NonNull
  public final RobotoMediumButton txtApply;

  @NonNull
  public final TextViewRobotoBold txtEmail;

  @NonNull
  public final TextViewRobotoMontserratBold txtPlanTitle;

  @NonNull
  public final TextViewRobotoBold txtPlanDescription;

  @NonNull
  public final TextViewRobotoBold txtMobile;

  @NonNull
  public final RobotoMediumButton txtViewOtherModel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written by setPlan in the subclass and read by getPlan and by each rebind pass; it stays null
   * until the first set.
   */
  protected ClientProfile mProfile;

  /**
   * Arguments are positional and their types repeat heavily: nine TextViewRobotoBold, and two each
   * of CardView, View, ConstraintLayout, AppCompatImageView, RobotoMediumButton and
   * TextViewRobotoMontserratMedium. The subclass must follow this order exactly, because a swap
   * compiles but points a field at the wrong view.
   */
  protected PlanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatImageView backImg, CardView cardImage, View divider,
      CardView headerPlanDetails, View imageViewProgress, AppCompatImageView imgVideo,
      TextViewRobotoBold lblPrice, TextViewRobotoBold lblBrokerageShare,
      TextViewRobotoBold lblPlanTitle, TextViewRobotoMontserratMedium txtPan,
      TextViewRobotoMontserratMedium lblPlanTitle2, TextViewRobotoBold lblActive,
      TabLayout pagerSlidingTitle, CoordinatorLayout parent, ConstraintLayout priceLabel,
      TextViewRobotoRegular txtPlan2Info, ConstraintLayout priceLayout, RobotoMediumButton txtApply,
      TextViewRobotoBold txtPerSymbol, TextViewRobotoBold txtEmail,
      TextViewRobotoMontserratBold txtPlanTitle, TextViewRobotoBold txtPlanDescription,
      TextViewRobotoBold txtMobile, TextViewRobotoBold txtRupeeSymbol,
      RobotoMediumButton txtViewOtherModel, ViewPager viewPager) {
    // ViewDataBinding is set up first, receiving the observed-field count the subclass passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.cardImage = cardImage;
    this.imageViewProgress = imageViewProgress;
    this.imgVideo = imgVideo;
    this.lblPrice = lblPrice;
    this.lblPlanTitle = lblPlanTitle;
    this.txtPan = txtPan;
    this.lblActive = lblActive;
    this.pagerSlidingTitle = pagerSlidingTitle;
    this.priceLabel = priceLabel;
    this.txtPlan2Info = txtPlan2Info;
    this.txtApply = txtApply;
    this.txtEmail = txtEmail;
    this.txtPlanTitle = txtPlanTitle;
    this.txtPlanDescription = txtPlanDescription;
    this.txtMobile = txtMobile;
    this.txtViewOtherModel = txtViewOtherModel;
    this.viewPager = viewPager;
  }

  /**
   * The implementation registers the new profile for change events, stores it in mProfile, marks
   * the whole plan dirty and requests a rebind. Null is accepted and simply stops observing.
   */
  public abstract void setPlan(@Nullable ClientProfile plan);

  @Nullable
  public ClientProfile getPlan() {
    return mProfile;
  }
}
