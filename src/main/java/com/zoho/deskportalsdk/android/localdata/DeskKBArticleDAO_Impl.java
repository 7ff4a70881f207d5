/*
 * Stores and reads DeskSolutionResponse objects as rows of the SolutionDetails table through Room.
 * Writes use two statement adapters built in the constructor: an INSERT OR REPLACE and an UPDATE
 * OR REPLACE keyed on _id. Two shared DELETE statements complete the set, and each write method
 * runs inside its own transaction on the single RoomDatabase held in __db. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, run it, and copy each cursor row field by field into a
 * new DeskSolutionResponse, closing the cursor and releasing the query in finally. The keyword
 * searches OR together LIKE tests over summary, solution and solutionTitle, with three
 * placeholders per keyword.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAO methods with hand-written SQL and explicit binding. articlesSync keeps the
 * superclass's body and only wraps it in a transaction. The unchecked-warning suppression covers
 * the raw-typed adapter fields below, whose anonymous subclasses bind DeskSolutionResponse values.
 */
@SuppressWarnings("unchecked")
public class DeskKBArticleDAO_Impl extends DeskKBArticleDAO {
  /**
   * The one database handle that every adapter, shared statement and query in this class runs
   * against; each beginTransaction and endTransaction pair is also made on it.
   */
  private final RoomDatabase __db;

