/*
 * Exposes a card, an image and a RecyclerView as public final fields. The protected constructor
 * sets them once from the three views a subclass passes by position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoTabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardImage;

    @NonNull
    public final AppCompatImageView videoImage;

    @NonNull
    public final RecyclerView tabsList;

    /**
     * imgVideo becomes videoImage, and rvPlanTabs becomes tabsList.
     */
    protected VideoTabsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardImage
        , AppCompatImageView imgVideo
        , RecyclerView rvPlanTabs
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardImage = cardImage;
        this.videoImage = imgVideo;
        this.tabsList = rvPlanTabs;
    }
}
