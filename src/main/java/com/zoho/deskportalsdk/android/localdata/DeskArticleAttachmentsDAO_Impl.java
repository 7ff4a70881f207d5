package com.zoho.deskportalsdk.android.localdata;

import android.database.Cursor;

import b.t.c_2;
import b.t.f_2;
import b.t.i_2;
import b.t.j_2;

import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores attachment rows per article; every write runs inside its own transaction on the shared
 * database.
 */
public class DeskArticleAttachmentsDAO_Impl extends DeskArticleAttachmentsDAO {
  private final f_2 __db;

  private final c_2<DeskAttachmentResponse> __insertionAdapterOfDeskAttachmentResponse;

  private final j_2 __preparedStmtOfDeleteArticleAttachments;

  private final j_2 __preparedStmtOfDeleteArticleAttachments_1;

  public DeskArticleAttachmentsDAO_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeskAttachmentResponse = new c_2<DeskAttachmentResponse>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a fresh _id; a nonzero id
        // replaces the existing row with that _id.
        return "INSERT OR REPLACE INTO `ArticleAttachments`(`_id`,`size`,`name`,`attachmentId`,`articleId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(b.u.a.f_2 stmt, DeskAttachmentResponse value) {
        // Binding positions 1 to 5 must follow the column order in the INSERT text; reordering
        // either side shifts values into the wrong columns.
        stmt.a(1, value.getRowId());
        stmt.a(2, value.getSize());
        // A null name or attachment id is bound as SQL NULL rather than passed to the string
        // binder.
        if (value.getName() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getName());
        }
        if (value.getId() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getId());
        }
        stmt.a(5, value.getArticleId());
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments = new j_2(__db) {
      @Override
      public String createQuery() {
        // Removes only the attachments of one article; used when that article's attachments are
        // refreshed.
        final String _query = "DELETE FROM ArticleAttachments WHERE articleId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteArticleAttachments_1 = new j_2(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table regardless of article.
        final String _query = "DELETE FROM ArticleAttachments";
        return _query;
      }
    };
  }

  @Override
  public void insertArticleAttachments(final ArrayList<DeskAttachmentResponse> articleAttachments) {
    // The whole list is inserted in one transaction, so a failure part way leaves none of the new
    // rows written.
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
    // The pooled statement is released in finally so it returns to the pool even when execution
    // throws.
    final b.u.a.f_2 _stmt = __preparedStmtOfDeleteArticleAttachments.acquire();
    __db.beginTransaction();
    try {
      _stmt.a(1, articleId);
      _stmt.m();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments.release(_stmt);
    }
  }

  @Override
  public void deleteArticleAttachments() {
    final b.u.a.f_2 _stmt = __preparedStmtOfDeleteArticleAttachments_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.m();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteArticleAttachments_1.release(_stmt);
    }
  }

  /**
   * Wrapping the inherited sync in a transaction makes its steps commit together or not at all.
   */
  @Override
  public void articleAttachmentsSync(final long articleID,
      final ArrayList<DeskAttachmentResponse> articleAttachments) {
    __db.beginTransaction();
    try {
      super.articleAttachmentsSync(articleID, articleAttachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeskAttachmentResponse> getArticleAttchments(final long articleId) {
    // Returns an empty list, not null, when the article has no stored attachments.
    final String _sql = "SELECT * FROM ArticleAttachments WHERE articleId=?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, articleId);
    final Cursor _cursor = __db.query(_statement);
    try {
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
        // The _id column is read as int, so row ids above the int range would not round-trip.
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
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query statement after closing the cursor lets it be reused for later
      // queries.
      _statement.b();
    }
  }
}
