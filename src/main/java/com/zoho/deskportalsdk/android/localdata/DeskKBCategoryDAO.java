/*
 * Declares the knowledge base category queries (by parent, all, name searches, parent lookup) and
 * a sync that deletes all categories before inserting the given list.
 */
package com.zoho.deskportalsdk.android.localdata;

import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class DeskKBCategoryDAO {
    public abstract List<DeskCategoryResponse> getKBCategories(long parentId);

    public abstract List<DeskCategoryResponse> getAllKBCategories();

    public abstract List<DeskCategoryResponse> searchKBParentCategories(String name);

    public abstract List<DeskCategoryResponse> searchKBChildCategories(String name);

    public abstract long getParentCategId(long id);

    public abstract void deleteKBCategories();

    public abstract void insertKBCategories(ArrayList<DeskCategoryResponse> categories);

    // Replaces all stored knowledge base categories with the given list
    public void kbCategorySync(ArrayList<DeskCategoryResponse> categories) {
        // The delete comes before the insert, so the table ends up holding only the given list.
        // Nothing here wraps the two calls in a transaction.
        deleteKBCategories();
        insertKBCategories(categories);
    }
}
