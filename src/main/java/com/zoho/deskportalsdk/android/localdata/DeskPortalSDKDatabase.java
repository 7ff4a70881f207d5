/*
 * Keeps the SDK's local copy of tickets, ticket threads and comments, knowledge-base categories
 * and articles, community categories and search history in one Room database, opened once and
 * shared through a static instance. The abstract accessors hand out the DAOs, and the public
 * helpers combine them: sync methods flatten nested server responses before handing them to a DAO,
 * update methods read the stored row first and write back a changed copy, and read methods turn
 * rows into response objects or into maps keyed by list name. The three migrations are registered
 * on the builder so an older database file is upgraded one version at a time. The builder allows
 * main-thread queries, so each helper runs its DAO calls synchronously on the caller's thread.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DeskPortalSDKDatabase extends RoomDatabase {
    /**
     * Created on the first call to getInMemoryDatabase and reused until destroyInstance sets it
     * back to null.
     */
    private static DeskPortalSDKDatabase instance;

    public abstract DeskTicketDAO deskTicketDAO();

    public abstract DeskKBCategoryDAO deskKBDAO();

    public abstract DeskKBArticleDAO deskKBArticleDAO();

    public abstract DeskTicketThreadDAO deskTicketThreadDAO();

    public abstract DeskTicketCommentDAO deskTicketCommentDAO();

    public abstract DeskArticleAttachmentsDAO deskArticleAttachmentsDAO();

    public abstract DeskCommunityCategoryDAO deskCommunityCategoryDAO();

    public abstract DeskDepartmentDAO deskDepartmentDAO();

    public abstract DeskSearchHistoryDAO deskSearchHistoryDAO();


    public static DeskPortalSDKDatabase getInMemoryDatabase(Context context) {
        if (instance == null) {
            // Opens the database file DeskPortalDB.db; the application context is taken so the
            // long-lived instance holds no shorter-lived context.
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), DeskPortalSDKDatabase.class, "DeskPortalDB.db");
            builder.allowMainThreadQueries();
            // Each migration moves one version, so a file written at version 1 runs all three in
            // order, 1 to 2, 2 to 3, then 3 to 4.
            builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
            instance = (DeskPortalSDKDatabase) builder.build();
        }

        return instance;
    }

    /**
     * Only drops the reference; the old instance is not closed here, and the next
     * getInMemoryDatabase call builds a new one.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Adds logoUrl and description to KBCategoryDetails and drops Departments; MIGRATION_3_4
     * creates Departments again, so a file upgraded from version 1 ends with an empty Departments
     * table.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN logoUrl TEXT");
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN description TEXT");
            database.execSQL("DROP TABLE  Departments");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL needs the default 0 so existing rows get a value, which marks every already
            // stored community category as not followed.
            database.execSQL("ALTER TABLE  DeskCommunityCategory ADD COLUMN isFollowing INTEGER NOT NULL default 0");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The columns and constraints must match what Room expects for the Departments entity,
            // or Room rejects the migrated schema when it validates it.
            database.execSQL("CREATE TABLE  Departments(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, photoURL TEXT," +
                    "portalName TEXT,name TEXT,description TEXT,departmentId INTEGER NOT NULL)");
        }
    };

    //form conversations
    //Comments newer than a thread are placed before that thread, so threads and comments end up in one ordered list
    private ArrayList<DeskTicketConversationResponse> formConversations(List<DeskTicketThreadResponse> threadList,
                                                                        List<DeskTicketCommentResponse> commentList) {
        // Both lists must be ordered newest first: the inner loop stops at the first comment that
        // is not newer than the current thread, and k carries the position on to the next thread,
        // so each comment is added once. Example: threads at 100 and 50 with comments at 120, 80
        // and 30 give comment 120, thread 100, comment 80, thread 50, then comment 30 from the
        // tail loop.
        ArrayList<DeskTicketConversationResponse> conversationList;
        conversationList = new ArrayList<DeskTicketConversationResponse>();
        int k = 0;
        int tempCount, tCount;

        for (int i = 0; i < threadList.size(); i++) {

            String threadDateTime = threadList.get(i).getCreatedTime();
            long threadCreatedTime = DeskUtil.convertTimeToLong(threadDateTime);
            tempCount = 0;
            for (int j = k; j < commentList.size(); j++) {

                DeskTicketCommentResponse commentItem = commentList.get(j);
                // A comment is ordered by its modified time, falling back to the commented time
                // when the modified time is empty.
                String commentTime = commentItem.getModifiedTime();
                if (TextUtils.isEmpty(commentTime)) {
                    commentTime = commentItem.getCommentedTime();
                }
                long commentUpdatedTime = DeskUtil.convertTimeToLong(commentTime);

                // A comment with exactly the thread's time is not newer, so it goes after that
                // thread.
                if (commentUpdatedTime > threadCreatedTime) {
                    conversationList.add(commentItem);
                    tempCount = tempCount + 1;
                } else {
                    break;
                }
            }

            // Moves k past the comments just placed so the next thread resumes at the first
            // unplaced comment.
            tCount = k + tempCount;
            conversationList.add(threadList.get(i));
            k = tCount;
        }

        //Comments older than every thread go at the end
        if (k < commentList.size()) {
            for (int l = k; l < commentList.size(); l++) {
                conversationList.add(commentList.get(l));
            }
        }

        return conversationList;
    }


    //Get tickets list
    public DeskTicketsResponse getTicketsList() {
        DeskTicketsResponse response = new DeskTicketsResponse();
        List<DeskTicketResponse> list = deskTicketDAO().getTickets();
        response.setData(list);

        return response;
    }

    //Insert ticket conversations
    public void insertTicketConversations(long ticketId, int conversationsCount, ArrayList<DeskTicketConversationResponse> threadCommentsList) {
        ArrayList<DeskTicketThreadResponse> threadList = new ArrayList<>();
        ArrayList<DeskTicketCommentResponse> commentList = new ArrayList<>();
        // Every item gets ticketId set before the split, changing the caller's objects; an item
        // that is not a thread is cast to a comment, so the list may hold only those two types.
        for (int i = 0; i < threadCommentsList.size(); i++) {
            DeskTicketConversationResponse object = threadCommentsList.get(i);
            object.setTicketId(ticketId);
            if (object instanceof DeskTicketThreadResponse) {
                threadList.add((DeskTicketThreadResponse) object);
            } else {
                commentList.add((DeskTicketCommentResponse) object);
            }
        }

        // When conversationsCount is 1 the ticket's stored threads and comments are synced (for
        // comments, ticketCommentsSync deletes the ticket's rows and then inserts); any other
        // value only inserts, adding to what is stored.
        if (conversationsCount == 1) {
            deskTicketThreadDAO().ticketThreadsSync(ticketId, threadList);
            deskTicketCommentDAO().ticketCommentsSync(ticketId, commentList);
        } else {
            deskTicketThreadDAO().insertTicketThreads(threadList);
            deskTicketCommentDAO().insertTicketComments(commentList);
        }
    }

    //Get ticket conversations
    public DeskTicketConversationsResponse getTicketConversations(long ticketId) {
        List<DeskTicketThreadResponse> threadList = deskTicketThreadDAO().getTicketThreads(ticketId);
        List<DeskTicketCommentResponse> commentList = deskTicketCommentDAO().getTicketComments(ticketId);

        DeskTicketConversationsResponse response = new DeskTicketConversationsResponse();
        // Threads and comments are read separately and merged by formConversations, which relies
        // on each DAO list being ordered newest first.
        response.setData(formConversations(threadList, commentList));

        return response;
    }

    //Clear tickets locally
    public void clearTickets(int spaceType) {
        // Only spaceType 1 deletes, and it clears the whole ticket table; other values do nothing.
        if (spaceType == 1) {
            deskTicketDAO().deleteTicketsList();
        }
    }

    public void updateTicketPriority(String ticketId, String priority) {
        // ticketId must parse as a long or Long.valueOf throws NumberFormatException, and the
        // ticket must already be stored because the fetched row is changed directly.
        DeskTicketResponse object = deskTicketDAO().getTicket(Long.valueOf(ticketId));
        object.setPriority(priority);
        deskTicketDAO().updateTicket(object);
    }

    public void updateTicketStatus(String ticketId, String status) {
        // Same read, change and write as updateTicketPriority, changing only the status.
        DeskTicketResponse object = deskTicketDAO().getTicket(Long.valueOf(ticketId));
        object.setStatus(status);
        deskTicketDAO().updateTicket(object);
    }

    public void updateTicketThread(DeskTicketThreadResponse item) {
        // The incoming item keeps its new content but takes the stored row id, ticket id and type,
        // so the update targets the existing row and keeps those locally set fields; the thread
        // must already be stored.
        DeskTicketThreadResponse threadItem = deskTicketThreadDAO().getTicketThread(Long.valueOf(item.getId()));
        item.setRowId(threadItem.getRowId());
        item.setTicketId(threadItem.getTicketId());
        item.setType(threadItem.getType());
        deskTicketThreadDAO().updateTicketThread(item);
    }

    public void updateTicketComment(DeskTicketCommentResponse item) {
        // Only the row id is copied here, unlike updateTicketThread, so the comment's ticket id
        // comes from the incoming item.
        DeskTicketCommentResponse commentItem = deskTicketCommentDAO().getTicketComment(Long.valueOf(item.getId()));
        item.setRowId(commentItem.getRowId());
        deskTicketCommentDAO().updateTicketComment(item);
    }

    //Get community categories
    public DeskCommunityResponse getCommunityCategoryDetails(long communityId) {

        DeskCommunityResponse response = deskCommunityCategoryDAO().getCommunityCategory(communityId);
        return response;
    }

    public ArrayList<DeskCommunityResponse> getCreateTopicCommunityList(long parentId) {
        List<DeskCommunityResponse> communityList = deskCommunityCategoryDAO().getCommunityCategories(parentId);
        ArrayList<DeskCommunityResponse> seperateList = new ArrayList<>();
        for (DeskCommunityResponse community : communityList) {
            // Two count queries run for each category, so the cost grows with the number of
            // categories.
            int totalRows = deskCommunityCategoryDAO().getCountOfCategory(community.getId());
            int count = deskCommunityCategoryDAO().getCountOfPublicCategory(community.getId());
            // An unlocked category is kept when the public count is above zero or the total count
            // is zero or less; a locked one never is. Example: total 3 and public 0 drops it,
            // total 0 keeps it, total 3 and public 1 keeps it.
            if ((count > 0 || totalRows <= 0) && !community.isLocked()) {
                seperateList.add(community);
            }
        }
        return seperateList;
    }

    //Artile attachements
    public void syncArticleAttachments(ArrayList<DeskAttachmentResponse> attachments, long articleId) {
        ArrayList<DeskAttachmentResponse> attachmentResponseArrayList = new ArrayList<DeskAttachmentResponse>();

        // Each attachment is stamped with articleId, changing the caller's objects, before
        // articleAttachmentsSync stores the set for that article.
        for (DeskAttachmentResponse attachment : attachments) {
            attachment.setArticleId(articleId);
            attachmentResponseArrayList.add(attachment);
        }
        deskArticleAttachmentsDAO().articleAttachmentsSync(articleId, attachmentResponseArrayList);
    }


    //Sync community categories
    public void syncCommunityCategories(List<DeskCommunityResponse> categoryList, String communityId, String parentId) {
        // With a positive parentId and no communityId nothing is written; parentId must be empty
        // or numeric, otherwise Long.valueOf throws.
        if (!TextUtils.isEmpty(parentId) && Long.valueOf(parentId) > 0 && TextUtils.isEmpty(communityId)) {
            return;
        }

        // An empty communityId syncs the whole list; otherwise only the top-level item whose id
        // text equals communityId is synced with its descendants, e.g. "42" matches id 42. Only
        // the top level is searched, and no match writes nothing.
        if (TextUtils.isEmpty(communityId)) {
            syncCommunityCategories(categoryList);
        } else {
            for (DeskCommunityResponse categoryItem : categoryList) {
                if (communityId.equals(String.valueOf(categoryItem.getId()))) {
                    ArrayList<DeskCommunityResponse> responseList = new ArrayList<DeskCommunityResponse>();
                    responseList.add(categoryItem);
                    syncCommunityCategories(responseList);
                    break;
                }
            }
        }
    }


    //Sync community categories together with their children
    private void syncCommunityCategories(List<DeskCommunityResponse> categories) {
        ArrayList<DeskCommunityResponse> communityCategories = new ArrayList<>();
        // Flattening puts each parent before its children and records each one's direct child
        // count before the DAO sync.
        communityCategories = addCommunityChildrenCategories(categories, communityCategories);

        deskCommunityCategoryDAO().communityCategorySync(communityCategories);
    }

    //Sync KB Categories
    public void syncKBCategories(ArrayList<DeskCategoryResponse> kbCategories) {
        // The stored categories are read before kbCategorySync so the snapshot holds the old
        // contents that dropDisabledCategoryArticles compares against.
        List<DeskCategoryResponse> allCategories = deskKBDAO().getAllKBCategories();

        // Only categories with articles in themselves or below survive the flattening, and only
        // those go to the sync and the comparison.
        ArrayList<DeskCategoryResponse> categories = addChildrenCategories(kbCategories, new ArrayList<DeskCategoryResponse>());
        deskKBDAO().kbCategorySync(categories);

        dropDisabledCategoryArticles(allCategories, categories);
    }

    //Recursively flatten categories, keeping those that have articles in themselves or their children
    private ArrayList<DeskCategoryResponse> addChildrenCategories(List<DeskCategoryResponse> categories, ArrayList<DeskCategoryResponse> finalList) {
        for (DeskCategoryResponse category : categories) {
            // A category with children is judged by the total from getNestedArticlesCount; a leaf
            // uses its own count.
            int articlesCount = category.getArticlesCount();
            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                articlesCount = getNestedArticlesCount(category.getCategoryName(), category.getChildCategoryList(), category.getArticlesCount());
            }

            // A total of zero or less drops the category, e.g. a leaf with 0 articles is left out.
            if (articlesCount > 0) {
                finalList.add(category);
            }

            // Children are visited even when their parent was skipped, so a child with articles is
            // still kept.
            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                addChildrenCategories(category.getChildCategoryList(), finalList);
            }
        }

        return finalList;
    }

    //Compare kb categories from the response with the local db; articles of categories missing in the response are deleted.
    public void dropDisabledCategoryArticles(List<DeskCategoryResponse> allCategories, List<DeskCategoryResponse> kbCategories) {
        ArrayList<DeskCategoryResponse> disabledCategories = new ArrayList<>();
        // Each stored category is matched by categoryId against the new list with a nested scan,
        // costing stored times new comparisons.
        for (DeskCategoryResponse allCategory : allCategories) {
            boolean disabled = true;
            for (int index = 0; index < kbCategories.size(); index++) {
                long id = kbCategories.get(index).getCategoryId();
                if (allCategory.getCategoryId() == id) {
                    disabled = false;
                    break;
                }
            }

            if (disabled) {
                disabledCategories.add(allCategory);
            }
        }
        // Because the new list is the filtered one, a category that now counts no articles is
        // treated like a removed one and its stored articles are deleted. Example: stored ids 1,
        // 2, 3 and new ids 1, 3 delete the articles of category 2.
        for (DeskCategoryResponse disabledCategory : disabledCategories) {
            deskKBArticleDAO().deleteKBArticles(disabledCategory.getCategoryId());
        }
    }


    public int updateKBArticle(DeskSolutionResponse item) {
        // A stored article is updated in place using its row id and the DAO's update result is
        // returned; otherwise the item is inserted and 0 is returned.
        DeskSolutionResponse env = deskKBArticleDAO().getKBArticle(item.getId());

        if (env != null) {
            item.setRowId(env.getRowId());
            return deskKBArticleDAO().updateKBArticle(item);
        } else {
            deskKBArticleDAO().insertKBArticle(item);
            return 0;
        }
    }

    public HashMap getCategoryAndSolutionList(long articleId) {
        // Both lookups use articleId as the key. A key is put in the map only when its list is
        // non-empty, so callers see a missing key rather than an empty list when nothing matches.
        List<DeskCategoryResponse> subCategories = deskKBDAO().getKBCategories(articleId);
        List<DeskSolutionResponse> solutions = deskKBArticleDAO().getKBArticles(articleId);

        HashMap categorySolutionMap = new HashMap();
        if (subCategories != null && subCategories.size() > 0) {
            categorySolutionMap.put("categoryList", subCategories);
        }

        if (solutions != null && solutions.size() > 0) {
            categorySolutionMap.put("solutionList", solutions);
        }

        return categorySolutionMap;
    }

    public HashMap searchSuggestion(String serachText, boolean parentCategorySearch) {
        HashMap searchedList = new HashMap();
        // Surrounding the text with % turns each LIKE query below, search history included, into a
        // substring match; % or _ typed by the user also act as wildcards.
        serachText = "%" + serachText + "%";
        List<DeskSolutionResponse> solutions = deskKBArticleDAO().searchArticles(serachText);
        List<DeskSearchHistoryEntity> suggestionList = deskSearchHistoryDAO().searchSearchHistory(serachText);
        // Category matches are looked up only for a parent-category search; like the other keys,
        // categoryList and subcategoryList are present only when non-empty.
        if (parentCategorySearch) {
            List<DeskCategoryResponse> subCategories = deskKBDAO().searchKBParentCategories(serachText);
            List<DeskCategoryResponse> childCategories = deskKBDAO().searchKBChildCategories(serachText);
            if (subCategories != null && !subCategories.isEmpty()) {
                searchedList.put("categoryList", subCategories);
            }
            if (childCategories != null && !childCategories.isEmpty()) {
                searchedList.put("subcategoryList", childCategories);
            }
        }
        if (suggestionList != null && !suggestionList.isEmpty()) {
            searchedList.put("suggestList", suggestionList);
        }
        if (solutions != null && !solutions.isEmpty()) {
            searchedList.put("solutionList", solutions);
        }
        return searchedList;
    }

    public HashMap getRelatedArticles(String[] keywords, long id) {
        HashMap relatedArticles = new HashMap();
        List<DeskSolutionResponse> solutionList = new ArrayList<>();
        // A null or empty array skips the query and yields an empty map.
        if (keywords != null && keywords.length > 0) {
            for (int i = 0; i < keywords.length; i++) {
                // Single quotes are stripped and each keyword is padded with % for substring
                // matching; this rewrites the caller's array in place.
                keywords[i] = "%" + keywords[i].replace("'", "") + "%";
            }
            // The keyword count picks the DAO overload; with five or more only the first five are
            // used and the rest are ignored.
            switch (keywords.length) {
                case 1:
                    solutionList = deskKBArticleDAO().getRelatedArticles(id, keywords[0]);
                    break;
                case 2:
                    solutionList = deskKBArticleDAO().getRelatedArticles(id, keywords[0], keywords[1]);
                    break;

                case 3:
                    solutionList = deskKBArticleDAO().getRelatedArticles(id, keywords[0], keywords[1], keywords[2]);
                    break;

                case 4:
                    solutionList = deskKBArticleDAO().getRelatedArticles(id, keywords[0], keywords[1], keywords[2], keywords[3]);
                    break;

                default:
                    solutionList = deskKBArticleDAO().getRelatedArticles(id, keywords[0], keywords[1], keywords[2], keywords[3], keywords[4]);
                    break;
            }
        }

        if (solutionList != null && !solutionList.isEmpty()) {
            relatedArticles.put("solutionList", solutionList);
        }
        return relatedArticles;
    }

    //Get parent category Id
    public long getParentCategId(long id) {
        // Walks up one parent per call until the DAO reports a parent id of zero or less, then
        // returns the last id reached; e.g. 7 whose parent is 3, whose parent is 0, returns 3.
        long parentId = deskKBDAO().getParentCategId(id);
        if (parentId <= 0) {
            return id;
        } else {
            return getParentCategId(parentId);
        }
    }

    //Recursively sum the articles count of child categories with it's parent
    private int getNestedArticlesCount(String fromString, List<DeskCategoryResponse> categoryList, int articlesCount) {
        // Adds each child's count to the running total, recursing for children that have children
        // of their own. Example with leaf children only: a parent with 2 articles and leaves with
        // 3 and 4 gives 9.
        for (DeskCategoryResponse category : categoryList) {
            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                int count = getNestedArticlesCount(category.getCategoryName(), category.getChildCategoryList(), category.getArticlesCount());
                articlesCount = articlesCount + count + category.getArticlesCount();
            } else {
                articlesCount = articlesCount + category.getArticlesCount();
            }
        }

        return articlesCount;
    }

    public void updateCommunityCategoryIsFollowing(long communtiyID, boolean isFollowing) {
        // The community category must already be stored, since the fetched row is changed
        // directly.
        DeskCommunityResponse item = deskCommunityCategoryDAO().getCommunityCategory(communtiyID);
        item.setIsFollowing(isFollowing);
        deskCommunityCategoryDAO().updateCategory(item);
    }

    public void deleteAllData() {
        // Clears the KB, community, ticket, thread, comment, search history and attachment tables
        // in separate calls, so a failure midway leaves the earlier tables already cleared;
        // Departments is not touched.
        deskKBDAO().deleteKBCategories();
        deskKBArticleDAO().deleteKBArticles();
        deskCommunityCategoryDAO().deleteCommunityCategories();
        deskTicketDAO().deleteTicketsList();
        deskTicketThreadDAO().deleteTicketThreads();
        deskTicketCommentDAO().deleteTicketComments();
        deskSearchHistoryDAO().deleteSearchHistory();
        deskArticleAttachmentsDAO().deleteArticleAttachments();
    }

    //Recursively flatten community categories, setting each one's sub forum count
    private ArrayList<DeskCommunityResponse> addCommunityChildrenCategories(List<DeskCommunityResponse> categories, ArrayList<DeskCommunityResponse> finalList) {
        for (DeskCommunityResponse category : categories) {
            // subForumCount counts direct children only: three children, one of which has two of
            // its own, gives 3, and a null child list gives 0.
            int articlesCount = category.getChildCategoryList() != null ? category.getChildCategoryList().size() : 0;
            category.setSubForumCount(articlesCount);

            // Unlike addChildrenCategories, every category is kept whatever its counts.
            finalList.add(category);

            if (category.getChildCategoryList() != null && !category.getChildCategoryList().isEmpty()) {
                addCommunityChildrenCategories(category.getChildCategoryList(), finalList);
            }

        }
        return finalList;
    }

    public void updateArticleVoteCount(long id, boolean isLiked) {
        // The article must already be stored. The stored like or dislike count rises by one, then
        // voteCount is reused as the marker saved in likeOrDislike: 1 for a like, 2 for a dislike.
        // Example: likeCount 4 with isLiked true stores 5 and marker 1.
        DeskSolutionResponse solution = deskKBArticleDAO().getKBArticle(id);
        int voteCount = 0;
        if (isLiked) {
            voteCount = solution.getLikeCount();
            solution.setLikeCount(++voteCount);
            voteCount = 1;
        } else {
            voteCount = solution.getDislikeCount();
            solution.setDislikeCount(++voteCount);
            voteCount = 2;
        }
        solution.setLikeOrDislike(voteCount);

        deskKBArticleDAO().updateKBArticle(solution);
    }
}
