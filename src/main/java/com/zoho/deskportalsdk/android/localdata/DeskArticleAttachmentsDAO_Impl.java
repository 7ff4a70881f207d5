/*
 * Saves, deletes and reads article attachment rows in the ArticleAttachments table through Room.
 * Each write opens its own transaction and commits only if no exception escapes. The delete
 * statements are prepared once in the constructor and borrowed for each call. Reads bind the
 * article id into a pooled query and copy each cursor row into a new DeskAttachmentResponse. The
 * sync override runs the base class's logic inside one transaction, so all of its steps commit or
 * roll back together.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskArticleAttachmentsDAO_Impl extends DeskArticleAttachmentsDAO {
  private final RoomDatabase __db;

  /**
   * Writes one row per attachment with INSERT OR REPLACE, so a row that clashes on a key or unique
   * column is deleted and replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<DeskAttachmentResponse> __insertionAdapterOfDeskAttachmentResponse;

  /**
   * Deletes only the rows of one article; the _1 statement below clears the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteArticleAttachments_1;

  public DeskArticleAttachmentsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskAttachmentResponse = new EntityInsertionAdapter<DeskAttachmentResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a row id of 0 as NULL in _id rather than as 0. For example, rowId 0 binds
        // NULL and rowId 7 binds 7.
        return "INSERT OR REPLACE INTO `ArticleAttachments`(`_id`,`size`,`name`,`attachmentId`,`articleId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskAttachmentResponse value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getSize());
        // Name and attachment id may be null, and a null string has to go through bindNull.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        stmt.bindLong(5, value.getArticleId());
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments WHERE articleId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArticleAttachments";
        return _query;
      }
    };
  }

  @Override
  public void insertArticleAttachments(final ArrayList<DeskAttachmentResponse> articleAttachments) {
    // insert runs the statement once per element, and all of them commit together. If any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows
    // of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskAttachmentResponse.insert(articleAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArticleAttachments(final long articleId) {
    // The prepared statement is borrowed here and released in finally after the transaction ends,
    // so later calls can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the only placeholder, the articleId in the WHERE clause.
      _stmt.bindLong(1, articleId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteArticleAttachments() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteArticleAttachments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments_1.release(_stmt);
    }
  }

  @Override
  public void articleAttachmentsSync(final long articleID,
      final ArrayList<DeskAttachmentResponse> articleAttachments) {
    __db.beginTransaction();
    try {
      // If the base sync throws, the commit flag is never set and endTransaction rolls back
      // everything it did. That includes the work of the nested transactions opened by the insert
      // and delete methods it may call.
      super.articleAttachmentsSync(articleID, articleAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeskAttachmentResponse> getArticleAttchments(final long articleId) {
    final String _sql = "SELECT * FROM ArticleAttachments WHERE articleId=?";
    // Borrows a pooled query with one bind slot; it is returned to the pool in finally and must
    // not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow fails at once
      // if a named column is missing from the result.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("attachmentId");
      final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("articleId");
      final List<DeskAttachmentResponse> _result = new ArrayList<DeskAttachmentResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskAttachmentResponse _item;
        _item = new DeskAttachmentResponse();
        final int _tmpRowId;
        // The _id column is read as an int, matching the type setRowId accepts here.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpArticleId;
        _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
        _item.setArticleId(_tmpArticleId);
        _result.add(_item);
      }
      // When no row matches, the result is an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
