package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskKBArticleDAO {

    public abstract void insertKBArticle(DeskSolutionResponse deskSolutionResponse);

    public abstract void insertKBArticles(ArrayList<DeskSolutionResponse> deskSolutionResponses);

    public abstract int updateKBArticle(DeskSolutionResponse deskSolutionResponse);

    public abstract void deleteKBArticles(long categoryId);

    public abstract void deleteKBArticles();

    // Replaces the stored articles of one category with the given list
    public void articlesSync(long categoryId, ArrayList<DeskSolutionResponse> deskSolutionResponses) {
        deleteKBArticles(categoryId);
        insertKBArticles(deskSolutionResponses);
    }

    public abstract List<DeskSolutionResponse> getKBArticles(long categoryId);

    public abstract DeskSolutionResponse getKBArticle(long id);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long solutionId, String keyword);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long solutionId, String keyword, String keyword1);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long solutionId, String keyword, String keyword1,
                                                                  String keyword2);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long solutionId, String keyword, String keyword1,
                                                                  String keyword2, String keyword3);

    public abstract List<DeskSolutionResponse> getRelatedArticles(long solutionId, String keyword, String keyword1,
                                                                  String keyword2, String keyword3, String keyword4);

    public abstract List<DeskSolutionResponse> searchArticles(String keyword);
}
