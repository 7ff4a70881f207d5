package com.zoho.deskportalsdk.android.localdata;

import b.t.f_2;
import b.t.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class with nine tables, each served by a DAO that is built lazily on first
 * request. The table names, column lists and index lists appear three times: in the CREATE
 * statements, the DROP statements and the validation block. They also appear in clearAllTables and
 * the invalidation tracker. All five must be kept in step.
 */
public class DeskPortalSDKDatabase_Impl extends DeskPortalSDKDatabase {
  /**
   * Every DAO field is volatile so the unsynchronized null check in its accessor sees a fully
   * built instance once another thread has published it.
   */
  private volatile DeskKBCategoryDAO _deskKBCategoryDAO;

  private volatile DeskKBArticleDAO _deskKBArticleDAO;

  private volatile DeskCommunityCategoryDAO _deskCommunityCategoryDAO;

  private volatile DeskTicketDAO _deskTicketDAO;

  private volatile DeskTicketThreadDAO _deskTicketThreadDAO;

  private volatile DeskTicketCommentDAO _deskTicketCommentDAO;

  private volatile DeskSearchHistoryDAO _deskSearchHistoryDAO;

  private volatile DeskArticleAttachmentsDAO _deskArticleAttachmentsDAO;

  private volatile DeskDepartmentDAO _deskDepartmentDAO;

  @Override
  public void clearAllTables() {
    // The superclass thread check runs before any statement is issued, so a rejected call never
    // leaves a half-cleared database.
    super.assertNotMainThread();
    final b.u.a.b_2 _db = super.getOpenHelper().a();
    try {
      // All nine deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls every table back, so the tables are
      // cleared all together or not at all.
      super.beginTransaction();
      // Rows are deleted rather than tables dropped, so the schema, the unique indexes and the
      // master table row survive a clear.
      _db.b("DELETE FROM `" + "KBCategoryDetails" + "`");
      _db.b("DELETE FROM `" + "SolutionDetails" + "`");
      _db.b("DELETE FROM `" + "DeskCommunityCategory" + "`");
      _db.b("DELETE FROM `" + "DeskTickets" + "`");
      _db.b("DELETE FROM `" + "DeskTicketThread" + "`");
      _db.b("DELETE FROM `" + "DeskTicketComment" + "`");
      _db.b("DELETE FROM `" + "SearchHistory" + "`");
      _db.b("DELETE FROM `" + "ArticleAttachments" + "`");
      _db.b("DELETE FROM `" + "Departments" + "`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint and VACUUM because SQLite refuses VACUUM
      // inside an open transaction. These steps sit in finally, so they run even when a delete
      // fails and the transaction rolls back.
      super.endTransaction();
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.t()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back; it runs only
        // when the check above is false.
        _db.b("VACUUM");
      }
    }
  }

  @Override
  protected b.t.d_2 createInvalidationTracker() {
    // These names must match the tables created below exactly. A table left out of this list is
    // not among those handed to the tracker.
    return new b.t.d_2(this, "KBCategoryDetails","SolutionDetails","DeskCommunityCategory","DeskTickets","DeskTicketThread","DeskTicketComment","SearchHistory","ArticleAttachments","Departments");
  }

