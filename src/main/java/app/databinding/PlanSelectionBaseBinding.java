/*
 * Exposes four views of a plan selection layout as public final fields: the back image, a progress
 * view, the plan RecyclerView and the submit text. The protected constructor copies them from six
 * views passed by position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brameto.partner.widget.TextViewRobotoMedium;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;

public abstract class PlanSelectionBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final View progressView;


    @NonNull
    public final RecyclerView planList;

    @NonNull
    public final TextViewRobotoMedium submitPlanText;

    /**
     * imageViewProgress lands in progressView and txtSubmitPlan in submitPlanText, so a subclass
     * must keep this argument order.
     */
    protected PlanSelectionBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView backImg
        , View imageViewProgress
        , TextViewRobotoMontserratBold lblSelectPath
        , RecyclerView planList
        , CardView proceedView
        , TextViewRobotoMedium txtSubmitPlan
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImg;
        this.progressView = imageViewProgress;
        this.planList = planList;
        this.submitPlanText = txtSubmitPlan;
    }
}
