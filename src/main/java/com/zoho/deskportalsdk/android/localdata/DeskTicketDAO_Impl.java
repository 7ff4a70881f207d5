/*
 * Keeps a local copy of support tickets in the SQLite table DeskTickets and reads it back as
 * DeskTicketResponse objects. The constructor builds three statement holders on one RoomDatabase:
 * an insert-or-replace adapter, an update-or-replace adapter and a shared delete-all statement.
 * Each write method opens a transaction, runs its statement and marks it successful only if
 * nothing threw, so a failure rolls back the whole call. ticketsSync runs the inherited logic
 * inside such a transaction. The two read methods map each cursor row field by field into a new
 * DeskTicketResponse, sorted by modifiedTime in descending order.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.deskportalsdk.android.network.DeskTicketResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeskTicketDAO_Impl extends DeskTicketDAO {
  // Database that every statement and query here runs against; all transactions begin and end on
  // it, so nested calls on the same thread join one outer transaction.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE; insertTicketsList reuses it for every element of the
  // list it is given.
  private final EntityInsertionAdapter<DeskTicketResponse> __insertionAdapterOfDeskTicketResponse;

  // Rewrites one existing row matched by _id; it binds 32 parameters, the 31 column values plus
  // the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DeskTicketResponse> __updateAdapterOfDeskTicketResponse;

  // Holds the single DELETE statement; each use must acquire it and release it afterwards, which
  // deleteTicketsList does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketsList;

  // Only wires up the adapters; their SQL comes from createQuery when a statement is first needed,
  // not here.
  public DeskTicketDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskTicketResponse = new EntityInsertionAdapter<DeskTicketResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound row id of 0 into NULL, so a fresh ticket with getRowId() 0
        // gets an _id chosen by SQLite, while a row id of 7 writes over row 7. OR REPLACE deletes
        // any existing row that clashes on a unique constraint before writing, so re-inserting a
        // known ticket replaces it instead of failing. The column order here fixes parameter
        // indexes 1 to 31 used by bind.
        return "INSERT OR REPLACE INTO `DeskTickets`(`_id`,`ticketnumber`,`modifiedTime`,`subject`,`dueDate`,`departmentId`,`channel`,`threadCount`,`priority`,`assigneeId`,`closedTime`,`commentCount`,`createdTime`,`ticketId`,`status`,`responseDueDate`,`phone`,`resolution`,`productId`,`contactId`,`email`,`classification`,`descriptionData`,`category`,`creatorName`,`creatorPhotoURL`,`assigneeName`,`assigneephotoURL`,`modifiedByUserID`,`modifiedByUsername`,`modifiedByUserphotoURL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and must follow the column list in createQuery exactly;
      // moving a column there means renumbering every bind after it.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketResponse value) {
        // The row id is bound as a long with no null branch, feeding the nullif in the query.
        stmt.bindLong(1, value.getRowId());
        // Each String field takes this shape: a null value is bound as SQL NULL, because the
        // platform's bindString rejects a null argument with an IllegalArgumentException.
        if (value.getTicketNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketNumber());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModifiedTime());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDueDate());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannel());
        }
        // Thread and comment counts are strings in this entity, so they are stored through
        // bindString like the text fields.
        if (value.getThreadCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThreadCount());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPriority());
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssigneeId());
        }
        if (value.getClosedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClosedTime());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommentCount());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedTime());
        }
        // getId() feeds the ticketId column, separate from the _id row key; getTicket later
        // filters on this column.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getResponseDueDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResponseDueDate());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhone());
        }
        if (value.getResolution() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResolution());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContactId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getClassification());
        }
        // getDescription() is stored in the column named descriptionData, the name getTicket and
        // getTickets read it back from.
        if (value.getDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescription());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCategory());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreatorName());
        }
        if (value.getCreatorPhotoURL() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreatorPhotoURL());
        }
        if (value.getAssigneeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAssigneeName());
        }
        if (value.getAssigneePhotoURL() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAssigneePhotoURL());
        }
        // Like the row id, the modifying user's id is a long and is bound with no NULL case.
        stmt.bindLong(29, value.getModifiedByUserID());
        if (value.getModifiedByUserName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getModifiedByUserName());
        }
        if (value.getModifiedByUserPhotoURL() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getModifiedByUserPhotoURL());
        }
      }
    };
    // The delete-or-update adapter base is used only for updates here, with a statement keyed on
    // _id.
    this.__updateAdapterOfDeskTicketResponse = new EntityDeletionOrUpdateAdapter<DeskTicketResponse>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, _id included, on the row whose _id equals parameter 32. If no row has
        // that _id nothing changes, so this cannot add a ticket. OR REPLACE means that if the new
        // values clash with a unique constraint held by another row, that other row is removed so
        // the update goes through.
        return "UPDATE OR REPLACE `DeskTickets` SET `_id` = ?,`ticketnumber` = ?,`modifiedTime` = ?,`subject` = ?,`dueDate` = ?,`departmentId` = ?,`channel` = ?,`threadCount` = ?,`priority` = ?,`assigneeId` = ?,`closedTime` = ?,`commentCount` = ?,`createdTime` = ?,`ticketId` = ?,`status` = ?,`responseDueDate` = ?,`phone` = ?,`resolution` = ?,`productId` = ?,`contactId` = ?,`email` = ?,`classification` = ?,`descriptionData` = ?,`category` = ?,`creatorName` = ?,`creatorPhotoURL` = ?,`assigneeName` = ?,`assigneephotoURL` = ?,`modifiedByUserID` = ?,`modifiedByUsername` = ?,`modifiedByUserphotoURL` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskTicketResponse value) {
        // Parameters 1 to 31 are bound in the same order and with the same null handling as the
        // insert adapter, matching the SET list.
        stmt.bindLong(1, value.getRowId());
        if (value.getTicketNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketNumber());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModifiedTime());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDueDate());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentId());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannel());
        }
        if (value.getThreadCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThreadCount());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPriority());
        }
        if (value.getAssigneeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAssigneeId());
        }
        if (value.getClosedTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClosedTime());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommentCount());
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getResponseDueDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResponseDueDate());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPhone());
        }
        if (value.getResolution() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getResolution());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProductId());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContactId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmail());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getClassification());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescription());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCategory());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCreatorName());
        }
        if (value.getCreatorPhotoURL() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCreatorPhotoURL());
        }
        if (value.getAssigneeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAssigneeName());
        }
        if (value.getAssigneePhotoURL() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAssigneePhotoURL());
        }
        stmt.bindLong(29, value.getModifiedByUserID());
        if (value.getModifiedByUserName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getModifiedByUserName());
        }
        if (value.getModifiedByUserPhotoURL() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getModifiedByUserPhotoURL());
        }
        // The WHERE key gets the same row id as parameter 1, so the SET leaves _id unchanged; with
        // getRowId() 12 the statement ends in WHERE _id = 12.
        stmt.bindLong(32, value.getRowId());
      }
    };
    // A single shared statement that deleteTicketsList reuses across calls.
    this.__preparedStmtOfDeleteTicketsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every ticket row is removed.
        final String _query = "DELETE FROM DeskTickets";
        return _query;
      }
    };
  }

  @Override
  public void insertTicketsList(List<DeskTicketResponse> selectedDeskTicketsList) {
    // One transaction covers the whole list, so if any row's insert throws, no row from this call
    // is kept; an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeskTicketResponse.insert(selectedDeskTicketsList);
      // Reached only when every insert returned normally; without it, endTransaction rolls the
      // writes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTicket(DeskTicketResponse item) {
    __db.beginTransaction();
    try {
      // handle binds the item and runs the UPDATE once; the count of changed rows it returns is
      // not passed to the caller.
      __updateAdapterOfDeskTicketResponse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ticketsSync(List<DeskTicketResponse> ticketsList) {
    // Wrapping the inherited method makes all of its database work one unit: nested transactions
    // on the same thread join this one, and a throw before setTransactionSuccessful undoes
    // everything it wrote.
    __db.beginTransaction();
    try {
      // The qualified super call runs the superclass body rather than recursing into this
      // override.
      DeskTicketDAO_Impl.super.ticketsSync(ticketsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTicketsList() {
    // Acquired before the transaction opens and released in the finally block after
    // endTransaction, so the statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketsList.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditional DELETE; the number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTicketsList.release(_stmt);
    }
  }

  @Override
  public DeskTicketResponse getTicket(long ticketId) {
    // Matches on the ticketId column, not on _id. If several rows share the ticket id, sorting by
    // modifiedTime descending puts the one with the largest stored value first, and only that
    // first row is read.
    final String _sql = "SELECT * FROM DeskTickets WHERE ticketId = ? ORDER BY modifiedTime DESC ";
    // Takes a pooled query with room for one argument; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The ticket id is bound as an integer value at argument slot 1.
    _statement.bindLong(_argIndex, ticketId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks any of these names, and column names
      // here must match those the adapters write.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("ticketnumber");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("dueDate");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfThreadCount = _cursor.getColumnIndexOrThrow("threadCount");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfAssigneeId = _cursor.getColumnIndexOrThrow("assigneeId");
      final int _cursorIndexOfClosedTime = _cursor.getColumnIndexOrThrow("closedTime");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfResponseDueDate = _cursor.getColumnIndexOrThrow("responseDueDate");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfResolution = _cursor.getColumnIndexOrThrow("resolution");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfClassification = _cursor.getColumnIndexOrThrow("classification");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descriptionData");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfCreatorPhotoURL = _cursor.getColumnIndexOrThrow("creatorPhotoURL");
      final int _cursorIndexOfAssigneeName = _cursor.getColumnIndexOrThrow("assigneeName");
      final int _cursorIndexOfAssigneePhotoURL = _cursor.getColumnIndexOrThrow("assigneephotoURL");
      final int _cursorIndexOfModifiedByUserID = _cursor.getColumnIndexOrThrow("modifiedByUserID");
      final int _cursorIndexOfModifiedByUserName = _cursor.getColumnIndexOrThrow("modifiedByUsername");
      final int _cursorIndexOfModifiedByUserPhotoURL = _cursor.getColumnIndexOrThrow("modifiedByUserphotoURL");
      final DeskTicketResponse _result;
      // An empty result makes moveToFirst return false, and the method returns null rather than an
      // empty object; callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new DeskTicketResponse();
        // Fields are copied in the same column set the adapters write. getString yields null for a
        // SQL NULL, so fields that were null on insert come back null.
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.setTicketNumber(_cursor.getString(_cursorIndexOfTicketNumber));
        _result.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _result.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _result.setDueDate(_cursor.getString(_cursorIndexOfDueDate));
        _result.setDepartmentId(_cursor.getString(_cursorIndexOfDepartmentId));
        _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _result.setThreadCount(_cursor.getString(_cursorIndexOfThreadCount));
        _result.setPriority(_cursor.getString(_cursorIndexOfPriority));
        _result.setAssigneeId(_cursor.getString(_cursorIndexOfAssigneeId));
        _result.setClosedTime(_cursor.getString(_cursorIndexOfClosedTime));
        _result.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _result.setResponseDueDate(_cursor.getString(_cursorIndexOfResponseDueDate));
        _result.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _result.setResolution(_cursor.getString(_cursorIndexOfResolution));
        _result.setProductId(_cursor.getString(_cursorIndexOfProductId));
        _result.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setClassification(_cursor.getString(_cursorIndexOfClassification));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _result.setCreatorName(_cursor.getString(_cursorIndexOfCreatorName));
        _result.setCreatorPhotoURL(_cursor.getString(_cursorIndexOfCreatorPhotoURL));
        _result.setAssigneeName(_cursor.getString(_cursorIndexOfAssigneeName));
        _result.setAssigneePhotoURL(_cursor.getString(_cursorIndexOfAssigneePhotoURL));
        // The modifying user's id is read with getLong; a SQL NULL in this column comes back as 0
        // instead of null.
        _result.setModifiedByUserID(_cursor.getLong(_cursorIndexOfModifiedByUserID));
        _result.setModifiedByUserName(_cursor.getString(_cursorIndexOfModifiedByUserName));
        _result.setModifiedByUserPhotoURL(_cursor.getString(_cursorIndexOfModifiedByUserPhotoURL));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so they also run if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeskTicketResponse> getTickets() {
    // Reads the whole table with no filter, sorted with the largest modifiedTime first.
    final String _sql = "SELECT * FROM DeskTickets ORDER BY modifiedTime DESC ";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same name-to-index lookup as getTicket, done once for all rows; a missing column name
      // fails the whole read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("ticketnumber");
      final int _cursorIndexOfModifiedTime = _cursor.getColumnIndexOrThrow("modifiedTime");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfDueDate = _cursor.getColumnIndexOrThrow("dueDate");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfThreadCount = _cursor.getColumnIndexOrThrow("threadCount");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfAssigneeId = _cursor.getColumnIndexOrThrow("assigneeId");
      final int _cursorIndexOfClosedTime = _cursor.getColumnIndexOrThrow("closedTime");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ticketId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfResponseDueDate = _cursor.getColumnIndexOrThrow("responseDueDate");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfResolution = _cursor.getColumnIndexOrThrow("resolution");
      final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfClassification = _cursor.getColumnIndexOrThrow("classification");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("descriptionData");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfCreatorPhotoURL = _cursor.getColumnIndexOrThrow("creatorPhotoURL");
      final int _cursorIndexOfAssigneeName = _cursor.getColumnIndexOrThrow("assigneeName");
      final int _cursorIndexOfAssigneePhotoURL = _cursor.getColumnIndexOrThrow("assigneephotoURL");
      final int _cursorIndexOfModifiedByUserID = _cursor.getColumnIndexOrThrow("modifiedByUserID");
      final int _cursorIndexOfModifiedByUserName = _cursor.getColumnIndexOrThrow("modifiedByUsername");
      final int _cursorIndexOfModifiedByUserPhotoURL = _cursor.getColumnIndexOrThrow("modifiedByUserphotoURL");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<DeskTicketResponse> _result = new ArrayList<DeskTicketResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, in the
      // sorted order.
      while(_cursor.moveToNext()) {
        final DeskTicketResponse _item;
        // A new object per row, so list entries never share state.
        _item = new DeskTicketResponse();
        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _item.setTicketNumber(_cursor.getString(_cursorIndexOfTicketNumber));
        _item.setModifiedTime(_cursor.getString(_cursorIndexOfModifiedTime));
        _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
        _item.setDueDate(_cursor.getString(_cursorIndexOfDueDate));
        _item.setDepartmentId(_cursor.getString(_cursorIndexOfDepartmentId));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setThreadCount(_cursor.getString(_cursorIndexOfThreadCount));
        _item.setPriority(_cursor.getString(_cursorIndexOfPriority));
        _item.setAssigneeId(_cursor.getString(_cursorIndexOfAssigneeId));
        _item.setClosedTime(_cursor.getString(_cursorIndexOfClosedTime));
        _item.setCommentCount(_cursor.getString(_cursorIndexOfCommentCount));
        _item.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setResponseDueDate(_cursor.getString(_cursorIndexOfResponseDueDate));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setResolution(_cursor.getString(_cursorIndexOfResolution));
        _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
        _item.setContactId(_cursor.getString(_cursorIndexOfContactId));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setClassification(_cursor.getString(_cursorIndexOfClassification));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setCreatorName(_cursor.getString(_cursorIndexOfCreatorName));
        _item.setCreatorPhotoURL(_cursor.getString(_cursorIndexOfCreatorPhotoURL));
        _item.setAssigneeName(_cursor.getString(_cursorIndexOfAssigneeName));
        _item.setAssigneePhotoURL(_cursor.getString(_cursorIndexOfAssigneePhotoURL));
        _item.setModifiedByUserID(_cursor.getLong(_cursorIndexOfModifiedByUserID));
        _item.setModifiedByUserName(_cursor.getString(_cursorIndexOfModifiedByUserName));
        _item.setModifiedByUserPhotoURL(_cursor.getString(_cursorIndexOfModifiedByUserPhotoURL));
        // Appending in cursor order keeps the descending modifiedTime order in the returned list.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the loop finishes or throws, so no cursor or pooled query is left
      // open.
      _cursor.close();
      _statement.release();
    }
  }
}
