package io.drasavia.utils.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.drasavia.utils.database.entity.CommentTemporarilySavedData;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentTemporarilySavedDataDao_Impl implements CommentTemporarilySavedDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentTemporarilySavedData> __insertionAdapterOfCommentTemporarilySavedData;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForUserId;

  public CommentTemporarilySavedDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentTemporarilySavedData = new EntityInsertionAdapter<CommentTemporarilySavedData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CommentTemporarilySavedData` (`userId`,`contentType`,`contentId`,`chapterId`,`language`,`comment`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommentTemporarilySavedData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getContentType());
        statement.bindLong(3, entity.getContentId());
        statement.bindLong(4, entity.getChapterId());
        statement.bindString(5, entity.getLanguage());
        statement.bindString(6, entity.getComment());
        statement.bindLong(7, entity.getTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CommentTemporarilySavedData WHERE userId = ? AND contentId = ? AND chapterId = ? AND contentType = ? AND language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CommentTemporarilySavedData WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public String selectComment(final String userId, final String contentType, final int contentId, final int chapterId, final String language) {
    final String _sql = "SELECT comment FROM CommentTemporarilySavedData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, contentType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 5;
    _statement.bindString(_argIndex, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public void insert(final CommentTemporarilySavedData commentData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentTemporarilySavedData.insert(commentData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String userId, final String contentType, final int contentId, final int chapterId, final String language) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contentId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, chapterId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, contentType);
    _argIndex = 5;
    _stmt.bindString(_argIndex, language);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteForUserId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUserId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForUserId.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
