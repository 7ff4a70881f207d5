/*
 * Loads a knowledge-base article's details, attachments and related articles through the
 * repository set by init, and applies a vote to the cached article before sending it. The id and
 * permalink overloads of getArticleDetails share one cached field. Whichever runs first fills it,
 * and the other reuses it unless the cached value holds an error.
 */
package com.zoho.deskportalsdk.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository;

import java.util.HashMap;
import java.util.List;

public class DeskKBArticleDetailsViewModel extends ViewModel {

    private DeskBaseRepository repository;
    private LiveData<DeskModelWrapper<DeskSolutionResponse>> mSubCategoryAndSolution;
    private LiveData<List<DeskAttachmentResponse>> mAttachmentsList;
    private LiveData<HashMap> mRelatedArticles;

    public LiveData<DeskModelWrapper<DeskSolutionResponse>> getArticleDetails(long articleId) {
        // A pending load (value still null) or a successful one is reused even for a different
        // articleId; only an error model triggers a new request.
        if(mSubCategoryAndSolution == null || (mSubCategoryAndSolution.getValue() != null && mSubCategoryAndSolution.getValue().getErrorModel() != null)) {
            mSubCategoryAndSolution = repository.getSolutionDetails(articleId);
        }
        return mSubCategoryAndSolution;
    }

    public LiveData<List<DeskAttachmentResponse>> getSolutionAttachments(long articleId) {
        // Attachments load once per ViewModel, and later calls return the first LiveData whatever
        // articleId is passed.
        if(mAttachmentsList == null)
            mAttachmentsList = repository.getSolutionAttachments(articleId);

        return mAttachmentsList;
    }

    public LiveData<HashMap> getRelatedArticles(String[] articlesIds, long categoryId, long portalId) {
        return repository.getRelatedArticles(articlesIds, categoryId, portalId);
    }

    public void init(DeskBaseRepository
                             repository){
        this.repository=repository;
    }
    /**
     * Changes the cached solution object directly without setValue, so observers see it only on
     * their next read, then sends the vote request in every case. like maps to likeOrDislike 1 and
     * dislike to 2, and only the matching count rises, e.g. 4 likes become 5.
     */
    public MutableLiveData<DeskModelWrapper> updateArticleVote(long articleId, boolean like) {
        if(mSubCategoryAndSolution != null && mSubCategoryAndSolution.getValue() != null && mSubCategoryAndSolution.getValue().getData() != null) {
            DeskSolutionResponse solutionObj = mSubCategoryAndSolution.getValue().getData();
            solutionObj.setIsVoted(true);
            solutionObj.setLikeOrDislike(like ? 1 : 2);
            int voteCount = like ? solutionObj.getLikeCount() : solutionObj.getDislikeCount();
            voteCount += 1;

            if (like) {
                solutionObj.setLikeCount(voteCount);
            } else {
                solutionObj.setDislikeCount(voteCount);
            }
        }

        return repository.updateArticleVote(articleId,like);
    }

    public LiveData<DeskModelWrapper<DeskSolutionResponse>> getArticleDetails(String permalink) {
        if(mSubCategoryAndSolution == null || (mSubCategoryAndSolution.getValue() != null && mSubCategoryAndSolution.getValue().getErrorModel() != null)) {
            mSubCategoryAndSolution = repository.getSolutionDetails(permalink);
        }
        return mSubCategoryAndSolution;
    }
}
