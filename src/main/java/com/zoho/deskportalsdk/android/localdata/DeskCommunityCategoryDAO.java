package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskCommunityCategoryDAO {

    public abstract void insertCommunityCategories(List<DeskCommunityResponse> communityCategories);

    public abstract void deleteCommunityCategories();

    public abstract void insertCommunityCategory(DeskCommunityResponse communityCategory);

    public abstract void updateCategory(DeskCommunityResponse communityResponse);

    // Replaces all stored community categories with the given list
    public void communityCategorySync(ArrayList<DeskCommunityResponse> communityCategories) {
        deleteCommunityCategories();
        insertCommunityCategories(communityCategories);
    }

    public abstract List<DeskCommunityResponse> getCommunityCategories(long parentId);

    public abstract int getCountOfCategory(long parentId);

    public abstract DeskCommunityResponse getCommunityCategory(long categoryId);

    public abstract List<Long> getFollowingCommunityCategories();

    public abstract int getCountOfPublicCategory(long parentId);
}
