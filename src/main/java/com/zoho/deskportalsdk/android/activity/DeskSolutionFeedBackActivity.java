/*
 * Collects written feedback on a knowledge-base article, identified by the "solutionId" and
 * "solutionTitle" intent extras. The email is pre-filled from the stored current user's email;
 * when that exists, the email field is hidden and the stored value is used. Focus listeners show
 * inline errors as fields lose focus, and sendComments repeats the full check in a fixed order
 * before sendFeedback posts through DeskSolutionFeedbackViewModel. The screen closes on confirmed
 * success, on skip, or on back. The skip button, the back path and a validated submit each fire an
 * analytics event carrying the article id and title.
 */
package com.zoho.deskportalsdk.android.activity;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;
import com.zoho.deskportalsdk.android.util.DrawableHelper;
import com.zoho.deskportalsdk.android.util.PoweredbyHide;
import com.zoho.deskportalsdk.android.util.TypefaceUtils;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;
import com.zoho.deskportalsdk.android.viewmodel.DeskSolutionFeedbackViewModel;

public class DeskSolutionFeedBackActivity extends DeskBaseActivity {

    FloatingActionButton sendButton;
    EditText emailAddress, articleFeedback;
    /**
     * Starts at -1 but is overwritten in onCreate; Bundle.getLong yields 0 when the key is absent.
     */
    long solutionId = -1;
    String solutionTitle;
    /**
     * The last collected values; an empty email field leaves email unchanged, so it can still hold
     * the stored user email or earlier text.
     */
    String email, feedback;
    TextInputLayout textInputLayoutEmail, textInputLayoutFeedback;
    private DeskFileHandler fileHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TypefaceUtils.isLoaded){
            TypefaceUtils.setDefaultFont();
        }
        setContentView(R.layout.desksolution_feed_back_activity);

        // The launching intent must carry extras; these two values are reused in every analytics
        // event on this screen.
        solutionId = getIntent().getExtras().getLong("solutionId");
        solutionTitle = getIntent().getExtras().getString("solutionTitle");


        Toolbar toolbar = (Toolbar) findViewById(R.id.deskSolutionFeedbackToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Below Lollipop the back arrow is tinted by hand with the theme's
        // textColorPrimaryInverse, falling back to colour 0 if unresolved. Newer versions use the
        // drawable resource directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

            TypedArray styledAttributes = obtainStyledAttributes(new TypedValue().data, new int[]{android.R.attr.textColorPrimaryInverse});
            Drawable mDefaultDrawable =  DrawableHelper
                    .withContext(this)
                    .withColor(styledAttributes.getColor(0, 0))
                    .withDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.desk_ic_arrow_back_24dp))
                    .tint()
                    .get();
            getSupportActionBar().setHomeAsUpIndicator(mDefaultDrawable);
        }else{
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.desk_ic_arrow_back_24dp);
        }

        TextView skipButton = findViewById(R.id.deskSkipButton);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip logs its own event and calls finish() directly, so it does not also pass
                // through onBackPressed.
                triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK,ZDeskEvents.Event.CLICK,null,ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP,String.valueOf(solutionId),solutionTitle);

                finish();
            }
        });

        sendButton = findViewById(R.id.deskSendIcon);
        emailAddress = findViewById(R.id.deskArticleFeedbackEmail);
        articleFeedback = findViewById(R.id.deskArticleFeedback);
        textInputLayoutEmail = findViewById(R.id.deskArticleFeedbackEmailLayout);
        textInputLayoutFeedback = findViewById(R.id.deskArticleFeedbackLayout);

        // Set On focus listener for email and feedback fields

        /*
         * This will set errors for the fields when on focus has changed
         * if the email field is empty then it will set an error
         * if the email is not a valid email then it will set an error
         * if the feedback field is empty then it will set an error
         */
        emailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The listener runs on both focus gain and loss. Losing focus with no email gives
                // the "empty" error, and losing it with "x@y" gives the "invalid" error because
                // the pattern needs a dotted domain. Gaining focus turns the error off.
                email = TextUtils.isEmpty(emailAddress.getText().toString()) ? email : emailAddress.getText().toString().trim();
                feedback = articleFeedback.getText().toString();

                if (!b && (email.equals(null) || email.equals(""))) {
                    textInputLayoutEmail.setErrorEnabled(true);
                    textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty));
                } else if (b || Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                        textInputLayoutEmail.setError(null);
                        textInputLayoutEmail.setErrorEnabled(false);
                    }
                    textInputLayoutEmail.setErrorEnabled(false);
                } else {
                    textInputLayoutEmail.setErrorEnabled(true);
                    textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_invalid_email));

                }

            }
        });
        articleFeedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                email = TextUtils.isEmpty(emailAddress.getText().toString()) ? email : emailAddress.getText().toString();
                feedback = articleFeedback.getText().toString();


                // The feedback error appears only when focus leaves an empty field; any other
                // focus change clears it. Text made only of spaces counts as not empty.
                if (!hasFocus && (feedback.equals("") || feedback.equals(null))) {

                    textInputLayoutFeedback.setErrorEnabled(true);
                    textInputLayoutFeedback.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty));
                } else {
                    textInputLayoutFeedback.setError(null);
                    textInputLayoutFeedback.setErrorEnabled(false);
                }


            }
        });

        // On click of the send button the information is collected
        // from the emailAddress , articleFeedback edittext
        // the validation applies for both the email and feedback field

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                sendComments(view);
            }
        });

        // PoweredbyHide receives the powered-by footer and attaches its listener to this
        // activity's root view.
        new PoweredbyHide().setListenerToRootView(this,(LinearLayout) findViewById(R.id.desk_powered_by));

        fileHandler = DeskFileHandler.getInstance(getApplicationContext());
        // A non-empty stored email hides the email field, so validation later runs on this stored
        // value alone.
        email = fileHandler.getCurrentUserEmailID();
        if (!TextUtils.isEmpty(email)) {
            textInputLayoutEmail.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    // When sendComments method is triggered
    // input exception handling will be done
    // i.e. if email is not valid then error will be shown
    // if article feedback is empty then error will be shown

    public void sendComments(final View view) {


        // The email is trimmed but the feedback is not.
        email = TextUtils.isEmpty(emailAddress.getText().toString()) ? email : emailAddress.getText().toString().trim();

        feedback = articleFeedback.getText().toString();

        // The feedback error is cleared up front; the email error is only changed when an email
        // check fails.
        textInputLayoutFeedback.setErrorEnabled(false);

        // The checks run in a fixed order: empty email, then malformed email, then empty feedback.
        // Only the first failure is shown, so an empty feedback error stays hidden while the email
        // is invalid.
        if (email.equals("")) {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty));

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            textInputLayoutEmail.setErrorEnabled(true);
            textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_invalid_email));

        } else if (feedback.equals("") || feedback.equals(null)) {
            textInputLayoutFeedback.setErrorEnabled(true);
            textInputLayoutFeedback.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty));

        } else {

            // The thank-you toast and finish() wait for the server's answer, in sendFeedback's
            // observer.
            sendFeedback(email, solutionId, feedback);
        }


    }

    private void sendFeedback(String email, long articleId, String comment) {

        // The submit event is logged before the request is made, whatever the server later
        // returns.
        triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK,ZDeskEvents.Event.CLICK,null,ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SUBMIT,String.valueOf(articleId),solutionTitle);

        DeskBaseRepository repository = DeskBaseRepository.getInstance(getApplicationContext());

        // ViewModelProviders scopes the view model to this activity, and init attaches the shared
        // repository before the request is made.
        DeskSolutionFeedbackViewModel model = ViewModelProviders.of(this).get(DeskSolutionFeedbackViewModel.class);
        model.init(repository);

        // The observer is tied to this activity, which stays open until the feedback is sent.
        model.articleFeedback(email,articleId,comment).observe(this, new Observer<DeskModelWrapper<Boolean>>() {
            @Override
            public void onChanged(DeskModelWrapper<Boolean> feedbackModelWrapper) {
                DeskErrorModel errorModel = feedbackModelWrapper.getErrorModel();
                // A non-null error model means failure; error codes other than the two handled
                // ones show no message, and the screen stays open.
                if(feedbackModelWrapper.getErrorModel()!=null){
                    // 101: no network connection, 102: error message from the server
                    if(101 ==errorModel.getErrorCode()){
                        Toast.makeText(DeskSolutionFeedBackActivity.this,R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show();

                    }else if(102==errorModel.getErrorCode()) {
                        Toast.makeText(DeskSolutionFeedBackActivity.this, errorModel.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Success requires data that is true; false shows nothing and leaves the form
                    // open for another try.
                    if(feedbackModelWrapper.getData()){
                        Toast.makeText(DeskSolutionFeedBackActivity.this,R.string.DeskPortal_Helpcenter_feedback_thx_msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The skip event is logged after the superclass back handling. This also covers the
        // toolbar up arrow, which calls onBackPressed.
        triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK,ZDeskEvents.Event.CLICK,null,ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP,String.valueOf(solutionId),solutionTitle);

    }
}
