package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.t;

import c.f.c.m;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

/**
 * Call init before articleFeedback; otherwise the repository is null.
 */
public class DeskSolutionFeedbackViewModel extends t {
    private DeskBaseRepository repository;

    /**
     * Sends feedback for one article, with the feedback and email as named fields of the request
     * object.
     */
    public LiveData<DeskModelWrapper<Boolean>> articleFeedback(String email, long articleId, String feedback) {
        m feedbackObject = new m();
        feedbackObject.a("feedback", feedback);
        feedbackObject.a("email", email);
        return repository.articleFeedback(articleId, feedbackObject);
    }

    public void init(DeskBaseRepository repository) {
        this.repository = repository;
    }
}
