/*
 * Stores and reads departments in the Departments table through Room. Inserts use INSERT OR
 * REPLACE, and the delete statement, which clears the table, is prepared once and borrowed per
 * call. The sync override wraps the base class's delete-then-insert in one transaction, so readers
 * never see the table committed empty halfway through. getDepartments copies every row into a new
 * DeskDepartment.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.model.DeskDepartment;

import java.util.ArrayList;
import java.util.List;

public class DeskDepartmentDAO_Impl extends DeskDepartmentDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeskDepartment> __insertionAdapterOfDeskDepartment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDepartments;

  public DeskDepartmentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskDepartment = new EntityInsertionAdapter<DeskDepartment>(__db) {
      @Override
      public String createQuery() {
        // nullif stores a row id of 0 as NULL in _id instead of 0. For example, rowId 0 binds NULL
        // and rowId 4 binds 4. A clash on a key or unique column replaces the old row.
        return "INSERT OR REPLACE INTO `Departments`(`_id`,`photoURL`,`portalName`,`name`,`description`,`departmentId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeskDepartment value) {
        stmt.bindLong(1, value.getRowId());
        // Photo URL, portal name, name and description may each be null, and null strings must go
        // through bindNull.
        if (value.getPhotoURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoURL());
        }
        if (value.getPortalName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPortalName());
        }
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
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDepartments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Departments";
        return _query;
      }
    };
  }

  @Override
  public void insertDepartments(final ArrayList<DeskDepartment> departments) {
    __db.beginTransaction();
    try {
      // All departments in the list are written in one transaction. If any insert throws, the ones
      // already written are rolled back.
      __insertionAdapterOfDeskDepartment.insert(departments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDepartments() {
    // The shared statement is released in finally after endTransaction, so it can be reused even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDepartments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDepartments.release(_stmt);
    }
  }

  @Override
  public void departmentsSync(final ArrayList<DeskDepartment> departments) {
    __db.beginTransaction();
    try {
      // The delete and the insert each open a nested transaction inside this one. If the insert
      // throws, this commit flag is never set and endTransaction also undoes the delete, so the
      // old departments remain.
      super.departmentsSync(departments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeskDepartment> getDepartments() {
    final String _sql = "SELECT * FROM Departments";
    // Zero bind slots; the query takes no filter and returns every department.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoURL = _cursor.getColumnIndexOrThrow("photoURL");
      final int _cursorIndexOfPortalName = _cursor.getColumnIndexOrThrow("portalName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("departmentId");
      // An empty table gives an empty list, never null.
      final List<DeskDepartment> _result = new ArrayList<DeskDepartment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeskDepartment _item;
        _item = new DeskDepartment();
        final int _tmpRowId;
        // _id is read as an int to match setRowId; departmentId is read as a long further down.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpPhotoURL;
        _tmpPhotoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        _item.setPhotoURL(_tmpPhotoURL);
        final String _tmpPortalName;
        _tmpPortalName = _cursor.getString(_cursorIndexOfPortalName);
        _item.setPortalName(_tmpPortalName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
