package io.drasavia.utils.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.drasavia.utils.database.entity.ComicReadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComicReadDataDao_Impl implements ComicReadDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ComicReadData> __insertionAdapterOfComicReadData;

  private final EntityInsertionAdapter<ComicReadData> __insertionAdapterOfComicReadData_1;

  private final EntityDeletionOrUpdateAdapter<ComicReadData> __updateAdapterOfComicReadData;

  private final EntityDeletionOrUpdateAdapter<ComicReadData> __deletionAdapterOfComicReadData;

  public ComicReadDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComicReadData = new EntityInsertionAdapter<ComicReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `ComicReadData` (`userId`,`comicId`,`language`,`chapterId`,`scrollPosition`,`readComplete`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getContentNumber());
        statement.bindString(3, entity.getLanguageCode());
        statement.bindLong(4, entity.getChapterNumber());
        statement.bindDouble(5, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfComicReadData_1 = new EntityInsertionAdapter<ComicReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ComicReadData` (`userId`,`comicId`,`language`,`chapterId`,`scrollPosition`,`readComplete`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getContentNumber());
        statement.bindString(3, entity.getLanguageCode());
        statement.bindLong(4, entity.getChapterNumber());
        statement.bindDouble(5, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__updateAdapterOfComicReadData = new EntityDeletionOrUpdateAdapter<ComicReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ComicReadData` SET `userId` = ?,`comicId` = ?,`language` = ?,`chapterId` = ?,`scrollPosition` = ?,`readComplete` = ? WHERE `userId` = ? AND `comicId` = ? AND `chapterId` = ? AND `language` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getContentNumber());
        statement.bindString(3, entity.getLanguageCode());
        statement.bindLong(4, entity.getChapterNumber());
        statement.bindDouble(5, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindString(7, entity.getUserId());
        statement.bindLong(8, entity.getContentNumber());
        statement.bindLong(9, entity.getChapterNumber());
        statement.bindString(10, entity.getLanguageCode());
      }
    };
    this.__deletionAdapterOfComicReadData = new EntityDeletionOrUpdateAdapter<ComicReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ComicReadData` WHERE `userId` = ? AND `comicId` = ? AND `chapterId` = ? AND `language` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ComicReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getContentNumber());
        statement.bindLong(3, entity.getChapterNumber());
        statement.bindString(4, entity.getLanguageCode());
      }
    };
  }

  @Override
  @NonNull
  public List<ComicReadData> getAll() {
    final String _sql = "SELECT * FROM comicReadData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfComicId = CursorUtil.getColumnIndexOrThrow(_cursor, "comicId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfScrollPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollPosition");
      final int _cursorIndexOfReadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "readComplete");
      final List<ComicReadData> _result = new ArrayList<ComicReadData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ComicReadData _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpContentNumber;
        _tmpContentNumber = _cursor.getInt(_cursorIndexOfComicId);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguage);
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterId);
        final float _tmpPageNumber;
        _tmpPageNumber = _cursor.getFloat(_cursorIndexOfScrollPosition);
        final boolean _tmpIsEnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadComplete);
        _tmpIsEnd = _tmp != 0;
        _item = new ComicReadData(_tmpUserId,_tmpContentNumber,_tmpLanguageCode,_tmpChapterNumber,_tmpPageNumber,_tmpIsEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final ComicReadData... comicReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComicReadData.insert(comicReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final ComicReadData comicReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfComicReadData_1.insertAndReturnId(comicReadData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final ComicReadData comicReadData) {
    __db.beginTransaction();
    try {
      ComicReadDataDao.DefaultImpls.insertOrUpdate(ComicReadDataDao_Impl.this, comicReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ComicReadData comicReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfComicReadData.handle(comicReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ComicReadData comicReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfComicReadData.handle(comicReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public float selectScrollPosition(final String userId, final int comicId, final int chapterId, final String language) {
    final String _sql = "SELECT scrollPosition FROM ComicReadData WHERE userId = ? AND comicId = ? AND chapterId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, comicId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 4;
    _statement.bindString(_argIndex, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean selectReadComplete(final String userId, final int comicId, final int chapterId, final String language) {
    final String _sql = "SELECT readComplete FROM ComicReadData WHERE userId = ? AND comicId = ? AND chapterId = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, comicId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterId);
    _argIndex = 4;
    _statement.bindString(_argIndex, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
