package io.drasavia.utils.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.drasavia.utils.database.entity.DrasaviaSnsEvent;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrasaviaSnsEventDao_Impl implements DrasaviaSnsEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrasaviaSnsEvent> __insertionAdapterOfDrasaviaSnsEvent;

  public DrasaviaSnsEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrasaviaSnsEvent = new EntityInsertionAdapter<DrasaviaSnsEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DrasaviaSnsEvent` (`userId`,`deviceUid`,`shareUrl`,`language`,`ver`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DrasaviaSnsEvent entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getDeviceUid());
        statement.bindString(3, entity.getShareUrl());
        statement.bindString(4, entity.getLanguage());
        statement.bindLong(5, entity.getVer());
        statement.bindLong(6, entity.getTime());
      }
    };
  }

  @Override
  public void insertOrUpdate(final DrasaviaSnsEvent drasaviaSnsEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrasaviaSnsEvent.insert(drasaviaSnsEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @Nullable
  public DrasaviaSnsEvent selectAdFile(final String userId, final String deviceUid, final String language, final int ver) {
    final String _sql = "SELECT * FROM DrasaviaSnsEvent WHERE userId = ? AND deviceUid = ? AND language = ? AND ver = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, deviceUid);
    _argIndex = 3;
    _statement.bindString(_argIndex, language);
    _argIndex = 4;
    _statement.bindLong(_argIndex, ver);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceUid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUid");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final DrasaviaSnsEvent _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceUid;
        _tmpDeviceUid = _cursor.getString(_cursorIndexOfDeviceUid);
        final String _tmpShareUrl;
        _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new DrasaviaSnsEvent(_tmpUserId,_tmpDeviceUid,_tmpShareUrl,_tmpLanguage,_tmpVer,_tmpTime);
      } else {
        _result = null;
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
