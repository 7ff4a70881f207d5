/*
 * Shows the first question screen with three answer choices and saves the chosen one before
 * opening QuestionActivity2. onCreate binds the layout, attaches the preferences, restores any
 * earlier answer and wires the listeners, in that order, because later steps read both the binding
 * and the preferences. The select methods keep one option selected and ticked and hold its label
 * in answer. The navigation listener checks that an option is selected, stores answer through
 * setAnswer1 and replaces this screen with the next one.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.IconHeaderBaseBinding;
import app.util.FivePaisaPreferences;

import com.brameto.partner.R;
import com.brameto.partner.widget.DebouncedClickListener;

public final class QuestionActivity1 extends BaseActivity implements View.OnClickListener {

  /**
   * Assigned in onCreate; every other method reads views through it, so none may run before then.
   */
  public IconHeaderBaseBinding binding;

  /**
   * Label of the chosen option, null until one is picked or restored; this text is what gets saved
   * as the first answer.
   */
  public String answer;

  /**
   * Only a view whose id is imgNextQue triggers the check and navigation; any other id does
   * nothing.
   */
  private DebouncedClickListener navigationListener = new DebouncedClickListener() {
    @Override
    public void onSingleClick(View view) {
      if (view.getId() == R.id.imgNextQue) {
        TextView textView = QuestionActivity1.this.getBinding().firstTitle;
        // Navigation goes ahead when at least one of the three options is selected; with none, a
        // toast is shown and the screen stays.
        if (!textView.isSelected()) {
          TextView textView1 = QuestionActivity1.this.getBinding().secondTitle;
          if (!textView1.isSelected()) {
            TextView textView2 = QuestionActivity1.this.getBinding().thirdTitle;
            if (!textView2.isSelected()) {
              QuestionActivity1.this.showToast(QuestionActivity1.this.getString(R.string.err_select_ans));
              return;
            }
          }
        }
        // Saving before leaving lets restoreSelection show this answer again later; finish makes
        // the next screen replace this one rather than sit on top of it.
        QuestionActivity1.this.getPreference().setAnswer1(QuestionActivity1.this.getAnswer());
        Intent i = new Intent(QuestionActivity1.this, QuestionActivity2.class);
        QuestionActivity1.this.startActivity(i);
        QuestionActivity1.this.finish();
      }
    }
  };

  /**
   * Makes the first option the only selected and ticked one and records its label; selectAnswer2
   * and selectAnswer3 do the same for their own option.
   */
  public final void selectAnswer1() {
    TextView textView = binding.firstTitle;
    textView.setSelected(true);
    TextView textView1 = binding.secondTitle;
    textView1.setSelected(false);
    TextView textView2 = binding.thirdTitle;
    textView2.setSelected(false);
    binding.firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.secondTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    binding.thirdTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que1_ans1);
    answer = string;
  }

  public final void selectAnswer2() {
    TextView textView = binding.secondTitle;
    textView.setSelected(true);
    TextView textView1 = binding.firstTitle;
    textView1.setSelected(false);
    TextView textView2 = binding.thirdTitle;
    textView2.setSelected(false);
    binding.secondTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    binding.thirdTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que1_ans2);
    answer = string;
  }

  public final void selectAnswer3() {
    TextView textView = binding.thirdTitle;
    textView.setSelected(true);
    TextView textView1 = binding.secondTitle;
    textView1.setSelected(false);
    TextView textView2 = binding.firstTitle;
    textView2.setSelected(false);
    binding.thirdTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    binding.secondTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que1_ans3);
    answer = string;
  }

  public final String getAnswer() {
    return answer;
  }

  public final IconHeaderBaseBinding getBinding() {
    return binding;
  }

  /**
   * Compares the saved first answer with each option label, e.g. a value equal to lbl_que1_ans2
   * calls selectAnswer2. A saved value matching no label still sets answer but marks no option.
   */
  public final void restoreSelection() {
    if (!TextUtils.isEmpty(getPreference().getAnswer1())) {
      String answer1 = getPreference().getAnswer1();
      answer = answer1;
      if (TextUtils.equals(getPreference().getAnswer1(), getString(R.string.lbl_que1_ans1))) {
        selectAnswer1();
      } else if (TextUtils.equals(getPreference().getAnswer1(), getString(R.string.lbl_que1_ans2))) {
        selectAnswer2();
      } else if (TextUtils.equals(getPreference().getAnswer1(), getString(R.string.lbl_que1_ans3))) {
        selectAnswer3();
      }
    } else {
      // With nothing saved, all three options are cleared, so the forward check fails until the
      // user picks one.
      TextView textView = binding.firstTitle;
      textView.setSelected(false);
      TextView textView1 = binding.secondTitle;
      textView1.setSelected(false);
      TextView textView2 = binding.thirdTitle;
      textView2.setSelected(false);
      binding.firstTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      binding.secondTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      binding.thirdTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  public final void setupListeners() {
    binding.firstTitle.setOnClickListener(this);
    binding.secondTitle.setOnClickListener(this);
    binding.thirdTitle.setOnClickListener(this);
    binding.secondIcon.setOnClickListener(navigationListener);
    binding.firstIcon.setOnClickListener(navigationListener);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.txtAns1:
        selectAnswer1();
        break;
      case R.id.txtAns2:
        selectAnswer2();
        break;
      case R.id.txtAns3:
        selectAnswer3();
        break;
    }
    // Picking an answer moves straight on to the next question.
    binding.firstIcon.performClick();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_question_1);
    binding = (IconHeaderBaseBinding) contentView;
    FivePaisaPreferences preferences = FivePaisaPreferences.getInstance();
    // Must come before restoreSelection, which reads the saved answer through getPreference.
    setPreference(preferences);
    restoreSelection();
    setupListeners();
  }
}
