/*
 * Shows the fourth and last question with two answers. A tap on either answer ticks it, keeps its
 * label text in answer and clicks submit, which stores answer as answer four and opens
 * LaunchPlanActivity. The back control reopens QuestionActivity3, and each navigation finishes
 * this screen. onCreate reloads a stored choice before it attaches the listeners.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.QuestionBinding2;
import app.util.FivePaisaPreferences;

import com.brameto.partner.R;
import com.brameto.partner.widget.DebouncedClickListener;

public final class QuestionActivity4 extends BaseActivity implements View.OnClickListener {

  /**
   * Set in onCreate. The select, restore and listener methods all use it, so they must not be
   * called earlier.
   */
  public QuestionBinding2 binding;

  /**
   * Text of the ticked option or of the restored preference; null while neither has happened.
   */
  public String answer;

  /**
   * Both navigation controls share this listener, which branches on the view id; an unknown id
   * leaves the screen as it is.
   */
  private DebouncedClickListener navigationListener = new DebouncedClickListener() {
    @Override
    public void onSingleClick(View view) {
      Intent i;
      switch (view.getId()) {
        case R.id.btnSubmit:
          // Submit requires one of the two answers to be selected; otherwise a toast is shown and
          // the method returns without saving.
          TextView textView = QuestionActivity4.this.getBinding().txtAns1;
          if (!textView.isSelected()) {
            TextView textView1 = QuestionActivity4.this.getBinding().txtAns2;
            if (!textView1.isSelected()) {
              QuestionActivity4.this.showToast(QuestionActivity4.this.getString(R.string.err_select_ans));
              return;
            }
          }
          // Only the forward path saves the answer; going back leaves the stored answer4 as it
          // was.
          QuestionActivity4.this.getPreference().setAnswerFour(QuestionActivity4.this.getAnswer());
          i = new Intent(QuestionActivity4.this, LaunchPlanActivity.class);
          break;
        // Going back starts a fresh QuestionActivity3, which restores its own choice from the
        // saved answer3.
        case R.id.imgPrevQues:
          i = new Intent(QuestionActivity4.this, QuestionActivity3.class);
          break;
        default:
          return;
      }
      // Finishing right after starting the next screen removes this one, so back navigation always
      // builds a new previous screen.
      QuestionActivity4.this.startActivity(i);
      QuestionActivity4.this.finish();
    }
  };

  public final void selectAnswer1() {
    TextView textView = binding.txtAns1;
    textView.setSelected(true);
    TextView textView1 = binding.txtAns2;
    textView1.setSelected(false);
    // The third slot is the end side, so the tick shows after the text; zeros remove any drawable.
    binding.txtAns1
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.txtAns2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que4_ans1);
    // The stored text comes from this resource, and restoreSelection compares the saved value with
    // the same two resources.
    answer = string;
  }

  public final void selectAnswer2() {
    TextView textView = binding.txtAns2;
    textView.setSelected(true);
    TextView textView1 = binding.txtAns1;
    textView1.setSelected(false);
    binding.txtAns2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0);
    binding.txtAns1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    String string = getString(R.string.lbl_que4_ans2);
    answer = string;
  }

  public final String getAnswer() {
    return answer;
  }

  public final QuestionBinding2 getBinding() {
    return binding;
  }

  /**
   * No saved answer means both options start unselected. A saved text that equals neither label
   * still fills answer but highlights nothing, so submit keeps showing the error toast until an
   * option is tapped.
   */
  public final void restoreSelection() {
    if (!TextUtils.isEmpty(getPreference().getAnswerFour())) {
      String answer4 = getPreference().getAnswerFour();
      answer = answer4;
      if (TextUtils.equals(getPreference().getAnswerFour(), getString(R.string.lbl_que4_ans1))) {
        selectAnswer1();
      } else if (TextUtils.equals(getPreference().getAnswerFour(), getString(R.string.lbl_que4_ans2))) {
        selectAnswer2();
      }
    } else {
      TextView textView = binding.txtAns1;
      textView.setSelected(false);
      TextView textView1 = binding.txtAns2;
      textView1.setSelected(false);
      binding.txtAns1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      binding.txtAns2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  /**
   * Answer views call onClick directly; only back and submit use the debounced navigation
   * listener.
   */
  public final void setupListeners() {
    binding.txtAns1.setOnClickListener(this);
    binding.txtAns2.setOnClickListener(this);
    binding.imgPrevQues.setOnClickListener(navigationListener);
    binding.btnSubmit.setOnClickListener(navigationListener);
  }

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
    binding.btnSubmit.performClick();
  }

  /**
   * binding must be assigned before restoreSelection and setupListeners run, and setPreference
   * must come before restoreSelection, which reads the stored fourth answer.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_question_4);
    // The cast relies on activity_question_4 generating a QuestionBinding2.
    binding = (QuestionBinding2) contentView;
    FivePaisaPreferences preferences = FivePaisaPreferences.getInstance();
    setPreference(preferences);
    restoreSelection();
    setupListeners();
  }
}
