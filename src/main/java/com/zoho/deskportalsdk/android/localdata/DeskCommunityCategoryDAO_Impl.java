/*
 * Keeps community categories in the DeskCommunityCategory table and reads them back by parent, by
 * category id, by follow flag or as counts. Writes go through three objects built in the
 * constructor: an INSERT OR REPLACE adapter, an UPDATE OR REPLACE adapter keyed on _id, and a
 * prepared statement that deletes every row. Each write method runs inside its own transaction.
 * The sync override wraps the base class's sync in an outer transaction, so nested inserts or
 * deletes commit as one unit. Reads borrow a pooled query, map each column to a
 * DeskCommunityResponse setter and always close the cursor and release the query. The booleans
 * lock and isFollowing are stored as 1 or 0.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskCommunityCategoryDAO_Impl extends DeskCommunityCategoryDAO {
  private final RoomDatabase __db;

  /**
   * Used by both the single-item and list inserts, so a category and a list of categories are
   * written with the same column mapping.
   */
  private final EntityInsertionAdapter<DeskCommunityResponse> __insertionAdapterOfDeskCommunityResponse;

  /**
   * Rewrites every column of the row whose _id equals the object's row id. If no row has that _id,
   * nothing changes.
   */
  private final EntityDeletionOrUpdateAdapter<DeskCommunityResponse> __updateAdapterOfDeskCommunityResponse;

  /**
   * Clears the whole table; this DAO has no filtered delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCommunityCategories;

  public DeskCommunityCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskCommunityResponse = new EntityInsertionAdapter<DeskCommunityResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a row id of 0 as NULL in _id, while any other row id is written as given.
        // On a clash with an existing key or unique value, the old row is replaced.
        return "INSERT OR REPLACE INTO `DeskCommunityCategory`(`_id`,`photoUrl`,`lock`,`name`,`desc`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`,`isFollowing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskCommunityResponse value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so locked is written as 1 and unlocked as 0. The read side
        // treats any non-zero value as true.
        _tmp = value.isCommunityLocked() ? 1 : 0;
        stmt.bindLong(3, (long) _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        // The parent id is stored as is, so getCommunityCategories and the count queries can later
        // filter children by it.
        stmt.bindLong(7, value.getParentCategoryId());
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.getIsFollowing() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_1);
      }
    };
    this.__updateAdapterOfDeskCommunityResponse = new EntityDeletionOrUpdateAdapter<DeskCommunityResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique column, that
        // other row is deleted so the update can go through.
        return "UPDATE OR REPLACE `DeskCommunityCategory` SET `_id` = ?,`photoUrl` = ?,`lock` = ?,`name` = ?,`desc` = ?,`postCount` = ?,`parentId` = ?,`categoryId` = ?,`commentCount` = ?,`forumCount` = ?,`isFollowing` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskCommunityResponse value) {
        // Slots 1 to 11 bind the same values in the same order as the insert adapter; keep the two
        // bind methods aligned when a column is added.
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        _tmp = value.isCommunityLocked() ? 1 : 0;
        stmt.bindLong(3, (long) _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        stmt.bindLong(7, value.getParentCategoryId());
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.getIsFollowing() ? 1 : 0;
        stmt.bindLong(11, (long) _tmp_1);
        // Slot 12 is the WHERE _id = ? placeholder. The row id is bound twice, once as the new _id
        // value and once to find the row.
        stmt.bindLong(12, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteCommunityCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskCommunityCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertCommunityCategories(final List<DeskCommunityResponse> communityCategories) {
    __db.beginTransaction();
    try {
      // Each element is inserted separately but inside this one transaction. A failure partway
      // through rolls back the elements already written.
      __insertionAdapterOfDeskCommunityResponse.insert(communityCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommunityCategories() {
    // Borrowed from the shared holder and released in finally once the transaction has ended,
    // whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommunityCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommunityCategories.release(_stmt);
    }
  }

  @Override
  public void insertCommunityCategory(final DeskCommunityResponse communityCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskCommunityResponse.insert(communityCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCategory(final DeskCommunityResponse communityResponse) {
    __db.beginTransaction();
    try {
      // handle binds the object into the UPDATE statement and runs it; the matching row is found
      // by row id, not by category id.
      __updateAdapterOfDeskCommunityResponse.handle(communityResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void communityCategorySync(final ArrayList<DeskCommunityResponse> communityCategories) {
    __db.beginTransaction();
    try {
      // The base sync runs between begin and end. If it throws, the commit flag stays unset and
      // endTransaction rolls back everything it changed, including work from nested transactions.
      super.communityCategorySync(communityCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeskCommunityResponse> getCommunityCategories(final long parentId) {
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE parentId = ?";
    // One bind slot for the parent id; the pooled query is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      // The list is sized from the cursor's row count. An empty table or an unknown parent gives
      // an empty list, never null.
      final List<DeskCommunityResponse> _result = new ArrayList<DeskCommunityResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskCommunityResponse _item;
        _item = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        // Any non-zero stored value reads as locked. For example, 1 maps to true and 0 maps to
        // false.
        _tmpCommunityLocked = _tmp != 0;
        _item.setCommunityLocked(_tmpCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpPostCount;
        // Post, comment and sub-forum counts are read as int, and the category ids as long.
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _item.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _item.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _item.setIsFollowing(_tmpIsFollowing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfCategory(final long parentId) {
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the else branch is only a fallback and gives 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeskCommunityResponse getCommunityCategory(final long categoryId) {
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // If several rows share this category id, only the first row returned is mapped.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfCommunityLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final DeskCommunityResponse _result;
      // moveToFirst returns false when no row matches, and the method then returns null. Callers
      // must check for null.
      if (_cursor.moveToFirst()) {
        _result = new DeskCommunityResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _result.setPhotoUrl(_tmpPhotoUrl);
        final boolean _tmpCommunityLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCommunityLocked);
        _tmpCommunityLocked = _tmp != 0;
        _result.setCommunityLocked(_tmpCommunityLocked);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpPostCount;
        _tmpPostCount = _cursor.getInt(_cursorIndexOfPostCount);
        _result.setPostCount(_tmpPostCount);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentCategoryId);
        _result.setParentCategoryId(_tmpParentCategoryId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpSubForumCount;
        _tmpSubForumCount = _cursor.getInt(_cursorIndexOfSubForumCount);
        _result.setSubForumCount(_tmpSubForumCount);
        final boolean _tmpIsFollowing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp_1 != 0;
        _result.setIsFollowing(_tmpIsFollowing);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getFollowingCommunityCategories() {
    final String _sql = "SELECT categoryId FROM DeskCommunityCategory WHERE isFollowing = 1";
    // Zero bind slots, because the filter isFollowing = 1 is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A row whose categoryId is NULL adds a null element to the list rather than being
        // skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfPublicCategory(final long parentId) {
    // Same as getCountOfCategory, but only unlocked categories (lock = 0) are counted. For
    // example, 3 children under a parent with one of them locked gives 2.
    final String _sql = "SELECT COUNT(*) from DeskCommunityCategory WHERE parentId = ? AND lock=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