  /**
   * Raw-typed adapter holding the INSERT OR REPLACE statement; it binds one DeskSolutionResponse
   * per execution and serves both insertKBArticle and insertKBArticles.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeskSolutionResponse;

  /**
   * Raw-typed adapter holding the UPDATE OR REPLACE statement; its handle call returns the number
   * of rows changed, which updateKBArticle passes back to its caller.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeskSolutionResponse;

  /**
   * Reusable DELETE limited to one categoryId. Each acquire must be matched by a release, as
   * deleteKBArticles(long) does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles;

  /**
   * Reusable DELETE with no WHERE clause, so it empties the whole table; the _1 suffix only keeps
   * it apart from the field used by the overload that takes a category.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteKBArticles_1;

  /**
   * Builds the four statement holders from the given database. Each supplies its SQL through
   * createQuery, which the Room base classes call when they need the compiled statement.
   */
  public DeskKBArticleDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskSolutionResponse = new EntityInsertionAdapter<DeskSolutionResponse>(__db) {
      public String createQuery() {
        // Fifteen columns and fifteen placeholders; their order must match the bind indices below.
        // nullif(?, 0) turns a row id of 0 into NULL, so an entity whose row id is still 0 is not
        // written with key 0. OR REPLACE resolves a key conflict by replacing the clashing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `SolutionDetails`(`_id`,`modifiedTime`,`solution`,`summary`,`disLikeVotes`,`createdTime`,`likeVotes`,`solutionId`,`solutionTitle`,`categoryId`,`createdId`,`createdName`,`createdTimeInMillis`,`modifiedTimeInMillis`,`likeOrDislike`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders in the exact column order of the insert SQL, for example solution from
      // getAnswer, disLikeVotes from getDislikeCount, solutionId from getId and createdId from
      // getCreatedUserId. String getters that may return null go through bindNull, because the
      // statement's bindString does not accept null.
      public void bind(SupportSQLiteStatement stmt, DeskSolutionResponse value) {
        // Placeholder 1 feeds nullif. A fresh entity with row id 0 is inserted with _id NULL. One
        // with row id 42 is written as 42 and, under OR REPLACE, replaces any row it conflicts
        // with.
        stmt.bindLong(1, value.getRowId());
        if (value.getModifiedTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModifiedTime());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        // Counts, ids and millisecond times come from primitive getters, so they are bound with
        // bindLong and need no null check.
        stmt.bindLong(5, value.getDislikeCount());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTime());
        }
        stmt.bindLong(7, value.getLikeCount());
        // getId fills the solutionId column, which getKBArticle looks up by and the
        // related-article queries exclude on.
        stmt.bindLong(8, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        // categoryId is the column that getKBArticles filters on and deleteKBArticles(long)
        // deletes by.
        stmt.bindLong(10, value.getCategoryId());
        stmt.bindLong(11, value.getCreatedUserId());
        if (value.getCreatedUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedUserName());
        }
        stmt.bindLong(13, value.getCreatedTimeInMillis());
        stmt.bindLong(14, value.getModifiedTimeInMillis());
        // likeOrDislike is placeholder 15, the last one; a new column added to the insert SQL
        // needs a matching bind call at its own index.
        stmt.bindLong(15, value.getLikeOrDislike());
      }
    };
    this.__updateAdapterOfDeskSolutionResponse = new EntityDeletionOrUpdateAdapter<DeskSolutionResponse>(__db) {
      public String createQuery() {
        // Sets all fifteen columns, _id included, and picks the row through a sixteenth
        // placeholder in the WHERE clause. Under OR REPLACE, if the new values clash with a
        // uniqueness constraint on another row, that other row is removed and the update goes
        // ahead.
        return "UPDATE OR REPLACE `SolutionDetails` SET `_id` = ?,`modifiedTime` = ?,`solution` = ?,`summary` = ?,`disLikeVotes` = ?,`createdTime` = ?,`likeVotes` = ?,`solutionId` = ?,`solutionTitle` = ?,`categoryId` = ?,`createdId` = ?,`createdName` = ?,`createdTimeInMillis` = ?,`modifiedTimeInMillis` = ?,`likeOrDislike` = ? WHERE `_id` = ?";
      }

      // Placeholders 1 to 15 follow the same order as the insert binding, so both bind methods
      // must change together when a column is added or moved.
      public void bind(SupportSQLiteStatement stmt, DeskSolutionResponse value) {
        // Unlike the insert, there is no nullif here. Row id 0 is bound as 0, and the WHERE clause
        // then matches only a row whose _id is 0.
        stmt.bindLong(1, value.getRowId());
        if (value.getModifiedTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModifiedTime());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSummary());
        }
        stmt.bindLong(5, value.getDislikeCount());
        if (value.getCreatedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTime());
        }
        stmt.bindLong(7, value.getLikeCount());
        stmt.bindLong(8, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        stmt.bindLong(10, value.getCategoryId());
        stmt.bindLong(11, value.getCreatedUserId());
        if (value.getCreatedUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedUserName());
        }
        stmt.bindLong(13, value.getCreatedTimeInMillis());
        stmt.bindLong(14, value.getModifiedTimeInMillis());
        stmt.bindLong(15, value.getLikeOrDislike());
        // Placeholder 16 is the WHERE key. It is the same row id bound at placeholder 1, so the
        // update rewrites a row in place and never moves it to a different _id.
        stmt.bindLong(16, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteKBArticles = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Single placeholder, filled with the category by deleteKBArticles(long) on every call.
        String _query = "DELETE FROM SolutionDetails WHERE categoryId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKBArticles_1 = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No placeholder and no condition: running it removes every row of SolutionDetails.
        String _query = "DELETE FROM SolutionDetails";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside a transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the change back.
   */
  @Override
  public void insertKBArticle(DeskSolutionResponse deskSolutionResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSolutionResponse.insert(deskSolutionResponse);
      // Marks success only after the insert has returned; without this call, endTransaction would
      // roll back even an insert that succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every row is written or, if any bind or
   * insert throws, none is. An empty list inserts nothing and commits an empty transaction.
   */
  @Override
  public void insertKBArticles(ArrayList<DeskSolutionResponse> deskSolutionResponses) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskSolutionResponse.insert(deskSolutionResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the update changed, which is 0 when no row has the entity's row id
   * as its _id.
   */
  @Override
  public int updateKBArticle(DeskSolutionResponse deskSolutionResponse) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the statement once; the result is added to a counter that
      // starts at 0, so the return value is just this single count.
      _total +=__updateAdapterOfDeskSolutionResponse.handle(deskSolutionResponse);
      __db.setTransactionSuccessful();
      // The return sits inside try, so the finally block still ends the transaction as committed
      // after the count has been taken.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of one category. The shared statement is acquired before the transaction
   * begins and released only after it ends, so it stays checked out for the whole delete.
   */
  @Override
  public void deleteKBArticles(long categoryId) {
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBArticles.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding runs on every call because one compiled statement is reused for calls with
      // different categories.
      _stmt.bindLong(_argIndex, categoryId);
      // The affected-row count is discarded; deleting a category that has no rows completes
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteKBArticles.release(_stmt);
    }
  }

  /**
   * Empties SolutionDetails in one transaction, using the same acquire, execute and release
   * sequence as the per-category overload but with nothing to bind.
   */
  @Override
  public void deleteKBArticles() {
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKBArticles_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKBArticles_1.release(_stmt);
    }
  }

  /**
   * Runs the superclass's articlesSync inside one transaction, so the database changes it makes
   * through this database commit together or, if it throws, roll back together.
   */
  @Override
  public void articlesSync(long categoryId, ArrayList<DeskSolutionResponse> deskSolutionResponseArr) {
    __db.beginTransaction();
    try {
      // Delegates to the superclass body rather than running a statement. If that body calls this
      // class's write methods, each opens a nested transaction on the same database that closes
      // before this outer one does.
      super.articlesSync(categoryId, deskSolutionResponseArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row whose categoryId equals the argument, each as a new DeskSolutionResponse.
   * There is no ORDER BY, so row order is whatever SQLite yields. No match gives an empty list,
   * never null.
   */
  @Override
  public List<DeskSolutionResponse> getKBArticles(long categoryId) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE categoryId = ?";
    // Borrows a pooled query sized for one argument. The count must equal the placeholders in
    // _sql, and the release in finally returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if SELECT * no longer returns one of these names, for instance after a column is renamed.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // Presizing to getCount avoids regrowing the list. With zero rows the list is still created
      // and returned empty.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        // _id is read with getInt into an int for setRowId, the same property the insert binding
        // turns into a key.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        // getString gives null for a NULL column, so a modifiedTime that was bound as NULL on
        // insert reads back as null.
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        // The solution column fills the answer property, mirroring the insert binding that writes
        // getAnswer into solution.
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        // disLikeVotes and, below, likeVotes are read as ints into the dislike and like counts.
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        // solutionId, categoryId, createdId and the two millisecond times are read as longs,
        // matching the bindLong calls that stored them.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        // createdName fills the created user name, one of the nullable strings bound through
        // bindNull when absent.
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        // Each row gets its own new object, so items in the returned list share no state with each
        // other or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees them even when a column
      // lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one article by solutionId, the value written from getId, and returns null when no row
   * matches. If several rows share that solutionId, only the first row the cursor yields is
   * returned.
   */
  @Override
  public DeskSolutionResponse getKBArticle(long id) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE solutionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long to the single placeholder in the solutionId test.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same name-based column lookup as in the list queries; it runs even when nothing
      // matches, so a missing column throws rather than giving null.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      final DeskSolutionResponse _result;
      // moveToFirst returns false on an empty result, which selects the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _result.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _result.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // setId receives solutionId, the same column this query filtered on, so the returned
        // object's id equals the argument.
        _result.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _result.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _result.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _result.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _result.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _result.setLikeOrDislike(_tmpLikeOrDislike);
      } else {
        // Absence is reported as null rather than an empty object, so callers must check the
        // result before use.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, and also when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows where the keyword matches summary, solution or solutionTitle as a LIKE pattern,
   * leaving out rows whose solutionId equals the long argument. That argument, named categoryId,
   * is bound to the solutionId != ? test, and the SQL has no categoryId condition.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long categoryId, final String keyword) {
    // LIKE uses the keyword exactly as passed, with no % added here. A caller wanting a substring
    // match passes %login%; a plain login matches only a whole value equal to login, ignoring case
    // for ASCII letters.
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    // Four arguments: the keyword three times, once for each text column, then the value excluded
    // by solutionId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null keyword binds NULL, and LIKE NULL evaluates to NULL, so none of the three tests can
    // match and the query returns no rows.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // Placeholder 4 pairs with solutionId != ?. Passing 7 drops a row with solutionId 7 and keeps
    // every other matching row.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // Matches come back with no ORDER BY and no limit; an empty list means nothing matched.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Two-keyword form: a row qualifies if either keyword matches any of the three text columns,
   * still leaving out the solutionId equal to the long argument. It needs seven arguments, 2
   * keywords × 3 columns + 1.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long categoryId, final String keyword,
      final String keyword1) {
    // The LIKE tests sit in one parenthesised OR group, so the solutionId exclusion applies to
    // every keyword match and not only to the last test.
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ? OR summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ?) AND (solutionId!= ?)";
    // 7 must equal the number of ? marks in _sql; if a column test is added, this count and every
    // later index move with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // With keyword1 null, placeholders 4 to 6 hold NULL patterns that never match, so the query
    // then finds only rows matching keyword.
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 5;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 6;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 7;
    // Placeholder 7, after both keywords' three slots each, is the excluded solutionId.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // A row matching both keywords appears once, since all tests are ORed inside a single WHERE
      // over one table.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Three-keyword form with the same structure: ten arguments, 3 keywords × 3 columns + 1 excluded
   * id.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long categoryId, final String keyword,
      final String keyword1, final String keyword2) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    // 10 is the placeholder count of _sql and must change together with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 5;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 6;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 7;
    // keyword2 fills placeholders 7 to 9, the third group of summary, solution and solutionTitle
    // tests.
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 8;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 9;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 10;
    // Placeholder 10 is the excluded solutionId, always the final argument.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // Result rows use the same column-to-setter mapping as getKBArticles, so a column change
      // must be made in every read method.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Four-keyword form: thirteen arguments, 4 keywords × 3 columns + 1 excluded id. Any keyword may
   * be null; its three tests then never match while the others still can.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long categoryId, final String keyword,
      final String keyword1, final String keyword2, final String keyword3) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    // 13 matches the ? marks in _sql; a mismatch between this count and the SQL breaks the
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 5;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 6;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 7;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 8;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 9;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 10;
    // keyword3 fills placeholders 10 to 12, following the three slots each for keyword, keyword1
    // and keyword2.
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 11;
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 12;
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 13;
    // Placeholder 13 is the excluded solutionId.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // The same cursor-to-object loop as the other reads; matching rows are returned in SQLite's
      // order.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Five-keyword form, the largest keyword count any overload in this class takes: sixteen
   * arguments, 5 keywords × 3 columns + 1 excluded id.
   */
  @Override
  public List<DeskSolutionResponse> getRelatedArticles(final long categoryId, final String keyword,
      final String keyword1, final String keyword2, final String keyword3, final String keyword4) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)";
    // 16 is the placeholder count of _sql and must stay equal to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 5;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 6;
    if (keyword1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword1);
    }
    _argIndex = 7;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 8;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 9;
    if (keyword2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword2);
    }
    _argIndex = 10;
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 11;
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 12;
    if (keyword3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword3);
    }
    _argIndex = 13;
    // keyword4 fills placeholders 13 to 15, the fifth and last group of column tests.
    if (keyword4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword4);
    }
    _argIndex = 14;
    if (keyword4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword4);
    }
    _argIndex = 15;
    if (keyword4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword4);
    }
    _argIndex = 16;
    // Placeholder 16 is the excluded solutionId. As in the smaller overloads, it is the long
    // parameter named categoryId.
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // If every keyword is null, all fifteen LIKE tests are NULL and this list is returned empty.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same three-column LIKE test as the one-keyword getRelatedArticles but with no exclusion,
   * so every row matching the keyword pattern is returned.
   */
  @Override
  public List<DeskSolutionResponse> searchArticles(final String keyword) {
    final String _sql = "SELECT * FROM SolutionDetails WHERE summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?";
    // Three arguments, all the same keyword, for summary, solution and solutionTitle in that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null keyword makes all three tests NULL, so the result is an empty list rather than every
    // row.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The keyword is a LIKE pattern used as given; for example, %refund% finds the word anywhere
    // in the three columns, while refund without wildcards needs a whole-value match.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("solution");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDislikeCount = _cursor.getColumnIndexOrThrow("disLikeVotes");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfLikeCount = _cursor.getColumnIndexOrThrow("likeVotes");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("solutionId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("solutionTitle");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCreatedUserId = _cursor.getColumnIndexOrThrow("createdId");
      final int _cursorIndexOfCreatedUserName = _cursor.getColumnIndexOrThrow("createdName");
      final int _cursorIndexOfCreatedTimeInMillis = _cursor.getColumnIndexOrThrow("createdTimeInMillis");
      final int _cursorIndexOfModifiedTimeInMillis = _cursor.getColumnIndexOrThrow("modifiedTimeInMillis");
      final int _cursorIndexOfLikeOrDislike = _cursor.getColumnIndexOrThrow("likeOrDislike");
      // An empty list, not null, is returned when nothing matches, because the list is created
      // before the loop.
      final List<DeskSolutionResponse> _result = new ArrayList<DeskSolutionResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeskSolutionResponse _item;
        _item = new DeskSolutionResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpDislikeCount;
        _tmpDislikeCount = _cursor.getInt(_cursorIndexOfDislikeCount);
        _item.setDislikeCount(_tmpDislikeCount);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpLikeCount;
        _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final long _tmpCreatedUserId;
        _tmpCreatedUserId = _cursor.getLong(_cursorIndexOfCreatedUserId);
        _item.setCreatedUserId(_tmpCreatedUserId);
        final String _tmpCreatedUserName;
        _tmpCreatedUserName = _cursor.getString(_cursorIndexOfCreatedUserName);
        _item.setCreatedUserName(_tmpCreatedUserName);
        final long _tmpCreatedTimeInMillis;
        _tmpCreatedTimeInMillis = _cursor.getLong(_cursorIndexOfCreatedTimeInMillis);
        _item.setCreatedTimeInMillis(_tmpCreatedTimeInMillis);
        final long _tmpModifiedTimeInMillis;
        _tmpModifiedTimeInMillis = _cursor.getLong(_cursorIndexOfModifiedTimeInMillis);
        _item.setModifiedTimeInMillis(_tmpModifiedTimeInMillis);
        final int _tmpLikeOrDislike;
        _tmpLikeOrDislike = _cursor.getInt(_cursorIndexOfLikeOrDislike);
        _item.setLikeOrDislike(_tmpLikeOrDislike);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and returns the pooled query whether the loop completes or a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
