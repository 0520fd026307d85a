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

import io.drasavia.utils.database.entity.SearchHistoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDataDao_Impl implements SearchHistoryDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryData> __insertionAdapterOfSearchHistoryData;

  private final EntityInsertionAdapter<SearchHistoryData> __insertionAdapterOfSearchHistoryData_1;

  private final EntityInsertionAdapter<SearchHistoryData> __insertionAdapterOfSearchHistoryData_2;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryData> __updateAdapterOfSearchHistoryData;

  private final SharedSQLiteStatement __preparedStmtOfLimitData;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryData> __deletionAdapterOfSearchHistoryData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryData = new EntityInsertionAdapter<SearchHistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryData entity) {
        statement.bindString(1, entity.getKeyword());
        statement.bindString(2, entity.getUserid());
        statement.bindLong(3, entity.getTime());
        statement.bindString(4, entity.getLanguage());
      }
    };
    this.__insertionAdapterOfSearchHistoryData_1 = new EntityInsertionAdapter<SearchHistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryData entity) {
        statement.bindString(1, entity.getKeyword());
        statement.bindString(2, entity.getUserid());
        statement.bindLong(3, entity.getTime());
        statement.bindString(4, entity.getLanguage());
      }
    };
    this.__insertionAdapterOfSearchHistoryData_2 = new EntityInsertionAdapter<SearchHistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `SearchHistoryData` (`keyword`,`userid`,`time`,`language`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryData entity) {
        statement.bindString(1, entity.getKeyword());
        statement.bindString(2, entity.getUserid());
        statement.bindLong(3, entity.getTime());
        statement.bindString(4, entity.getLanguage());
      }
    };
    this.__updateAdapterOfSearchHistoryData = new EntityDeletionOrUpdateAdapter<SearchHistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `SearchHistoryData` SET `keyword` = ?,`userid` = ?,`time` = ?,`language` = ? WHERE `keyword` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryData entity) {
        statement.bindString(1, entity.getKeyword());
        statement.bindString(2, entity.getUserid());
        statement.bindLong(3, entity.getTime());
        statement.bindString(4, entity.getLanguage());
        statement.bindString(5, entity.getKeyword());
      }
    };
    this.__preparedStmtOfLimitData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM searchhistorydata WHERE keyword NOT IN (SELECT keyword FROM searchhistorydata order by time desc LIMIT ?)";
        return _query;
      }
    };
    this.__deletionAdapterOfSearchHistoryData = new EntityDeletionOrUpdateAdapter<SearchHistoryData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SearchHistoryData` WHERE `keyword` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistoryData entity) {
        statement.bindString(1, entity.getKeyword());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE from searchhistorydata";
        return _query;
      }
    };
  }

  @Override
  public List<String> getSearchHistory(final String userId, final String language) {
    final String _sql = "SELECT keyword FROM SearchHistoryData WHERE userId = ? AND language = ? order by time desc LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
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
  public List<SearchHistoryData> getAll() {
    final String _sql = "SELECT * FROM searchHistoryData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final List<SearchHistoryData> _result = new ArrayList<SearchHistoryData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryData _item;
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item = new SearchHistoryData(_tmpKeyword,_tmpUserid,_tmpTime,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final SearchHistoryData... searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryData.insert(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryData_1.insert(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSearchHistoryData_2.insertAndReturnId(searchHistoryData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final SearchHistoryData searchHistoryData) {
    __db.beginTransaction();
    try {
      SearchHistoryDataDao.DefaultImpls.insertOrUpdate(SearchHistoryDataDao_Impl.this, searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistoryData.handle(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void limitData(final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLimitData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLimitData.release(_stmt);
    }
  }

  @Override
  public void delete(final SearchHistoryData searchHistoryData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryData.handle(searchHistoryData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
