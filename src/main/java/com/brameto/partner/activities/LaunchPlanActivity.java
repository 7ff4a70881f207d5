/*
 * Shows a setup layout and turns the four saved questionnaire answers into a risk score stored in
 * preferences. After a three-second delay it opens the plan selection screen and closes itself.
 * onCreate must set the preference object before computeScore runs, because every answer is read
 * from it and the result is written back to it.
 */
package com.brameto.partner.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.SetupProgressBinding;
import app.util.FivePaisaPreferences;

import com.brameto.partner.R;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchPlanActivity extends BaseActivity {
    /**
     * Starts at 0 for each new instance, so the single computeScore call in onCreate gives a total
     * from -8 to +8 in steps of 2.
     */
    private int score;

    private final int splashDelayMillis = 3000;

    private final void navigateAfterDelay(final int delayMillis) {
        // The Handler is created on the thread running onCreate and runs the callback there once
        // delayMillis has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LaunchPlanActivity.onDelayElapsed(LaunchPlanActivity.this);
            }
        }, delayMillis);
    }

    public static final void onDelayElapsed(LaunchPlanActivity activity) {
        activity.openPlanSelection();
    }

    // Adjusts the score by the saved answers to the four questions
    private final void computeScore() {
        // Each question adds 2, subtracts 2, or leaves the score unchanged when the saved answer
        // matches none of its options; Intrinsics.areEqual also copes with a null saved answer.
        // For example, Q1 third option +2, Q2 first option -2, Q3 second option +2 and an
        // unmatched Q4 give 2.
        if (Intrinsics.areEqual((Object) getPreference().getAnswerOne(), (Object) getString(R.string.lbl_que1_ans1)) || Intrinsics.areEqual((Object) getPreference().getAnswerOne(), (Object) getString(R.string.lbl_que1_ans2))) {
            this.score -= 2;
        } else if (Intrinsics.areEqual((Object) getPreference().getAnswerOne(), (Object) getString(R.string.lbl_que1_ans3))) {
            this.score += 2;
        }
        if (Intrinsics.areEqual((Object) getPreference().getAnswerTwo(), (Object) getString(R.string.lbl_que2_ans1))) {
            this.score -= 2;
        } else if (Intrinsics.areEqual((Object) getPreference().getAnswerTwo(), (Object) getString(R.string.lbl_que2_ans2))) {
            this.score += 2;
        }
        if (Intrinsics.areEqual((Object) getPreference().getAnswerThree(), (Object) getString(R.string.lbl_que3_ans1))) {
            this.score -= 2;
        } else if (Intrinsics.areEqual((Object) getPreference().getAnswerThree(), (Object) getString(R.string.lbl_que3_ans2))) {
            this.score += 2;
        }
        if (Intrinsics.areEqual((Object) getPreference().getAnswerFour(), (Object) getString(R.string.lbl_que4_ans1))) {
            this.score += 2;
        } else if (Intrinsics.areEqual((Object) getPreference().getAnswerFour(), (Object) getString(R.string.lbl_que4_ans2))) {
            this.score -= 2;
        }
        // Both the score and the calculated flag are saved before the delayed navigation is
        // scheduled.
        getPreference().setRiskScore(this.score);
        getPreference().setRiskScoreCalculated(true);
    }

    private final void openPlanSelection() {
        Intent intent = new Intent(this, NewPlanSelectionActivity.class);
        intent.setFlags(603979776);
        startActivity(intent);
        // Finishing removes this screen, so going back from plan selection does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_launch_plan);
        SetupProgressBinding setupProgressBinding = (SetupProgressBinding) binding;
        FivePaisaPreferences brameToPreferences = FivePaisaPreferences.getInstance();
        setPreference(brameToPreferences);
        computeScore();
        navigateAfterDelay(this.splashDelayMillis);
    }
}
