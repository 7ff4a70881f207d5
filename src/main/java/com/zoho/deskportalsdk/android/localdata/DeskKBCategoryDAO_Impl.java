/*
 * Stores knowledge-base category records in the KBCategoryDetails table through Room and reads
 * them back as DeskCategoryResponse objects. The constructor builds two reusable statements bound
 * to the database: an insert-or-replace adapter and a delete-all statement. Each write goes
 * through one of them inside a transaction. Every reader binds its arguments into a pooled
 * RoomSQLiteQuery and runs it. It then copies each cursor row, column by column, into a new
 * DeskCategoryResponse, and in a finally block closes the cursor and returns the query to the
 * pool. The lookups return all rows, the children of one parent, the parent of one category, and
 * title searches split by whether parentCategoryId is -1.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The Data access object is responsible for performing SQL query for KB Categories using Room Library
 */
public class DeskKBCategoryDAO_Impl extends DeskKBCategoryDAO {
  /**
   * Database that every query and transaction in this class runs against; the two statement
   * helpers below are built on it as well.
   */
  private final RoomDatabase __db;

  /**
   * Builds the insert SQL once and binds one DeskCategoryResponse per execution, so a list insert
   * reuses a single compiled statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeskCategoryResponse;

  /**
   * Shared delete-all statement; it must be acquired before use and released afterwards so Room
   * can hand it out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBCategories;

  /**
   * Both helpers are only created here and compile their SQL when first acquired, so constructing
   * the DAO runs no SQL.
   */
  public DeskKBCategoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskCategoryResponse = new EntityInsertionAdapter<DeskCategoryResponse>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list in order, and bind below fills them by that
        // position. nullif turns a row id of 0 into NULL, so an unsaved object is not written with
        // key 0. A row that conflicts on a key replaces the stored one instead of failing.
        return "INSERT OR REPLACE INTO `KBCategoryDetails`(`_id`,`categoryId`,`parentCategoryId`,`title`,`level`,`departmentId`,`articlesCount`,`logoUrl`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskCategoryResponse value) {
        // Numeric fields are bound directly with no null check, so they are always written, 0
        // included.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getCategoryId());
        stmt.bindLong(3, value.getParentCategoryId());
        // A String column has to be bound as NULL explicitly when the getter returns null, because
        // bindString would not accept it; fields 8 and 9 below follow the same pattern.
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        stmt.bindLong(5, value.getLevel());
        stmt.bindLong(6, value.getDepartmentId());
        stmt.bindLong(7, value.getArticlesCount());
        if (value.getLogoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
      }
    };
    // Deletes every row in the table, with no WHERE clause.
    this.__preparedStmtOfDeleteKBCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KBCategoryDetails";
        return _query;
      }
    };
  }

  @Override
  public void deleteKBCategories() {
    // The statement is acquired outside the try, so the finally block only releases a statement
    // that was actually obtained.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped, and endTransaction then rolls back
      // instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement can be reused; skipping this would
      // keep it checked out.
      __preparedStmtOfDeleteKBCategories.release(_stmt);
    }
  }

  /**
   * Returns every stored category in whatever order SQLite yields, since the query has no ORDER
   * BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<DeskCategoryResponse> getAllKBCategories() {
    final String _sql = "SELECT * FROM KBCategoryDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; if the table lacks any of
      // these columns, getColumnIndexOrThrow raises an exception instead of reading the wrong
      // column.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategoryLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticleCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("description");
      // Sized to the row count so that adding the rows never grows the list.
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        // The _id column is read with getInt and stored as the object's row id, which lets a later
        // insert of the same object carry its existing key.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        // The title column is read back into categoryName, the reverse of bind, which writes
        // categoryName to title.
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfCategoryLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticleCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is never left open and the pooled query is
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only the categories whose parentCategoryId equals parentId exactly. For example,
   * passing 7 returns the direct children of category 7 and not their children.
   */
  @Override
  public List<DeskCategoryResponse> getKBCategories(long parentId) {
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room numbers the placeholder from 1, so the single argument goes in index 1.
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategoryLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticleCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("description");
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfCategoryLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticleCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the stored parent id of one category. For example, if the row with categoryId 42 has
   * parentCategoryId 7, the result is 7.
   */
  @Override
  public long getParentCategId(long categoryIdValue) {
    final String _sql = "SELECT parentCategoryId FROM KBCategoryDetails WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryIdValue);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first matching row is read. If several rows share the categoryId, the others are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // When no row matches, the result is 0. A caller cannot tell this apart from a category
        // whose stored parent id really is 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the whole list in one transaction, so the rows are committed together or not at all.
   * Each row goes through the insert-or-replace statement defined above.
   */
  @Override
  public void insertKBCategories(ArrayList<DeskCategoryResponse> categories) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskCategoryResponse.insert(categories);
      // Reached only if every insert succeeded. If one fails, endTransaction rolls back the rows
      // already written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass implementation in a transaction opened here, so everything it writes
   * commits only if it returns without throwing.
   */
  @Override
  public void kbCategorySync(final ArrayList<DeskCategoryResponse> list) {
    __db.beginTransaction();
    try {
      // Runs the inherited body with the transaction already open, so the database calls it makes
      // join that transaction.
      super.kbCategorySync(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns categories whose title matches the pattern and whose parentCategoryId is anything
   * other than -1.
   */
  @Override
  public List<DeskCategoryResponse> searchKBChildCategories(String input) {
    // The input is used as the LIKE pattern exactly as given, so the caller must add any %
    // wildcards. SQLite's LIKE ignores case for ASCII letters, so "%faq%" matches the title "FAQ
    // Basics".
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE title LIKE ? AND parentCategoryId!=-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null input is bound as NULL. In SQL, LIKE NULL is never true, so no rows come back.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategoryLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticleCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("description");
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfCategoryLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticleCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same title search, but limited to rows whose parentCategoryId is exactly -1, the complement of
   * the child search.
   */
  @Override
  public List<DeskCategoryResponse> searchKBParentCategories(String input) {
    // The same pattern rules apply: the caller supplies the wildcards, and matching ignores case
    // for ASCII letters.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE title LIKE ?  AND parentCategoryId=-1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null input gives an empty list here too, because a NULL pattern matches no title.
    if (input == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, input);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategoryLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticleCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("description");
      final List<DeskCategoryResponse> _result = new ArrayList<DeskCategoryResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskCategoryResponse _item;
        _item = new DeskCategoryResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getLong(_cursorIndexOfParentId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfCategoryLevel);
        _item.setLevel(_tmpLevel);
        final long _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setDepartmentId(_tmpDepartmentId);
        final int _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getInt(_cursorIndexOfArticleCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
        _item.setDescription(_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
