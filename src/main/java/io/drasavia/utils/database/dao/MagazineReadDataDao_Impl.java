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

import io.drasavia.utils.database.entity.MagazineReadData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MagazineReadDataDao_Impl implements MagazineReadDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MagazineReadData> __insertionAdapterOfMagazineReadData;

  private final EntityInsertionAdapter<MagazineReadData> __insertionAdapterOfMagazineReadData_1;

  private final EntityDeletionOrUpdateAdapter<MagazineReadData> __updateAdapterOfMagazineReadData;

  private final EntityDeletionOrUpdateAdapter<MagazineReadData> __deletionAdapterOfMagazineReadData;

  public MagazineReadDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMagazineReadData = new EntityInsertionAdapter<MagazineReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `MagazineReadData` (`userId`,`contentType`,`contentId`,`language`,`chapterId`,`page`,`readComplete`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagazineReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getContentNumber());
        statement.bindString(4, entity.getLanguageCode());
        statement.bindLong(5, entity.getChapterNumber());
        statement.bindLong(6, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfMagazineReadData_1 = new EntityInsertionAdapter<MagazineReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `MagazineReadData` (`userId`,`contentType`,`contentId`,`language`,`chapterId`,`page`,`readComplete`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagazineReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getContentNumber());
        statement.bindString(4, entity.getLanguageCode());
        statement.bindLong(5, entity.getChapterNumber());
        statement.bindLong(6, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__updateAdapterOfMagazineReadData = new EntityDeletionOrUpdateAdapter<MagazineReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `MagazineReadData` SET `userId` = ?,`contentType` = ?,`contentId` = ?,`language` = ?,`chapterId` = ?,`page` = ?,`readComplete` = ? WHERE `userId` = ? AND `contentType` = ? AND `contentId` = ? AND `language` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagazineReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getContentNumber());
        statement.bindString(4, entity.getLanguageCode());
        statement.bindLong(5, entity.getChapterNumber());
        statement.bindLong(6, entity.getPageNumber());
        final int _tmp = entity.isEnd() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindString(8, entity.getUserId());
        statement.bindString(9, entity.getType());
        statement.bindLong(10, entity.getContentNumber());
        statement.bindString(11, entity.getLanguageCode());
      }
    };
    this.__deletionAdapterOfMagazineReadData = new EntityDeletionOrUpdateAdapter<MagazineReadData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `MagazineReadData` WHERE `userId` = ? AND `contentType` = ? AND `contentId` = ? AND `language` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagazineReadData entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getType());
        statement.bindLong(3, entity.getContentNumber());
        statement.bindString(4, entity.getLanguageCode());
      }
    };
  }

  @Override
  @NonNull
  public List<MagazineReadData> getAll() {
    final String _sql = "SELECT * FROM MagazineReadData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfReadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "readComplete");
      final List<MagazineReadData> _result = new ArrayList<MagazineReadData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MagazineReadData _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfContentType);
        final int _tmpContentNumber;
        _tmpContentNumber = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguage);
        final int _tmpChapterNumber;
        _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpPageNumber;
        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPage);
        final boolean _tmpIsEnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReadComplete);
        _tmpIsEnd = _tmp != 0;
        _item = new MagazineReadData(_tmpUserId,_tmpType,_tmpContentNumber,_tmpLanguageCode,_tmpChapterNumber,_tmpPageNumber,_tmpIsEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final MagazineReadData... magazineReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMagazineReadData.insert(magazineReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final MagazineReadData magazineReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMagazineReadData_1.insertAndReturnId(magazineReadData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final MagazineReadData magazineReadData) {
    __db.beginTransaction();
    try {
      MagazineReadDataDao.DefaultImpls.insertOrUpdate(MagazineReadDataDao_Impl.this, magazineReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MagazineReadData magazineReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMagazineReadData.handle(magazineReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MagazineReadData magazineReadData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMagazineReadData.handle(magazineReadData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public float selectPage(final String userId, final String contentType, final int contentId, final int chapterId, final String language) {
    final String _sql = "SELECT page FROM MagazineReadData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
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
  public boolean selectReadComplete(final String userId, final String contentType, final int contentId, final int chapterId, final String language) {
    final String _sql = "SELECT readComplete FROM MagazineReadData WHERE userId = ? AND contentType = ? AND contentId = ? AND chapterId = ? AND language = ?";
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
