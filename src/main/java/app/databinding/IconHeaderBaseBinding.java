/*
 * Exposes two icons and three bold title labels as public final fields. The protected constructor
 * copies them from eight views that a subclass passes in a fixed order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;

public abstract class IconHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final TextViewRobotoBold firstTitle;

    @NonNull
    public final TextViewRobotoBold secondTitle;

    @NonNull
    public final TextViewRobotoBold thirdTitle;

    /**
     * Arguments are positional. The three lbl parameters share TextViewRobotoBold and become
     * firstTitle, secondTitle and thirdTitle in that order, so reordering them at a call site
     * compiles but mislabels the titles.
     */
    protected IconHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView firstIcon
        , AppCompatImageView secondIcon
        , AppCompatImageView thirdIcon
        , TextViewRobotoMontserratMedium txtSubTitle
        , TextViewRobotoMontserratBold txtTitle
        , TextViewRobotoBold lblFirst
        , TextViewRobotoBold lblSecond
        , TextViewRobotoBold lblThird
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstTitle = lblFirst;
        this.secondTitle = lblSecond;
        this.thirdTitle = lblThird;
    }
}
