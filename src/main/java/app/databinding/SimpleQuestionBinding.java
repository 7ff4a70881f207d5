/*
 * Binds a question layout with two answers to TwoAnswerQuestionBaseBinding and declares no data
 * variables. mapBindings fills a 7-slot array, with the root at slot 0 and the six ids from
 * sViewsWithIds at slots 1 to 6. The private constructor casts these slots into the base.
 * dirtyFlags then marks whether a rebind is still outstanding.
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

public class SimpleQuestionBinding extends TwoAnswerQuestionBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every slot number here must stay below the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.imgQue1, 1);
        sViewsWithIds.put(R.id.imgPrevQues, 2);
        sViewsWithIds.put(R.id.imgNextQue, 3);
        sViewsWithIds.put(R.id.txtAns1, 4);
        sViewsWithIds.put(R.id.txtAns2, 5);
        sViewsWithIds.put(R.id.lblQuestion, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SimpleQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SimpleQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (imgNextQue) becomes nextQuestion and slot 2 (imgPrevQues) becomes prevQuestion.
        // Slot 6 (lblQuestion) fills the Montserrat text parameter, and slots 4 and 5 become
        // answer1Text and answer2Text.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextViewRobotoMontserratBold) bindings[6]
            , (TextViewRobotoBold) bindings[4]
            , (TextViewRobotoBold) bindings[5]
            );
        // The root from slot 0 has its tag cleared before setRootTag places this binding on it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first bind pass.
        invalidateAll();
    }
    /**
     * Holds -1 until invalidateAll runs, then 1, then 0 after executeBindings. Only 0 means
     * nothing is pending.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a bind pass only resets the flag.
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
