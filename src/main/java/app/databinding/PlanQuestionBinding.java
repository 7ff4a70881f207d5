/*
 * Binds a plan-finding question layout, with three images and three answer labels, to
 * IconHeaderBaseBinding and declares no data variables. mapBindings fills a 9-slot array from
 * sViewsWithIds, and the private constructor passes the slots in the order the base expects.
 * dirtyFlags marks whether a rebind pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brameto.partner.R;
import com.brameto.partner.widget.TextViewRobotoBold;
import com.brameto.partner.widget.TextViewRobotoMontserratBold;
import com.brameto.partner.widget.TextViewRobotoMontserratMedium;

public class PlanQuestionBinding extends IconHeaderBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, and the views with ids take slots 1 to 8. The 9 passed to
        // mapBindings must be greater than the highest slot number.
        sViewsWithIds.put(R.id.imgQue1, 1);
        sViewsWithIds.put(R.id.imgPrevQues, 2);
        sViewsWithIds.put(R.id.imgNextQue, 3);
        sViewsWithIds.put(R.id.txtAns3, 4);
        sViewsWithIds.put(R.id.txtAns1, 5);
        sViewsWithIds.put(R.id.txtAns2, 6);
        sViewsWithIds.put(R.id.lblQuestion, 7);
        sViewsWithIds.put(R.id.lblFindPlan, 8);
    }
    // views
    private final ConstraintLayout mboundView0;

    public PlanQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlanQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not passed in slot order. Slot 3 (imgNextQue) goes first, then slots 2 and
        // 1, then 8 and 7, and finally the answers at 5, 6 and 4. As a result txtAns3 is passed
        // last, after txtAns1 and txtAns2.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextViewRobotoMontserratMedium) bindings[8]
            , (TextViewRobotoMontserratBold) bindings[7]
            , (TextViewRobotoBold) bindings[5]
            , (TextViewRobotoBold) bindings[6]
            , (TextViewRobotoBold) bindings[4]
            );
        // The root ConstraintLayout from slot 0 has its tag cleared, and this binding is then set
        // as the root's tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Holds -1 until invalidateAll sets it to 1, and executeBindings resets it to 0. Only 0 makes
     * hasPendingBindings return false.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // There are no expressions to bind, so a rebind pass just clears the dirty state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
