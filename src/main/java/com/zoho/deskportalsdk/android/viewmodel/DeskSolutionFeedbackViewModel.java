/*
 * Sends article feedback. articleFeedback puts the feedback text and email into a JSON object
 * under the keys feedback and email, then passes it with the article id to the repository. That
 * repository is set by init, which must be called first.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

public class DeskSolutionFeedbackViewModel extends ViewModel {
    private DeskBaseRepository repository;

    public LiveData<DeskModelWrapper<Boolean>> articleFeedback(String email, long articleId, String feedback) {
        JsonObject feedbackObject = new JsonObject();
        feedbackObject.addProperty("feedback", feedback);
        feedbackObject.addProperty("email", email);
        return repository.articleFeedback(articleId, feedbackObject);
    }

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }
}
