package com.zoho.deskportalsdk.android.contract;

import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.util.ZDeskEvents;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callbacks of the Help Center screens.
 */
public interface DeskHelpContract {

    /** The category/article lists, called from their rows. */
    interface Category {
        void setCategoryData(String title, long categoryId, long parentCategoryId);

        void openSolution(long solutionId, String title, ZDeskEvents.SourceOfTheEvent source);

        void showError(String message);

        void showHideDownloadProgress(boolean show);

        void searchFromServer(String query);

        void searchResponse(ArrayList<DeskSolutionResponse> solutions, String query);

        void setCategoryAndSolution(DeskModelWrapper<HashMap> data);
    }

    /** Lists that load their pages themselves. */
    interface AdapterContract {
        void dataStartedLoading();

        void dataFinishedLoading();

        boolean isDataLoading();
    }
}
