/*
 * Shows the second question screen with two answer choices, saving the choice through setAnswer2
 * before moving to QuestionActivity3, or returning to QuestionActivity1. onCreate binds the
 * layout, attaches the preferences, restores the earlier answer and wires listeners, in that
 * order. The select methods keep one option selected and ticked and hold its label in answer.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.QuestionBaseBinding;
import app.util.FivePaisaPreferences;

import com.brameto.partner.R;
import com.brameto.partner.widget.DebouncedClickListener;

public final class QuestionActivity2 extends BaseActivity implements View.OnClickListener {

  public QuestionBaseBinding binding;

  /**
   * Label of the chosen option, null until one is picked or restored.
   */
  public String answer;

  /**
   * Going forward requires one of the two options to be selected and saves answer first. Going
   * back opens QuestionActivity1 without saving, so the stored second answer stays as it was. Any
   * other id returns without navigating.
   */
  private DebouncedClickListener navigationListener = new DebouncedClickListener() {
    @Override
    public void onSingleClick(View view) {
      Intent i;
      switch (view.getId()) {
        case R.id.imgNextQue:
          TextView textView = QuestionActivity2.this.getBinding().answer1Text;
          if (!textView.isSelected()) {
            TextView textView1 = QuestionActivity2.this.getBinding().answer2Text;
            if (!textView1.isSelected()) {
              QuestionActivity2.this.showToast(QuestionActivity2.this.getString(R.string.err_select_ans));
              return;
            }
          }
          QuestionActivity2.this.getPreference().setAnswer2(QuestionActivity2.this.getAnswer());
          i = new Intent(QuestionActivity2.this, QuestionActivity3.class);
          break;
        case R.id.imgPrevQues:
          i = new Intent(QuestionActivity2.this, QuestionActivity1.class);
          break;
        default:
          return;
      }
      // Both directions finish this screen, so it is replaced instead of remaining beneath the
      // opened one.
      QuestionActivity2.this.startActivity(i);
      QuestionActivity2.this.finish();
    }
  };

  /**
   * Selecting one option deselects and unticks the other, so at most one is selected.
   */
  public final void selectAnswer1() {
    TextView textView = binding.answer1Text;
    textView.setSelected(true);
    TextView textView1 = binding.answer2Text;
    textView1.setSelected(false);
    binding.answer1Text
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.answer2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que2_ans1);
    answer = string;
  }

  public final void selectAnswer2() {
    TextView textView = binding.answer2Text;
    textView.setSelected(true);
    TextView textView1 = binding.answer1Text;
    textView1.setSelected(false);
    binding.answer2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.answer1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que2_ans2);
    answer = string;
  }

  public final String getAnswer() {
    return answer;
  }

  public final QuestionBaseBinding getBinding() {
    return binding;
  }

  /**
   * Matches the saved second answer against the two labels; an empty saved value clears both
   * options instead, and a value matching neither label sets answer but marks nothing.
   */
  public final void restoreSelection() {
    if (!TextUtils.isEmpty(getPreference().getAnswer2())) {
      String answer2 = getPreference().getAnswer2();
      answer = answer2;
      if (TextUtils.equals(getPreference().getAnswer2(), getString(R.string.lbl_que2_ans1))) {
        selectAnswer1();
      } else if (TextUtils.equals(getPreference().getAnswer2(), getString(R.string.lbl_que2_ans2))) {
        selectAnswer2();
      }
    } else {
      TextView textView = binding.answer1Text;
      textView.setSelected(false);
      TextView textView1 = binding.answer2Text;
      textView1.setSelected(false);
      binding.answer1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      binding.answer2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  /**
   * Both arrows share navigationListener, which tells them apart by view id.
   */
  public final void setupListeners() {
    binding.answer1Text.setOnClickListener(this);
    binding.answer2Text.setOnClickListener(this);
    binding.prevQuestion.setOnClickListener(navigationListener);
    binding.nextQuestion.setOnClickListener(navigationListener);
  }

  /**
   * Whichever option handler runs, the click is then replayed on nextQuestion, which sends it
   * through the forward path with its check and save.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.txtAns1:
        selectAnswer1();
        break;
      case R.id.txtAns2:
        selectAnswer2();
        break;
    }
    // Picking an answer moves straight on to the next question.
    binding.nextQuestion.performClick();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_question_2);
    binding = (QuestionBaseBinding) contentView;
    FivePaisaPreferences preferences = FivePaisaPreferences.getInstance();
    // Must come before restoreSelection, which reads the saved answer through getPreference.
    setPreference(preferences);
    restoreSelection();
    setupListeners();
  }
}