  @Override
  protected b.u.a.c_2 createOpenHelper(b.t.a_2 configuration) {
    // The first string after this callback is the same literal written into room_master_table
    // below; the two must stay identical.
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(4) {
      @Override
      public void createAllTables(b.u.a.b_2 _db) {
        // Tables use IF NOT EXISTS, but the CREATE INDEX statements do not, so running this method
        // on a database that already has the indexes fails. It is meant for an empty database
        // only.
        _db.b("CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `parentCategoryId` INTEGER NOT NULL, `title` TEXT, `level` INTEGER NOT NULL, `departmentId` INTEGER NOT NULL, `articlesCount` INTEGER NOT NULL, `logoUrl` TEXT, `description` TEXT)");
        // Each unique index means a second row with the same key value fails to insert unless the
        // insert resolves the conflict. Here the key is categoryId; likewise solutionId, threadId,
        // commentId, ticketId, value and attachmentId in the tables that follow.
        _db.b("CREATE UNIQUE INDEX `index_KBCategoryDetails_categoryId` ON `KBCategoryDetails` (`categoryId`)");
        _db.b("CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` INTEGER NOT NULL, `solutionTitle` TEXT, `categoryId` INTEGER NOT NULL, `createdId` INTEGER NOT NULL, `createdName` TEXT, `createdTimeInMillis` INTEGER NOT NULL, `modifiedTimeInMillis` INTEGER NOT NULL, `likeOrDislike` INTEGER NOT NULL)");
        _db.b("CREATE UNIQUE INDEX `index_SolutionDetails_solutionId` ON `SolutionDetails` (`solutionId`)");
        _db.b("CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoUrl` TEXT, `lock` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `postCount` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL)");
        _db.b("CREATE UNIQUE INDEX `index_DeskCommunityCategory_categoryId` ON `DeskCommunityCategory` (`categoryId`)");
        // Almost every DeskTickets column, including ticketId, is nullable TEXT. In SQLite a
        // unique index still admits any number of rows whose ticketId is NULL.
        _db.b("CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketnumber` TEXT, `modifiedTime` TEXT, `subject` TEXT, `dueDate` TEXT, `departmentId` TEXT, `channel` TEXT, `threadCount` TEXT, `priority` TEXT, `assigneeId` TEXT, `closedTime` TEXT, `commentCount` TEXT, `createdTime` TEXT, `ticketId` TEXT, `status` TEXT, `responseDueDate` TEXT, `phone` TEXT, `resolution` TEXT, `productId` TEXT, `contactId` TEXT, `email` TEXT, `classification` TEXT, `descriptionData` TEXT, `category` TEXT, `creatorName` TEXT, `creatorPhotoURL` TEXT, `assigneeName` TEXT, `assigneephotoURL` TEXT, `modifiedByUserID` INTEGER NOT NULL, `modifiedByUsername` TEXT, `modifiedByUserphotoURL` TEXT)");
        _db.b("CREATE UNIQUE INDEX `index_DeskTickets_ticketId` ON `DeskTickets` (`ticketId`)");
        _db.b("CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` INTEGER NOT NULL, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT, `isShowing` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL)");
        _db.b("CREATE UNIQUE INDEX `index_DeskTicketThread_threadId` ON `DeskTicketThread` (`threadId`)");
        _db.b("CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` INTEGER NOT NULL, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT)");
        _db.b("CREATE UNIQUE INDEX `index_DeskTicketComment_commentId` ON `DeskTicketComment` (`commentId`)");
        // SearchHistory has a unique index on value, so the same search text can be stored only
        // once; `time` is free text with no constraint.
        _db.b("CREATE TABLE IF NOT EXISTS `SearchHistory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT, `time` TEXT)");
        _db.b("CREATE UNIQUE INDEX `index_SearchHistory_value` ON `SearchHistory` (`value`)");
        _db.b("CREATE TABLE IF NOT EXISTS `ArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `name` TEXT, `attachmentId` TEXT, `articleId` INTEGER NOT NULL)");
        _db.b("CREATE UNIQUE INDEX `index_ArticleAttachments_attachmentId` ON `ArticleAttachments` (`attachmentId`)");
        // Departments is the only table with no index. departmentId here is not unique, and the
        // validation block expects zero indices for it.
        _db.b("CREATE TABLE IF NOT EXISTS `Departments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photoURL` TEXT, `portalName` TEXT, `name` TEXT, `description` TEXT, `departmentId` INTEGER NOT NULL)");
        // The master table is created last and is not part of dropAllTables, so it outlives a drop
        // of the data tables.
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row however often this runs.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"912913a12f59ad284dcf5d9755bec598\")");
      }

      @Override
      public void dropAllTables(b.u.a.b_2 _db) {
        // Drop order is free because no table declares a foreign key; every foreign key set in the
        // validation block is empty.
        _db.b("DROP TABLE IF EXISTS `KBCategoryDetails`");
        _db.b("DROP TABLE IF EXISTS `SolutionDetails`");
        _db.b("DROP TABLE IF EXISTS `DeskCommunityCategory`");
        _db.b("DROP TABLE IF EXISTS `DeskTickets`");
        _db.b("DROP TABLE IF EXISTS `DeskTicketThread`");
        _db.b("DROP TABLE IF EXISTS `DeskTicketComment`");
        _db.b("DROP TABLE IF EXISTS `SearchHistory`");
        _db.b("DROP TABLE IF EXISTS `ArticleAttachments`");
        _db.b("DROP TABLE IF EXISTS `Departments`");
      }

      @Override
      protected void onCreate(b.u.a.b_2 _db) {
        // mCallbacks may be null when none were registered. The loop indexes with a cached size
        // rather than an iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(b.u.a.b_2 _db) {
        // mDatabase is assigned before the tracker is set up and before the callbacks run, so
        // anything they call through this database sees the open handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void validateMigration(b.u.a.b_2 _db) {
        // For each table an expected description is built and compared with the one read from the
        // opened database. Any difference in columns, nullability, foreign keys or indices throws
        // IllegalStateException with both printed. The map's initial size is the column count,
        // here 9, matching the nine columns in the KBCategoryDetails CREATE statement.
        final HashMap<String, b.t.l.a_2.a_3> _columnsKBCategoryDetails = new HashMap<String, b.t.l.a_2.a_3>(9);
        // The boolean is true exactly where the CREATE statement says NOT NULL. The trailing 1
        // appears only on the `_id` primary key column and 0 on all others.
        _columnsKBCategoryDetails.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsKBCategoryDetails.put("categoryId", new b.t.l.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("parentCategoryId", new b.t.l.a_2.a_3("parentCategoryId", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("title", new b.t.l.a_2.a_3("title", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("level", new b.t.l.a_2.a_3("level", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("departmentId", new b.t.l.a_2.a_3("departmentId", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("articlesCount", new b.t.l.a_2.a_3("articlesCount", "INTEGER", true, 0));
        _columnsKBCategoryDetails.put("logoUrl", new b.t.l.a_2.a_3("logoUrl", "TEXT", false, 0));
        _columnsKBCategoryDetails.put("description", new b.t.l.a_2.a_3("description", "TEXT", false, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysKBCategoryDetails = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesKBCategoryDetails = new HashSet<b.t.l.a_2.d_2>(1);
        // Index entries must repeat the name, the uniqueness and the column list of the CREATE
        // INDEX statement; renaming an index in one place only makes validation fail.
        _indicesKBCategoryDetails.add(new b.t.l.a_2.d_2("index_KBCategoryDetails_categoryId", true, Arrays.asList("categoryId")));
        final b.t.l.a_2 _infoKBCategoryDetails = new b.t.l.a_2("KBCategoryDetails", _columnsKBCategoryDetails, _foreignKeysKBCategoryDetails, _indicesKBCategoryDetails);
        final b.t.l.a_2 _existingKBCategoryDetails = b.t.l.a_2.a(_db, "KBCategoryDetails");
        if (! _infoKBCategoryDetails.equals(_existingKBCategoryDetails)) {
          // The class named in the message is only text for the error. Comparison goes by the
          // table name passed above.
          throw new IllegalStateException("Migration didn't properly handle KBCategoryDetails(com.zoho.deskportalsdk.android.network.DeskCategoryResponse).\n"
                  + " Expected:\n" + _infoKBCategoryDetails + "\n"
                  + " Found:\n" + _existingKBCategoryDetails);
        }
        // Fifteen columns, matching the SolutionDetails CREATE statement.
        final HashMap<String, b.t.l.a_2.a_3> _columnsSolutionDetails = new HashMap<String, b.t.l.a_2.a_3>(15);
        _columnsSolutionDetails.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsSolutionDetails.put("modifiedTime", new b.t.l.a_2.a_3("modifiedTime", "TEXT", false, 0));
        _columnsSolutionDetails.put("solution", new b.t.l.a_2.a_3("solution", "TEXT", false, 0));
        _columnsSolutionDetails.put("summary", new b.t.l.a_2.a_3("summary", "TEXT", false, 0));
        _columnsSolutionDetails.put("disLikeVotes", new b.t.l.a_2.a_3("disLikeVotes", "INTEGER", true, 0));
        _columnsSolutionDetails.put("createdTime", new b.t.l.a_2.a_3("createdTime", "TEXT", false, 0));
        _columnsSolutionDetails.put("likeVotes", new b.t.l.a_2.a_3("likeVotes", "INTEGER", true, 0));
        _columnsSolutionDetails.put("solutionId", new b.t.l.a_2.a_3("solutionId", "INTEGER", true, 0));
        _columnsSolutionDetails.put("solutionTitle", new b.t.l.a_2.a_3("solutionTitle", "TEXT", false, 0));
        _columnsSolutionDetails.put("categoryId", new b.t.l.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsSolutionDetails.put("createdId", new b.t.l.a_2.a_3("createdId", "INTEGER", true, 0));
        _columnsSolutionDetails.put("createdName", new b.t.l.a_2.a_3("createdName", "TEXT", false, 0));
        _columnsSolutionDetails.put("createdTimeInMillis", new b.t.l.a_2.a_3("createdTimeInMillis", "INTEGER", true, 0));
        _columnsSolutionDetails.put("modifiedTimeInMillis", new b.t.l.a_2.a_3("modifiedTimeInMillis", "INTEGER", true, 0));
        _columnsSolutionDetails.put("likeOrDislike", new b.t.l.a_2.a_3("likeOrDislike", "INTEGER", true, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysSolutionDetails = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesSolutionDetails = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesSolutionDetails.add(new b.t.l.a_2.d_2("index_SolutionDetails_solutionId", true, Arrays.asList("solutionId")));
        final b.t.l.a_2 _infoSolutionDetails = new b.t.l.a_2("SolutionDetails", _columnsSolutionDetails, _foreignKeysSolutionDetails, _indicesSolutionDetails);
        final b.t.l.a_2 _existingSolutionDetails = b.t.l.a_2.a(_db, "SolutionDetails");
        if (! _infoSolutionDetails.equals(_existingSolutionDetails)) {
          throw new IllegalStateException("Migration didn't properly handle SolutionDetails(com.zoho.deskportalsdk.android.network.DeskSolutionResponse).\n"
                  + " Expected:\n" + _infoSolutionDetails + "\n"
                  + " Found:\n" + _existingSolutionDetails);
        }
        final HashMap<String, b.t.l.a_2.a_3> _columnsDeskCommunityCategory = new HashMap<String, b.t.l.a_2.a_3>(11);
        _columnsDeskCommunityCategory.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsDeskCommunityCategory.put("photoUrl", new b.t.l.a_2.a_3("photoUrl", "TEXT", false, 0));
        _columnsDeskCommunityCategory.put("lock", new b.t.l.a_2.a_3("lock", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("name", new b.t.l.a_2.a_3("name", "TEXT", false, 0));
        _columnsDeskCommunityCategory.put("desc", new b.t.l.a_2.a_3("desc", "TEXT", false, 0));
        _columnsDeskCommunityCategory.put("postCount", new b.t.l.a_2.a_3("postCount", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("parentId", new b.t.l.a_2.a_3("parentId", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("categoryId", new b.t.l.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("commentCount", new b.t.l.a_2.a_3("commentCount", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("forumCount", new b.t.l.a_2.a_3("forumCount", "INTEGER", true, 0));
        _columnsDeskCommunityCategory.put("isFollowing", new b.t.l.a_2.a_3("isFollowing", "INTEGER", true, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysDeskCommunityCategory = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesDeskCommunityCategory = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesDeskCommunityCategory.add(new b.t.l.a_2.d_2("index_DeskCommunityCategory_categoryId", true, Arrays.asList("categoryId")));
        final b.t.l.a_2 _infoDeskCommunityCategory = new b.t.l.a_2("DeskCommunityCategory", _columnsDeskCommunityCategory, _foreignKeysDeskCommunityCategory, _indicesDeskCommunityCategory);
        final b.t.l.a_2 _existingDeskCommunityCategory = b.t.l.a_2.a(_db, "DeskCommunityCategory");
        if (! _infoDeskCommunityCategory.equals(_existingDeskCommunityCategory)) {
          throw new IllegalStateException("Migration didn't properly handle DeskCommunityCategory(com.zoho.deskportalsdk.android.network.DeskCommunityResponse).\n"
                  + " Expected:\n" + _infoDeskCommunityCategory + "\n"
                  + " Found:\n" + _existingDeskCommunityCategory);
        }
        // Thirty-one columns. modifiedByUserID is the only NOT NULL column besides `_id`, and its
        // descriptor is the only one other than `_id` whose boolean is true.
        final HashMap<String, b.t.l.a_2.a_3> _columnsDeskTickets = new HashMap<String, b.t.l.a_2.a_3>(31);
        _columnsDeskTickets.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsDeskTickets.put("ticketnumber", new b.t.l.a_2.a_3("ticketnumber", "TEXT", false, 0));
        _columnsDeskTickets.put("modifiedTime", new b.t.l.a_2.a_3("modifiedTime", "TEXT", false, 0));
        _columnsDeskTickets.put("subject", new b.t.l.a_2.a_3("subject", "TEXT", false, 0));
        _columnsDeskTickets.put("dueDate", new b.t.l.a_2.a_3("dueDate", "TEXT", false, 0));
        _columnsDeskTickets.put("departmentId", new b.t.l.a_2.a_3("departmentId", "TEXT", false, 0));
        _columnsDeskTickets.put("channel", new b.t.l.a_2.a_3("channel", "TEXT", false, 0));
        _columnsDeskTickets.put("threadCount", new b.t.l.a_2.a_3("threadCount", "TEXT", false, 0));
        _columnsDeskTickets.put("priority", new b.t.l.a_2.a_3("priority", "TEXT", false, 0));
        _columnsDeskTickets.put("assigneeId", new b.t.l.a_2.a_3("assigneeId", "TEXT", false, 0));
        _columnsDeskTickets.put("closedTime", new b.t.l.a_2.a_3("closedTime", "TEXT", false, 0));
        _columnsDeskTickets.put("commentCount", new b.t.l.a_2.a_3("commentCount", "TEXT", false, 0));
        _columnsDeskTickets.put("createdTime", new b.t.l.a_2.a_3("createdTime", "TEXT", false, 0));
        _columnsDeskTickets.put("ticketId", new b.t.l.a_2.a_3("ticketId", "TEXT", false, 0));
        _columnsDeskTickets.put("status", new b.t.l.a_2.a_3("status", "TEXT", false, 0));
        _columnsDeskTickets.put("responseDueDate", new b.t.l.a_2.a_3("responseDueDate", "TEXT", false, 0));
        _columnsDeskTickets.put("phone", new b.t.l.a_2.a_3("phone", "TEXT", false, 0));
        _columnsDeskTickets.put("resolution", new b.t.l.a_2.a_3("resolution", "TEXT", false, 0));
        _columnsDeskTickets.put("productId", new b.t.l.a_2.a_3("productId", "TEXT", false, 0));
        _columnsDeskTickets.put("contactId", new b.t.l.a_2.a_3("contactId", "TEXT", false, 0));
        _columnsDeskTickets.put("email", new b.t.l.a_2.a_3("email", "TEXT", false, 0));
        _columnsDeskTickets.put("classification", new b.t.l.a_2.a_3("classification", "TEXT", false, 0));
        _columnsDeskTickets.put("descriptionData", new b.t.l.a_2.a_3("descriptionData", "TEXT", false, 0));
        _columnsDeskTickets.put("category", new b.t.l.a_2.a_3("category", "TEXT", false, 0));
        _columnsDeskTickets.put("creatorName", new b.t.l.a_2.a_3("creatorName", "TEXT", false, 0));
        _columnsDeskTickets.put("creatorPhotoURL", new b.t.l.a_2.a_3("creatorPhotoURL", "TEXT", false, 0));
        _columnsDeskTickets.put("assigneeName", new b.t.l.a_2.a_3("assigneeName", "TEXT", false, 0));
        _columnsDeskTickets.put("assigneephotoURL", new b.t.l.a_2.a_3("assigneephotoURL", "TEXT", false, 0));
        _columnsDeskTickets.put("modifiedByUserID", new b.t.l.a_2.a_3("modifiedByUserID", "INTEGER", true, 0));
        _columnsDeskTickets.put("modifiedByUsername", new b.t.l.a_2.a_3("modifiedByUsername", "TEXT", false, 0));
        _columnsDeskTickets.put("modifiedByUserphotoURL", new b.t.l.a_2.a_3("modifiedByUserphotoURL", "TEXT", false, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysDeskTickets = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesDeskTickets = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesDeskTickets.add(new b.t.l.a_2.d_2("index_DeskTickets_ticketId", true, Arrays.asList("ticketId")));
        final b.t.l.a_2 _infoDeskTickets = new b.t.l.a_2("DeskTickets", _columnsDeskTickets, _foreignKeysDeskTickets, _indicesDeskTickets);
        final b.t.l.a_2 _existingDeskTickets = b.t.l.a_2.a(_db, "DeskTickets");
        if (! _infoDeskTickets.equals(_existingDeskTickets)) {
          throw new IllegalStateException("Migration didn't properly handle DeskTickets(com.zoho.deskportalsdk.android.network.DeskTicketResponse).\n"
                  + " Expected:\n" + _infoDeskTickets + "\n"
                  + " Found:\n" + _existingDeskTickets);
        }
        // Eighteen columns. ticketId here is NOT NULL INTEGER, while in DeskTickets it is nullable
        // TEXT; each descriptor must match its own table's SQL.
        final HashMap<String, b.t.l.a_2.a_3> _columnsDeskTicketThread = new HashMap<String, b.t.l.a_2.a_3>(18);
        _columnsDeskTicketThread.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsDeskTicketThread.put("threadId", new b.t.l.a_2.a_3("threadId", "TEXT", false, 0));
        _columnsDeskTicketThread.put("summary", new b.t.l.a_2.a_3("summary", "TEXT", false, 0));
        _columnsDeskTicketThread.put("isDraft", new b.t.l.a_2.a_3("isDraft", "INTEGER", true, 0));
        _columnsDeskTicketThread.put("createdTime", new b.t.l.a_2.a_3("createdTime", "TEXT", false, 0));
        _columnsDeskTicketThread.put("direction", new b.t.l.a_2.a_3("direction", "TEXT", false, 0));
        _columnsDeskTicketThread.put("responderId", new b.t.l.a_2.a_3("responderId", "TEXT", false, 0));
        _columnsDeskTicketThread.put("channel", new b.t.l.a_2.a_3("channel", "TEXT", false, 0));
        _columnsDeskTicketThread.put("content", new b.t.l.a_2.a_3("content", "TEXT", false, 0));
        _columnsDeskTicketThread.put("ticketId", new b.t.l.a_2.a_3("ticketId", "INTEGER", true, 0));
        _columnsDeskTicketThread.put("fromEmail", new b.t.l.a_2.a_3("fromEmail", "TEXT", false, 0));
        _columnsDeskTicketThread.put("hasAttach", new b.t.l.a_2.a_3("hasAttach", "INTEGER", true, 0));
        _columnsDeskTicketThread.put("responderName", new b.t.l.a_2.a_3("responderName", "TEXT", false, 0));
        _columnsDeskTicketThread.put("responderPhotoURL", new b.t.l.a_2.a_3("responderPhotoURL", "TEXT", false, 0));
        _columnsDeskTicketThread.put("type", new b.t.l.a_2.a_3("type", "TEXT", false, 0));
        _columnsDeskTicketThread.put("attachment", new b.t.l.a_2.a_3("attachment", "TEXT", false, 0));
        _columnsDeskTicketThread.put("isShowing", new b.t.l.a_2.a_3("isShowing", "INTEGER", true, 0));
        _columnsDeskTicketThread.put("isLoaded", new b.t.l.a_2.a_3("isLoaded", "INTEGER", true, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysDeskTicketThread = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesDeskTicketThread = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesDeskTicketThread.add(new b.t.l.a_2.d_2("index_DeskTicketThread_threadId", true, Arrays.asList("threadId")));
        final b.t.l.a_2 _infoDeskTicketThread = new b.t.l.a_2("DeskTicketThread", _columnsDeskTicketThread, _foreignKeysDeskTicketThread, _indicesDeskTicketThread);
        final b.t.l.a_2 _existingDeskTicketThread = b.t.l.a_2.a(_db, "DeskTicketThread");
        if (! _infoDeskTicketThread.equals(_existingDeskTicketThread)) {
          throw new IllegalStateException("Migration didn't properly handle DeskTicketThread(com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse).\n"
                  + " Expected:\n" + _infoDeskTicketThread + "\n"
                  + " Found:\n" + _existingDeskTicketThread);
        }
        final HashMap<String, b.t.l.a_2.a_3> _columnsDeskTicketComment = new HashMap<String, b.t.l.a_2.a_3>(12);
        _columnsDeskTicketComment.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsDeskTicketComment.put("commenterId", new b.t.l.a_2.a_3("commenterId", "TEXT", false, 0));
        _columnsDeskTicketComment.put("content", new b.t.l.a_2.a_3("content", "TEXT", false, 0));
        _columnsDeskTicketComment.put("commentId", new b.t.l.a_2.a_3("commentId", "TEXT", false, 0));
        _columnsDeskTicketComment.put("commentedTime", new b.t.l.a_2.a_3("commentedTime", "TEXT", false, 0));
        _columnsDeskTicketComment.put("direction", new b.t.l.a_2.a_3("direction", "TEXT", false, 0));
        _columnsDeskTicketComment.put("modifiedTime", new b.t.l.a_2.a_3("modifiedTime", "TEXT", false, 0));
        _columnsDeskTicketComment.put("type", new b.t.l.a_2.a_3("type", "TEXT", false, 0));
        _columnsDeskTicketComment.put("ticketId", new b.t.l.a_2.a_3("ticketId", "INTEGER", true, 0));
        _columnsDeskTicketComment.put("commenterName", new b.t.l.a_2.a_3("commenterName", "TEXT", false, 0));
        _columnsDeskTicketComment.put("commenterPhotoURL", new b.t.l.a_2.a_3("commenterPhotoURL", "TEXT", false, 0));
        _columnsDeskTicketComment.put("attachment", new b.t.l.a_2.a_3("attachment", "TEXT", false, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysDeskTicketComment = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesDeskTicketComment = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesDeskTicketComment.add(new b.t.l.a_2.d_2("index_DeskTicketComment_commentId", true, Arrays.asList("commentId")));
        final b.t.l.a_2 _infoDeskTicketComment = new b.t.l.a_2("DeskTicketComment", _columnsDeskTicketComment, _foreignKeysDeskTicketComment, _indicesDeskTicketComment);
        final b.t.l.a_2 _existingDeskTicketComment = b.t.l.a_2.a(_db, "DeskTicketComment");
        if (! _infoDeskTicketComment.equals(_existingDeskTicketComment)) {
          throw new IllegalStateException("Migration didn't properly handle DeskTicketComment(com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse).\n"
                  + " Expected:\n" + _infoDeskTicketComment + "\n"
                  + " Found:\n" + _existingDeskTicketComment);
        }
        // Three columns; both value and time are nullable TEXT.
        final HashMap<String, b.t.l.a_2.a_3> _columnsSearchHistory = new HashMap<String, b.t.l.a_2.a_3>(3);
        _columnsSearchHistory.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsSearchHistory.put("value", new b.t.l.a_2.a_3("value", "TEXT", false, 0));
        _columnsSearchHistory.put("time", new b.t.l.a_2.a_3("time", "TEXT", false, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysSearchHistory = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesSearchHistory = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesSearchHistory.add(new b.t.l.a_2.d_2("index_SearchHistory_value", true, Arrays.asList("value")));
        final b.t.l.a_2 _infoSearchHistory = new b.t.l.a_2("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final b.t.l.a_2 _existingSearchHistory = b.t.l.a_2.a(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistory(com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, b.t.l.a_2.a_3> _columnsArticleAttachments = new HashMap<String, b.t.l.a_2.a_3>(5);
        _columnsArticleAttachments.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsArticleAttachments.put("size", new b.t.l.a_2.a_3("size", "INTEGER", true, 0));
        _columnsArticleAttachments.put("name", new b.t.l.a_2.a_3("name", "TEXT", false, 0));
        _columnsArticleAttachments.put("attachmentId", new b.t.l.a_2.a_3("attachmentId", "TEXT", false, 0));
        _columnsArticleAttachments.put("articleId", new b.t.l.a_2.a_3("articleId", "INTEGER", true, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysArticleAttachments = new HashSet<b.t.l.a_2.b_2>(0);
        final HashSet<b.t.l.a_2.d_2> _indicesArticleAttachments = new HashSet<b.t.l.a_2.d_2>(1);
        _indicesArticleAttachments.add(new b.t.l.a_2.d_2("index_ArticleAttachments_attachmentId", true, Arrays.asList("attachmentId")));
        final b.t.l.a_2 _infoArticleAttachments = new b.t.l.a_2("ArticleAttachments", _columnsArticleAttachments, _foreignKeysArticleAttachments, _indicesArticleAttachments);
        final b.t.l.a_2 _existingArticleAttachments = b.t.l.a_2.a(_db, "ArticleAttachments");
        if (! _infoArticleAttachments.equals(_existingArticleAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle ArticleAttachments(com.zoho.deskportalsdk.android.network.DeskAttachmentResponse).\n"
                  + " Expected:\n" + _infoArticleAttachments + "\n"
                  + " Found:\n" + _existingArticleAttachments);
        }
        final HashMap<String, b.t.l.a_2.a_3> _columnsDepartments = new HashMap<String, b.t.l.a_2.a_3>(6);
        _columnsDepartments.put("_id", new b.t.l.a_2.a_3("_id", "INTEGER", true, 1));
        _columnsDepartments.put("photoURL", new b.t.l.a_2.a_3("photoURL", "TEXT", false, 0));
        _columnsDepartments.put("portalName", new b.t.l.a_2.a_3("portalName", "TEXT", false, 0));
        _columnsDepartments.put("name", new b.t.l.a_2.a_3("name", "TEXT", false, 0));
        _columnsDepartments.put("description", new b.t.l.a_2.a_3("description", "TEXT", false, 0));
        _columnsDepartments.put("departmentId", new b.t.l.a_2.a_3("departmentId", "INTEGER", true, 0));
        final HashSet<b.t.l.a_2.b_2> _foreignKeysDepartments = new HashSet<b.t.l.a_2.b_2>(0);
        // Capacity 0 and no entries, matching the absence of any CREATE INDEX for Departments;
        // adding an index to the SQL requires adding it here too.
        final HashSet<b.t.l.a_2.d_2> _indicesDepartments = new HashSet<b.t.l.a_2.d_2>(0);
        final b.t.l.a_2 _infoDepartments = new b.t.l.a_2("Departments", _columnsDepartments, _foreignKeysDepartments, _indicesDepartments);
        final b.t.l.a_2 _existingDepartments = b.t.l.a_2.a(_db, "Departments");
        if (! _infoDepartments.equals(_existingDepartments)) {
          throw new IllegalStateException("Migration didn't properly handle Departments(com.zoho.deskportalsdk.android.model.DeskDepartment).\n"
                  + " Expected:\n" + _infoDepartments + "\n"
                  + " Found:\n" + _existingDepartments);
        }
      }
    }, "912913a12f59ad284dcf5d9755bec598", "08ea3e0bfae8a2a6016443979b5f51e4");
    // The helper configuration is built from the fields of the incoming configuration plus the
    // open callback. The callback must be attached before the builder is finished, or the create,
    // open and validation steps above never run.
    final b.u.a.c_2.b_2.a_2 _sqliteConfig = b.u.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    _sqliteConfig.a(_openCallback);
    final b.u.a.c_2 _helper = configuration.a.a(_sqliteConfig.a());
    return _helper;
  }

  @Override
  public DeskKBCategoryDAO deskKBDAO() {
    // Fast path with no lock once the DAO exists. The synchronized block rechecks the field so two
    // threads racing on the first call still share one instance. The same pattern is repeated in
    // every accessor below.
    if (_deskKBCategoryDAO != null) {
      return _deskKBCategoryDAO;
    } else {
      synchronized(this) {
        if(_deskKBCategoryDAO == null) {
          // Each DAO is constructed with this database, so there is one DAO per database instance,
          // never one per call.
          _deskKBCategoryDAO = new DeskKBCategoryDAO_Impl(this);
        }
        return _deskKBCategoryDAO;
      }
    }
  }

  @Override
  public DeskKBArticleDAO deskKBArticleDAO() {
    if (_deskKBArticleDAO != null) {
      return _deskKBArticleDAO;
    } else {
      synchronized(this) {
        if(_deskKBArticleDAO == null) {
          _deskKBArticleDAO = new DeskKBArticleDAO_Impl(this);
        }
        return _deskKBArticleDAO;
      }
    }
  }

  @Override
  public DeskCommunityCategoryDAO deskCommunityCategoryDAO() {
    if (_deskCommunityCategoryDAO != null) {
      return _deskCommunityCategoryDAO;
    } else {
      synchronized(this) {
        if(_deskCommunityCategoryDAO == null) {
          _deskCommunityCategoryDAO = new DeskCommunityCategoryDAO_Impl(this);
        }
        return _deskCommunityCategoryDAO;
      }
    }
  }

  @Override
  public DeskTicketDAO deskTicketDAO() {
    if (_deskTicketDAO != null) {
      return _deskTicketDAO;
    } else {
      synchronized(this) {
        if(_deskTicketDAO == null) {
          _deskTicketDAO = new DeskTicketDAO_Impl(this);
        }
        return _deskTicketDAO;
      }
    }
  }

  @Override
  public DeskTicketThreadDAO deskTicketThreadDAO() {
    if (_deskTicketThreadDAO != null) {
      return _deskTicketThreadDAO;
    } else {
      synchronized(this) {
        if(_deskTicketThreadDAO == null) {
          _deskTicketThreadDAO = new DeskTicketThreadDAO_Impl(this);
        }
        return _deskTicketThreadDAO;
      }
    }
  }

  @Override
  public DeskTicketCommentDAO deskTicketCommentDAO() {
    if (_deskTicketCommentDAO != null) {
      return _deskTicketCommentDAO;
    } else {
      synchronized(this) {
        if(_deskTicketCommentDAO == null) {
          _deskTicketCommentDAO = new DeskTicketCommentDAO_Impl(this);
        }
        return _deskTicketCommentDAO;
      }
    }
  }

  @Override
  public DeskSearchHistoryDAO deskSearchHistoryDAO() {
    if (_deskSearchHistoryDAO != null) {
      return _deskSearchHistoryDAO;
    } else {
      synchronized(this) {
        if(_deskSearchHistoryDAO == null) {
          _deskSearchHistoryDAO = new DeskSearchHistoryDAO_Impl(this);
        }
        return _deskSearchHistoryDAO;
      }
    }
  }

  @Override
  public DeskArticleAttachmentsDAO deskArticleAttachmentsDAO() {
    if (_deskArticleAttachmentsDAO != null) {
      return _deskArticleAttachmentsDAO;
    } else {
      synchronized(this) {
        if(_deskArticleAttachmentsDAO == null) {
          _deskArticleAttachmentsDAO = new DeskArticleAttachmentsDAO_Impl(this);
        }
        return _deskArticleAttachmentsDAO;
      }
    }
  }

  @Override
  public DeskDepartmentDAO deskDepartmentDAO() {
    if (_deskDepartmentDAO != null) {
      return _deskDepartmentDAO;
    } else {
      synchronized(this) {
        if(_deskDepartmentDAO == null) {
          _deskDepartmentDAO = new DeskDepartmentDAO_Impl(this);
        }
        return _deskDepartmentDAO;
      }
    }
  }
}
