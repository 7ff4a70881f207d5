/*
 * Declares the callbacks a fragment uses to ask its host to act: report whether a fragment is on
 * top, show or hide toolbar progress, and open a selected ticket, community category, subcategory
 * or topic, or help center category or article. An implementer must provide every method; the
 * interface holds no state and imposes no call order.
 */
package com.zoho.deskportalsdk.android.util;

import androidx.fragment.app.Fragment;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

public interface DeskFragmentInteraction {

    boolean isInTop(Fragment fragment);

    void showHideToolbarProgress(boolean show, boolean isEmpty);

    void onTicketItemSelected(DeskTicketResponse ticketResponse);

    /**
     * openCommunityTopics and onCommunityCategoryItemSelected take the same five values, so a
     * caller can use either without gathering other data.
     */
    void openCommunityTopics(long categoryID, String categoryName, int subCategoryCount, int postCount, boolean categoryIsLocked);

    void onCommunityCategoryItemSelected(long categoryID, String categoryName, int subCategoryCount, int postCount, boolean categoryIsLocked);

    void onCommunitySubCategoryItemSelected(long subCategoryID, String subCategoryName, int subCategoryCount);

    /**
     * Short overload that carries only the topic id and the event source; the longer one below
     * also passes the lock state and the category and subcategory ids and names.
     */
    void onCommunityTopicItemSelected(long topicId, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent);

    void onCommunityTopicItemSelected(long topicID, boolean isLocked, long categoryId, long subCategoryId, String categoryName, String SubCategoryName, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent);

    void openHelpcenterSubCategory(String categoryTitle, long helpCenterCategoryId);

    void onHelpCenterCategoryItemSelected(String categoryTitle, long helpCenterCategoryId);

    void onHelpCenterArticleItemSelected(long helpCenterArticleId, String helpApiKey, ZDeskEvents.SourceOfTheEvent sourceOfTheEvent);
}
