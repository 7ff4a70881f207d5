/*
 * Persists ticket comments in the DeskTicketComment table through Room's runtime classes, and
 * implements the abstract methods of the parent DAO. The constructor builds one insertion adapter,
 * one update adapter and three reusable delete statements, all tied to the same RoomDatabase, and
 * the public methods drive them. Each write method runs inside a database transaction that commits
 * only when its step finishes without throwing. Each read method maps cursor rows, column by
 * column, into DeskTicketCommentResponse objects. The twelve columns are bound and read in one
 * fixed order, which must stay aligned with the SQL text.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskTicketCommentDAO_Impl extends DeskTicketCommentDAO {
  /**
   * Shared by every adapter and statement below; it also opens the transactions and runs the
   * queries that the methods use.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeskTicketCommentResponse> __insertionAdapterOfDeskTicketCommentResponse;

  private final EntityDeletionOrUpdateAdapter<DeskTicketCommentResponse> __updateAdapterOfDeskTicketCommentResponse;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and lends the same statement out through
   * acquire and release, so every delete method must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketComment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicketComments;

  public DeskTicketCommentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskTicketCommentResponse = new EntityInsertionAdapter<DeskTicketCommentResponse>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a key or unique constraint is deleted and the
        // new row takes its place. nullif(?, 0) turns a row id of 0 into NULL, so an entity still
        // holding the default id 0 is inserted with a NULL _id, which SQLite fills in for an
        // integer primary key.
        return "INSERT OR REPLACE INTO `DeskTicketComment`(`_id`,`commenterId`,`content`,`commentId`,`commentedTime`,`direction`,`modifiedTime`,`type`,`ticketId`,`commenterName`,`commenterPhotoURL`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketCommentResponse value) {
        // Parameter positions follow the column list of the INSERT: 1 is _id, 4 is commentId (from
        // getId), 9 is ticketId and 12 is attachment (from getAttachmentsString). Moving a column
        // in one place needs the same move in the other.
        stmt.bindLong(1, value.getRowId());
        // Each string field is checked for null because a null string cannot be passed to
        // bindString; such a value is stored as SQL NULL instead.
        if (value.getCommenterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommenterId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCommentedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getTicketId());
        if (value.getCommenterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommenterName());
        }
        if (value.getCommenterPhotoURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommenterPhotoURL());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachmentsString());
        }
      }
    };
    this.__updateAdapterOfDeskTicketCommentResponse = new EntityDeletionOrUpdateAdapter<DeskTicketCommentResponse>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by _id alone, so the update changes nothing when no stored row has
        // this comment's row id. OR REPLACE settles a unique-constraint clash by deleting the
        // other row.
        return "UPDATE OR REPLACE `DeskTicketComment` SET `_id` = ?,`commenterId` = ?,`content` = ?,`commentId` = ?,`commentedTime` = ?,`direction` = ?,`modifiedTime` = ?,`type` = ?,`ticketId` = ?,`commenterName` = ?,`commenterPhotoURL` = ?,`attachment` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketCommentResponse value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getCommenterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommenterId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCommentedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedTime());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        stmt.bindLong(9, value.getTicketId());
        if (value.getCommenterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommenterName());
        }
        if (value.getCommenterPhotoURL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommenterPhotoURL());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachmentsString());
        }
        // Parameter 13 feeds the WHERE clause and reuses the row id from parameter 1, so _id is
        // rewritten with its own value and the key never moves here.
        stmt.bindLong(13, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteTicketComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTicketComment WHERE ticketId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTicketComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTicketComment WHERE commentId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTicketComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTicketComment";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketComment(DeskTicketCommentResponse comment) {
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction in
    // finally then commits, or rolls back when an exception skipped the flag, and that exception
    // still propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskTicketCommentResponse.insert(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTicketComments(List<DeskTicketCommentResponse> comments) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element leaves none of
      // them stored. An empty list opens and commits a transaction that writes nothing.
      __insertionAdapterOfDeskTicketCommentResponse.insert(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketCommentsSync(long ticketID, ArrayList<DeskTicketCommentResponse> commentsList) {
    __db.beginTransaction();
    try {
      // The parent's sync logic runs inside this transaction, so its writes on this database
      // commit or roll back as one unit. Transactions opened by the overridden methods it calls
      // nest inside this one instead of committing on their own.
      super.ticketCommentsSync(ticketID, commentsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTicketComment(DeskTicketCommentResponse comment) {
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so an update that matched
      // no row goes unreported.
      __updateAdapterOfDeskTicketCommentResponse.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketComments(long tickedID) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketComments.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, tickedID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketComments.release(_stmt);
    }
  }

  @Override
  public void deleteTicketComment(long commentID) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketComment.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, commentID);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketComment.release(_stmt);
    }
  }

  @Override
  public void deleteTicketComments() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicketComments.acquire();
    __db.beginTransaction();
    try {
      // There is no WHERE clause, so every comment row is removed; an already empty table is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTicketComments.release(_stmt);
    }
  }

  @Override
  public DeskTicketCommentResponse getTicketComment(long commentID) {
    final String _sql = "SELECT * FROM DeskTicketComment WHERE commentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, commentID);
    // The finally block closes the cursor and releases the pooled query on every path, both on
    // return and on an exception.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks a column, so a
      // table without, say, attachment fails before any row is read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
      final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final DeskTicketCommentResponse _result;
      // Only the first matching row is mapped, and any further rows with the same commentId are
      // ignored. When nothing matches, null is returned rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new DeskTicketCommentResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpCommenterId;
        _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        _result.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCommentedTime;
        _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        _result.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        _result.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        _result.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        _result.setCommenterPhotoURL(_tmpCommenterPhotoURL);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _result.setAttachmentsString(_tmpAttachmentsString);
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
  public List<DeskTicketCommentResponse> getTicketComments(long ticketID) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM DeskTicketComment WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, ticketID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCommenterId = _cursor.getColumnIndexOrThrow("commenterId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfCommentedTime = _cursor.getColumnIndexOrThrow("commentedTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfCommenterName = _cursor.getColumnIndexOrThrow("commenterName");
      final int _cursorIndexOfCommenterPhotoURL = _cursor.getColumnIndexOrThrow("commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      // The list is presized to the row count. When no comment belongs to the ticket, the loop
      // never runs and an empty list, not null, is returned.
      final List<DeskTicketCommentResponse> _result = new ArrayList<DeskTicketCommentResponse>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final DeskTicketCommentResponse _item;
        _item = new DeskTicketCommentResponse();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpCommenterId;
        _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        _item.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCommentedTime;
        _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        _item.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpTicketId;
        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
        _item.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        _item.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        _item.setCommenterPhotoURL(_tmpCommenterPhotoURL);
        final String _tmpAttachmentsString;
        _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        _item.setAttachmentsString(_tmpAttachmentsString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
