package io.drasavia.utils.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.drasavia.utils.database.Converters;
import io.drasavia.utils.database.entity.UpdateLibraryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateLibraryUpdateDao_Impl implements UpdateLibraryUpdateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UpdateLibraryData> __insertionAdapterOfUpdateLibraryData;

  private final EntityDeletionOrUpdateAdapter<UpdateLibraryData> __deletionAdapterOfUpdateLibraryData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final Converters __converters = new Converters();

  public UpdateLibraryUpdateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateLibraryData = new EntityInsertionAdapter<UpdateLibraryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UpdateLibraryData` (`userId`,`contentType`,`contentId`,`language`,`title`,`lastChapterPublishedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateLibraryData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getContentType());
        statement.bindLong(3, entity.getContentId());
        statement.bindString(4, entity.getLanguage());
        statement.bindString(5, entity.getTitle());
        final Long _tmp = __converters.dateToTimestamp(entity.getLastChapterPublishedAt());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUpdateLibraryData = new EntityDeletionOrUpdateAdapter<UpdateLibraryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UpdateLibraryData` WHERE `userId` = ? AND `contentType` = ? AND `contentId` = ? AND `language` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UpdateLibraryData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getContentType());
        statement.bindLong(3, entity.getContentId());
        statement.bindString(4, entity.getLanguage());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UpdateLibraryData WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  @NonNull
  public List<UpdateLibraryData> getAll() {
    final String _sql = "SELECT * FROM UpdateLibraryData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLastChapterPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterPublishedAt");
      final List<UpdateLibraryData> _result = new ArrayList<UpdateLibraryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateLibraryData _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Date _tmpLastChapterPublishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastChapterPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastChapterPublishedAt);
        }
        final Date _tmp_1 = __converters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastChapterPublishedAt = _tmp_1;
        }
        _item = new UpdateLibraryData(_tmpUserId,_tmpContentType,_tmpContentId,_tmpLanguage,_tmpTitle,_tmpLastChapterPublishedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public List<UpdateLibraryData> getAll(final String userId, final String language) {
    final String _sql = "SELECT * FROM UpdateLibraryData WHERE userId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLastChapterPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterPublishedAt");
      final List<UpdateLibraryData> _result = new ArrayList<UpdateLibraryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateLibraryData _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Date _tmpLastChapterPublishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastChapterPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastChapterPublishedAt);
        }
        final Date _tmp_1 = __converters.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
        } else {
          _tmpLastChapterPublishedAt = _tmp_1;
        }
        _item = new UpdateLibraryData(_tmpUserId,_tmpContentType,_tmpContentId,_tmpLanguage,_tmpTitle,_tmpLastChapterPublishedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<UpdateLibraryData> updateLibraryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpdateLibraryData.insert(updateLibraryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UpdateLibraryData updateLibraryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUpdateLibraryData.handle(updateLibraryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
