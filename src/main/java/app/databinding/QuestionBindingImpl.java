/*
 * Concrete binding for the question layout. mapBindings fills seven slots from the view tree, the
 * constructor casts them to widget types and passes them to QuestionBinding2, and a dirty flag
 * under the instance lock tracks whether a rebind is pending. A rebind only clears the flag; no
 * data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;

public class QuestionBindingImpl extends QuestionBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers drive the casts below: R.id.btnSubmit maps to 3, so bindings[3] becomes the
        // RobotoMediumButton passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgQue1, 1);
        sViewsWithIds.put(R.id.imgPrevQues, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
        sViewsWithIds.put(R.id.txtAns1, 4);
        sViewsWithIds.put(R.id.txtAns2, 5);
        sViewsWithIds.put(R.id.lblQuestion, 6);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public QuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six ids plus slot 0 for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brameto.partner.widget.RobotoMediumButton) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (com.brameto.partner.widget.TextViewRobotoMontserratBold) bindings[6]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[4]
                , (com.brameto.partner.widget.TextViewRobotoBold) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and queues a rebind once the views are in place.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so there are no observables to react to.
        return false; 
    }

    @Override
    protected void executeBindings() {
        // Clears the flag, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
