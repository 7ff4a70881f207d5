/*
 * Implements the ticket-thread DAO on a Room database. The constructor builds four statement
 * holders once: an insert adapter, an update adapter and two shared delete statements. Every write
 * method wraps its work in beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception thrown before the success mark rolls the change back. The two read methods bind a long
 * argument, run a SELECT, and map each cursor column to the matching setter by column name.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;

import java.util.ArrayList;
import java.util.List;

public class DeskTicketThreadDAO_Impl extends DeskTicketThreadDAO {
  /**
   * Database shared by every statement below; all transactions and queries run on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns one entity, or a list of them, into executions of the INSERT OR REPLACE statement
   * defined below.
   */
  private final EntityInsertionAdapter<DeskTicketThreadResponse> __insertionAdapterOfDeskTicketThreadResponse;

  /**
   * Runs the UPDATE statement for one entity and reports how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<DeskTicketThreadResponse> __updateAdapterOfDeskTicketThreadResponse;

  /**
   * Reusable statement that deletes the threads of one ticket; it is acquired and released around
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketThreads;

  /**
   * Reusable statement that empties the whole DeskTicketThread table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTicketThreads;

  public DeskTicketThreadDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskTicketThreadResponse = new EntityInsertionAdapter<DeskTicketThreadResponse>(__db) {
      @Override
      public String createQuery() {
        // A row id of 0 is bound as NULL through nullif, so such an entity does not write key 0
        // itself. OR REPLACE deletes any existing row that clashes on a key or unique column and
        // writes the new one in its place, instead of failing.
        return "INSERT OR REPLACE INTO `DeskTicketThread`(`_id`,`threadId`,`summary`,`isDraft`,`createdTime`,`direction`,`responderId`,`channel`,`content`,`ticketId`,`fromEmail`,`hasAttach`,`responderName`,`responderPhotoURL`,`type`,`attachment`,`isShowing`,`isLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketThreadResponse value) {
        // Bind indexes follow the column list in the query, starting at 1 for _id. Adding or
        // reordering a column means changing the query and these indexes together.
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The read methods turn any nonzero value back into true.
        _tmp = value.isDraft() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getResponderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponderId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        // ticketId is a primitive long, so it is never bound as NULL. The delete and select
        // statements filter on this column.
        stmt.bindLong(10, value.getTicketId());
        if (value.getFromEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFromEmail());
        }
        // hasAttach is stored as whatever int getHasAttachVal returns, with no boolean conversion.
        stmt.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponderName());
        }
        if (value.getResponderURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        // Attachments are kept as a single string in the attachment column, taken from
        // getAttachmentsString.
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentsString());
        }
        final int _tmp_1;
        _tmp_1 = value.isShowing() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLoaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
      }
    };
    this.__updateAdapterOfDeskTicketThreadResponse = new EntityDeletionOrUpdateAdapter<DeskTicketThreadResponse>(__db) {
      @Override
      public String createQuery() {
        // Sets all 18 columns, including _id, on the row whose _id matches. OR REPLACE resolves a
        // clash on a key or unique column by removing the other row.
        return "UPDATE OR REPLACE `DeskTicketThread` SET `_id` = ?,`threadId` = ?,`summary` = ?,`isDraft` = ?,`createdTime` = ?,`direction` = ?,`responderId` = ?,`channel` = ?,`content` = ?,`ticketId` = ?,`fromEmail` = ?,`hasAttach` = ?,`responderName` = ?,`responderPhotoURL` = ?,`type` = ?,`attachment` = ?,`isShowing` = ?,`isLoaded` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketThreadResponse value) {
        // Parameters 1 to 18 match the insert binding, without the nullif, so a row id of 0 is
        // written as 0 here.
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        final int _tmp;
        _tmp = value.isDraft() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCreatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTime());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getResponderId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponderId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChannel());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        stmt.bindLong(10, value.getTicketId());
        if (value.getFromEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFromEmail());
        }
        stmt.bindLong(12, value.getHasAttachVal());
        if (value.getResponderName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResponderName());
        }
        if (value.getResponderURL() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResponderURL());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getAttachmentsString() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachmentsString());
        }
        final int _tmp_1;
        _tmp_1 = value.isShowing() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLoaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        // The 19th parameter is the WHERE key. It is the same row id bound to parameter 1, so the
        // row keeps its _id. An entity whose row id matches no stored row changes nothing.
        stmt.bindLong(19, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteTicketThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every thread whose ticketId equals the bound value; matching no rows is not an
        // error.
        final String _query = "DELETE FROM DeskTicketThread WHERE ticketId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTicketThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskTicketThread";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketThread(DeskTicketThreadResponse ticketThreadResponse) {
    // The single insert runs inside a transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskTicketThreadResponse.insert(ticketThreadResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTicketThreads(List<DeskTicketThreadResponse> ticketThreadResponseList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every entity is written or, on an
      // exception, none are. An empty list writes nothing.
      __insertionAdapterOfDeskTicketThreadResponse.insert(ticketThreadResponseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateTicketThread(DeskTicketThreadResponse ticketThreadResponse) {
    // Holds the changed-row count returned by handle: 1 when a row with the entity's row id
    // exists, 0 otherwise.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDeskTicketThreadResponse.handle(ticketThreadResponse);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketThreads(long ticketId) {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction. It therefore goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketThreads.acquire();
    __db.beginTransaction();
    try {
      // Binding on every call replaces the ticket id bound by the previous user of the shared
      // statement.
      _stmt.bindLong(1, ticketId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketThreads.release(_stmt);
    }
  }

  @Override
  public void deleteTicketThreads() {
    // Clears threads of all tickets in one statement, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTicketThreads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTicketThreads.release(_stmt);
    }
  }

  @Override
  public DeskTicketThreadResponse getTicketThread(long threadId) {
    // Looks up by the threadId column, the one bound from getId on insert. No transaction is
    // opened for this read.
    final String _sql = "SELECT * FROM DeskTicketThread WHERE threadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, before
      // any row is mapped.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttach = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      final DeskTicketThreadResponse _result;
      // An empty result gives null. With several matching rows only the first is mapped, and
      // without ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new DeskTicketThreadResponse();
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
        final int _tmp;
        // Worked case: a stored 1 gives setDraft(true), a stored 0 gives setDraft(false).
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        _result.setDraft(_tmp != 0);
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _result.setDirection(_cursor.getString(_cursorIndexOfDirection));
        _result.setResponderId(_cursor.getString(_cursorIndexOfResponderId));
        _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setTicketId(_cursor.getLong(_cursorIndexOfTicketId));
        _result.setFromEmail(_cursor.getString(_cursorIndexOfFromEmail));
        // Copied back as the raw int, mirroring getHasAttachVal on write.
        _result.setHasAttachVal(_cursor.getInt(_cursorIndexOfHasAttach));
        _result.setResponderName(_cursor.getString(_cursorIndexOfResponderName));
        _result.setResponderURL(_cursor.getString(_cursorIndexOfResponderURL));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        _result.setAttachmentsString(_cursor.getString(_cursorIndexOfAttachmentsString));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _result.setShowing(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _result.setLoaded(_tmp_2 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeskTicketThreadResponse> getTicketThreads(long ticketId) {
    // Returns every thread row of one ticket, in the order SQLite yields them, since no ORDER BY
    // is given.
    final String _sql = "SELECT * FROM DeskTicketThread WHERE ticketId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ticketId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
      final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
      final int _cursorIndexOfDraft = _cursor.getColumnIndexOrThrow("isDraft");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfResponderId = _cursor.getColumnIndexOrThrow("responderId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
      final int _cursorIndexOfHasAttach = _cursor.getColumnIndexOrThrow("hasAttach");
      final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
      final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
      final int _cursorIndexOfShowing = _cursor.getColumnIndexOrThrow("isShowing");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
      // Presized to the cursor's row count. When no row matches, the result is an empty list, not
      // null.
      final List<DeskTicketThreadResponse> _result = new ArrayList<DeskTicketThreadResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once,
      // starting with the first.
      while(_cursor.moveToNext()) {
        final DeskTicketThreadResponse _item;
        _item = new DeskTicketThreadResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDraft);
        _item.setDraft(_tmp != 0);
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
        _item.setResponderId(_cursor.getString(_cursorIndexOfResponderId));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTicketId(_cursor.getLong(_cursorIndexOfTicketId));
        _item.setFromEmail(_cursor.getString(_cursorIndexOfFromEmail));
        _item.setHasAttachVal(_cursor.getInt(_cursorIndexOfHasAttach));
        _item.setResponderName(_cursor.getString(_cursorIndexOfResponderName));
        _item.setResponderURL(_cursor.getString(_cursorIndexOfResponderURL));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setAttachmentsString(_cursor.getString(_cursorIndexOfAttachmentsString));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowing);
        _item.setShowing(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLoaded);
        _item.setLoaded(_tmp_2 != 0);
        // Each row becomes its own new entity. Example: three rows for ticket 7 give a list of
        // three entities, each with ticketId 7.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void ticketThreadsSync(long ticketId,
      ArrayList<DeskTicketThreadResponse> ticketThreadResponseList) {
    // Wraps the base delete-then-insert in one outer transaction, so the transactions inside
    // deleteTicketThreads and insertTicketThreads nest inside it. If the insert throws after the
    // delete ran, the delete is rolled back too and the ticket keeps its previous threads.
    __db.beginTransaction();
    try {
      super.ticketThreadsSync(ticketId, ticketThreadResponseList);
      // Reached only when both steps returned normally, so a partial sync is never committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
