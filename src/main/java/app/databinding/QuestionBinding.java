/*
 * Binds a two-answer question layout to QuestionBaseBinding and declares no data variables. The
 * public constructor lets mapBindings fill a 7-slot array using sViewsWithIds, and the private
 * constructor passes the slots to the base in its parameter order. dirtyFlags records whether
 * executeBindings still has to run.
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

public class QuestionBinding extends QuestionBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the six ids take slots 1 to 6, and the 7 passed to mapBindings
        // covers all of them.
        sViewsWithIds.put(R.id.imgQue1, 1);
        sViewsWithIds.put(R.id.imgPrevQues, 2);
        sViewsWithIds.put(R.id.imgNextQue, 3);
        sViewsWithIds.put(R.id.txtAns1, 4);
        sViewsWithIds.put(R.id.txtAns2, 5);
        sViewsWithIds.put(R.id.lblQuestion, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imgNextQue from slot 3 becomes nextQuestion, and imgPrevQues from slot 2 becomes
        // prevQuestion. txtAns1 at slot 4 and txtAns2 at slot 5 become answer1Text and
        // answer2Text.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextViewRobotoMontserratBold) bindings[6]
            , (TextViewRobotoBold) bindings[4]
            , (TextViewRobotoBold) bindings[5]
            );
        // Clears the root's tag, and setRootTag then stores this binding there.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so the pass only resets the flag to 0.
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
