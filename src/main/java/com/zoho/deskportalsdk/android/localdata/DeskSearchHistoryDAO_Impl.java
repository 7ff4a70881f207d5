/*
 * Stores and searches search-history entries in the SearchHistory table for DeskSearchHistoryDAO.
 * The constructor prepares one insertion adapter and one shared delete statement that the write
 * methods reuse; each write runs in its own transaction, committed only if the statement finishes,
 * and the search builds entities from a cursor column by column. The query text is bound as given,
 * so callers supply any LIKE wildcards, as DeskPortalSDKDatabase.searchSuggestion does.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DeskSearchHistoryDAO_Impl implements DeskSearchHistoryDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DeskSearchHistoryEntity> __insertionAdapterOfDeskSearchHistoryEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistory;

    public DeskSearchHistoryDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeskSearchHistoryEntity = new EntityInsertionAdapter<DeskSearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a row id of 0 into NULL so an unsaved entity does not bind id 0,
                // and OR REPLACE makes a conflicting row be replaced instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `SearchHistory`(`_id`,`value`,`time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeskSearchHistoryEntity value) {
                stmt.bindLong(1, value.getRowId());
                // Null strings go in through bindNull, so bindString only ever receives non-null
                // values.
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTime());
                }
            }
        };
        this.__preparedStmtOfDeleteSearchHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SearchHistory";
                return _query;
            }
        };
    }

    @Override
    public void insertSearchHistory(DeskSearchHistoryEntity item) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // work back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDeskSearchHistoryEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSearchHistory(List<DeskSearchHistoryEntity> item) {
        __db.beginTransaction();
        try {
            // All entities of the list share one transaction, so either every row is written or
            // none is.
            __insertionAdapterOfDeskSearchHistoryEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSearchHistory() {
        // The shared statement is acquired for reuse and released in the finally block even if the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistory.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSearchHistory.release(_stmt);
        }
    }

    @Override
    public List<DeskSearchHistoryEntity> searchSearchHistory(String queryText) {
        final String _sql = "SELECT * FROM SearchHistory WHERE value LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null query binds NULL, and LIKE NULL matches no row, so the result is then empty.
        if (queryText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, queryText);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name; getColumnIndexOrThrow throws if the result lacks one.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final List<DeskSearchHistoryEntity> _result = new ArrayList<DeskSearchHistoryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeskSearchHistoryEntity _item;
                _item = new DeskSearchHistoryEntity();
                final int _tmpRowId;
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRowId(_tmpRowId);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item.setValue(_tmpValue);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
