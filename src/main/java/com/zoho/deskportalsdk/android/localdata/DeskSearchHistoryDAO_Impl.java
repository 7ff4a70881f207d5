package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import b.t.c_2;
import b.t.f_2;
import b.t.i_2;
import b.t.j_2;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DeskSearchHistoryDAO_Impl implements DeskSearchHistoryDAO {
    private final f_2 __db;

    private final c_2<DeskSearchHistoryEntity> __insertionAdapterOfDeskSearchHistoryEntity;

    private final j_2 __preparedStmtOfDeleteSearchHistory;

    public DeskSearchHistoryDAO_Impl(f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeskSearchHistoryEntity = new c_2<DeskSearchHistoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes row id 0 insert as NULL, so a new entity gets an
                // autoincremented id; REPLACE overwrites a row whose id matches.
                return "INSERT OR REPLACE INTO `SearchHistory`(`_id`,`value`,`time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(b.u.a.f_2 stmt, DeskSearchHistoryEntity value) {
                stmt.a(1, value.getRowId());
                if (value.getValue() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getValue());
                }
                if (value.getTime() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getTime());
                }
            }
        };
        this.__preparedStmtOfDeleteSearchHistory = new j_2(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SearchHistory";
                return _query;
            }
        };
    }

    @Override
    public void insertSearchHistory(DeskSearchHistoryEntity item) {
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
            __insertionAdapterOfDeskSearchHistoryEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSearchHistory() {
        final b.u.a.f_2 _stmt = __preparedStmtOfDeleteSearchHistory.acquire();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back for reuse even when the delete fails.
        __db.beginTransaction();
        try {
            _stmt.m();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSearchHistory.release(_stmt);
        }
    }

    @Override
    public List<DeskSearchHistoryEntity> searchSearchHistory(String queryText) {
        // The caller supplies the % wildcards; a plain string here matches only the exact whole
        // value.
        final String _sql = "SELECT * FROM SearchHistory WHERE value LIKE ?";
        final i_2 _statement = i_2.b(_sql, 1);
        int _argIndex = 1;
        if (queryText == null) {
            _statement.a(_argIndex);
        } else {
            _statement.a(_argIndex, queryText);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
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
            _cursor.close();
            // Releasing the query statement in finally keeps it from leaking when reading the
            // cursor throws.
            _statement.b();
        }
    }
}
