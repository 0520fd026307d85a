/*
 * Stores and reads ad-file records in the AdFileSavedData SQLite table through Room, mapping each
 * AdFileSavedData object to thirty columns and back. The constructor prepares one insertion
 * adapter, one update adapter and five reusable delete statements against the shared RoomDatabase.
 * Each write method borrows its statement, runs it inside a database transaction and hands the
 * statement back. Reads build a pooled query, resolve every column index once, and turn rows into
 * AdFileSavedData objects, returning null or an empty list when nothing matches. Rows are
 * addressed by the id, placement and language columns, and two time-based queries compare
 * fileDownLoadTime as epoch milliseconds against the current time minus seven or ten days.
 */
package io.drasavia.utils.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.drasavia.utils.database.entity.AdFileSavedData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AdFileSavedDataDao by turning each call into SQL against the AdFileSavedData table.
 * Each instance is bound to one RoomDatabase for its lifetime and keeps no per-call state beyond
 * statements that are borrowed and returned inside each method.
 */
public final class AdFileSavedDataDao_Impl implements AdFileSavedDataDao {
  /**
   * Database used by every method for statements, transactions and queries; it is the only state
   * shared between calls.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AdFileSavedData as one new row; only insert uses it, and insert reads back the
   * new row id.
   */
  private final EntityInsertionAdapter<AdFileSavedData> __insertionAdapterOfAdFileSavedData;

  /**
   * Rewrites all thirty columns of the row matched by the entity's own id, placement and language;
   * only updateAdFile uses it.
   */
  private final EntityDeletionOrUpdateAdapter<AdFileSavedData> __updateAdapterOfAdFileSavedData;

  /**
   * Reusable DELETE keyed by id and language, borrowed and released by delete(int, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable DELETE of unplayed rows older than seven days, run by deleteForDate with no
   * arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForDate;

  /**
   * Reusable DELETE with no WHERE clause, used by the no-argument deleteAll to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE of every row for one language, used by the deleteAll(String) overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Reusable DELETE of rows never played or not flagged as played successfully, run by
   * deleteAllForPlayCount.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForPlayCount;

  /**
   * Builds all seven statement holders up front from the same database. Each holder compiles its
   * SQL only when first acquired, so construction itself runs no query.
   */
  public AdFileSavedDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdFileSavedData = new EntityInsertionAdapter<AdFileSavedData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a row whose key or unique columns collide with an existing row is
        // skipped instead of raising an error, so inserting the same ad file twice leaves the
        // first copy untouched. The thirty placeholders must stay in the same order as the column
        // list, because bind fills them by position.
        return "INSERT OR IGNORE INTO `AdFileSavedData` (`indexno`,`id`,`placement`,`adType`,`url`,`fileName`,`width`,`height`,`label`,`urlScheme`,`fileSize`,`skipable`,`muteable`,`endCardUrl`,`endCardName`,`endCardwidth`,`endCardheight`,`contentId`,`contentType`,`language`,`freequencyCap`,`lastPlayedSite`,`lastPlayedTime`,`playCount`,`expireAt`,`playSuccess`,`downLoadComplete`,`downLoading`,`downFailed`,`fileDownLoadTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 30 from the entity, one per column in the INSERT list. Nullable
      // text goes through bindNull, so a missing value is stored as SQL NULL instead of being
      // passed to bindString, which rejects null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdFileSavedData entity) {
        // indexno and id are primitives, so they are always bound as integers and never as NULL.
        statement.bindLong(1, entity.getIndexno());
        statement.bindLong(2, entity.getId());
        // Placement is one of the three columns that updates and keyed lookups search by. Because
        // SQL's = never matches NULL, a row stored with a null placement can never be found by
        // updateAdFile or selectAdFileForId.
        if (entity.getPlacement() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPlacement());
        }
        if (entity.getAdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAdType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileName());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        if (entity.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLabel());
        }
        if (entity.getUrlScheme() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrlScheme());
        }
        // fileSize is a long, so large sizes pass through bindLong without narrowing.
        statement.bindLong(11, entity.getFileSize());
        // skipable is an integer and is bound as is, unlike muteable just below, which is a
        // boolean and has to be turned into a number first.
        statement.bindLong(12, entity.getSkipable());
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers turn any
        // non-zero value back into true.
        final int _tmp = entity.getMuteable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getEndCardUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEndCardUrl());
        }
        if (entity.getEndCardName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEndCardName());
        }
        statement.bindLong(16, entity.getEndCardwidth());
        statement.bindLong(17, entity.getEndCardheight());
        // Positions 16 to 18 hold endCardwidth, endCardheight and contentId, in the same order as
        // the column list above.
        statement.bindLong(18, entity.getContentId());
        if (entity.getContentType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getContentType());
        }
        // Language is also a key column. Rows with a null language are still seen by methods that
        // do not filter on language, such as deleteAll(), selectAdFileForId2 and
        // selectAdFileListForDate.
        if (entity.getLanguage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLanguage());
        }
        // freequencyCap is stored exactly as given; no limit or check is applied to it here.
        statement.bindLong(21, entity.getFreequencyCap());
        if (entity.getLastPlayedSite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLastPlayedSite());
        }
        statement.bindLong(23, entity.getLastPlayedTime());
        statement.bindLong(24, entity.getPlayCount());
        statement.bindLong(25, entity.getExpireAt());
        // The four status flags playSuccess, downLoadComplete, downLoading and downFailed use the
        // same 1/0 encoding as muteable.
        final int _tmp_1 = entity.getPlaySuccess() ? 1 : 0;
        statement.bindLong(26, _tmp_1);
        final int _tmp_2 = entity.getDownLoadComplete() ? 1 : 0;
        statement.bindLong(27, _tmp_2);
        final int _tmp_3 = entity.getDownLoading() ? 1 : 0;
        statement.bindLong(28, _tmp_3);
        final int _tmp_4 = entity.getDownFailed() ? 1 : 0;
        statement.bindLong(29, _tmp_4);
        // fileDownLoadTime fills the last placeholder. deleteForDate and selectAdFileListForDate
        // compare it with the current time in milliseconds, so a value stored in seconds would
        // fall below either cutoff and be swept by both.
        statement.bindLong(30, entity.getFileDownLoadTime());
      }
    };
    // handle binds the entity, runs the UPDATE and returns how many rows changed.
    this.__updateAdapterOfAdFileSavedData = new EntityDeletionOrUpdateAdapter<AdFileSavedData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation raise an error and undo this statement. The WHERE
        // clause finds the row by id, placement and language taken from the same entity, so those
        // three columns are rewritten with the values they already match and only the other
        // columns really change. An entity whose placement or language is null updates no row,
        // since = never matches NULL.
        return "UPDATE OR ABORT `AdFileSavedData` SET `indexno` = ?,`id` = ?,`placement` = ?,`adType` = ?,`url` = ?,`fileName` = ?,`width` = ?,`height` = ?,`label` = ?,`urlScheme` = ?,`fileSize` = ?,`skipable` = ?,`muteable` = ?,`endCardUrl` = ?,`endCardName` = ?,`endCardwidth` = ?,`endCardheight` = ?,`contentId` = ?,`contentType` = ?,`language` = ?,`freequencyCap` = ?,`lastPlayedSite` = ?,`lastPlayedTime` = ?,`playCount` = ?,`expireAt` = ?,`playSuccess` = ?,`downLoadComplete` = ?,`downLoading` = ?,`downFailed` = ?,`fileDownLoadTime` = ? WHERE `id` = ? AND `placement` = ? AND `language` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdFileSavedData entity) {
        // Placeholders 1 to 30 mirror the insert binding exactly, so the SET list and the insert
        // column list must be edited together.
        statement.bindLong(1, entity.getIndexno());
        statement.bindLong(2, entity.getId());
        if (entity.getPlacement() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPlacement());
        }
        if (entity.getAdType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAdType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileName());
        }
        statement.bindLong(7, entity.getWidth());
        statement.bindLong(8, entity.getHeight());
        if (entity.getLabel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLabel());
        }
        if (entity.getUrlScheme() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUrlScheme());
        }
        statement.bindLong(11, entity.getFileSize());
        statement.bindLong(12, entity.getSkipable());
        final int _tmp = entity.getMuteable() ? 1 : 0;
        statement.bindLong(13, _tmp);
        if (entity.getEndCardUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEndCardUrl());
        }
        if (entity.getEndCardName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEndCardName());
        }
        statement.bindLong(16, entity.getEndCardwidth());
        statement.bindLong(17, entity.getEndCardheight());
        statement.bindLong(18, entity.getContentId());
        if (entity.getContentType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getContentType());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLanguage());
        }
        statement.bindLong(21, entity.getFreequencyCap());
        if (entity.getLastPlayedSite() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLastPlayedSite());
        }
        statement.bindLong(23, entity.getLastPlayedTime());
        statement.bindLong(24, entity.getPlayCount());
        statement.bindLong(25, entity.getExpireAt());
        final int _tmp_1 = entity.getPlaySuccess() ? 1 : 0;
        statement.bindLong(26, _tmp_1);
        final int _tmp_2 = entity.getDownLoadComplete() ? 1 : 0;
        statement.bindLong(27, _tmp_2);
        final int _tmp_3 = entity.getDownLoading() ? 1 : 0;
        statement.bindLong(28, _tmp_3);
        final int _tmp_4 = entity.getDownFailed() ? 1 : 0;
        statement.bindLong(29, _tmp_4);
        statement.bindLong(30, entity.getFileDownLoadTime());
        // Placeholders 31 to 33 feed the WHERE clause in the same id, placement, language order as
        // the SQL text; a null here binds NULL, which matches no row.
        statement.bindLong(31, entity.getId());
        if (entity.getPlacement() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getPlacement());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getLanguage());
        }
      }
    };
    // Placement is not part of this filter, so rows with the same id and language are removed
    // under every placement at once.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is id and parameter 2 is language, matching the bind order in delete.
        final String _query = "DELETE FROM AdFileSavedData WHERE id = ? AND language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // strftime('%s', …) gives the cutoff in epoch seconds as text, and multiplying by 1000
        // turns it into a millisecond number to compare with fileDownLoadTime. For example, if the
        // current epoch second were 2,000,000,000, the cutoff would be (2,000,000,000 − 604,800) ×
        // 1000 = 1,999,395,200,000. A row downloaded at 1,999,000,000,000 with playCount 0 is then
        // deleted, while the same row with playCount 1 is kept.
        final String _query = "DELETE FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-7 day'))) AND playCount = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the table in one statement and leaves its schema in place.
        final String _query = "DELETE FROM AdFileSavedData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null language binds NULL, and language = NULL is never true, so deleteAll(null)
        // deletes nothing.
        final String _query = "DELETE FROM AdFileSavedData WHERE language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForPlayCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Either condition is enough. A row played many times whose playSuccess is 0 is removed,
        // and so is any row with playCount 0 whatever its playSuccess.
        final String _query = "DELETE FROM AdFileSavedData WHERE playCount = 0 OR playSuccess = 0";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to an int, long, boolean or
   * String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one row and returns its SQLite row id. When OR IGNORE skips a conflicting row, nothing
   * is written and the id comes back as -1.
   */
  @Override
  public long insert(@NonNull final AdFileSavedData entity) {
    // Throws when the calling thread carries the context of a suspending transaction it does not
    // hold, so this blocking write is not mixed into that transaction from the wrong place.
    __db.assertNotSuspendingTransaction();
    // The whole insert runs in one transaction, and other connections do not see the new row until
    // it commits.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAdFileSavedData.insertAndReturnId(entity);
      // Marking success before endTransaction is what commits the insert. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is always closed, even when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Suspending entry point, as the Continuation parameter shows. It wraps the interface's default
   * insertOrUpdate in a transaction, passes isUpdate through unchanged and returns whatever that
   * default returns.
   */
  @Override
  public Object insertOrUpdate(final AdFileSavedData entity, final boolean isUpdate,
      final Continuation<? super Unit> continuation) {
    __db.beginTransaction();
    try {
      // The default implementation receives this DAO itself, so the calls it makes back into these
      // methods use the same database. Calls made on this thread nest inside this transaction.
      final Object _result = AdFileSavedDataDao.DefaultImpls.insertOrUpdate(this, entity, isUpdate, continuation);
      // Changes are committed only if the default implementation returns without throwing; an
      // exception skips this line, and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row matching file_id and language. Arguments are bound before the transaction
   * opens, and the shared statement is released in finally whatever the outcome.
   */
  @Override
  public void delete(final int file_id, @Nullable final String language) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement. It must be paired with release in the
    // finally block so the statement is free for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, file_id);
    _argIndex = 2;
    // A null language binds NULL, which the = comparison never matches, so the call then deletes
    // nothing.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when executeUpdateDelete throws, because the call sits in the finally block.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Clears ad files downloaded more than seven days ago that were never played. It takes no
   * arguments because SQLite works out the cutoff from its own clock.
   */
  @Override
  public void deleteForDate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForDate.acquire();
    // Nothing is bound, since the seven-day cutoff is written into the SQL text.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForDate.release(_stmt);
    }
  }

  /**
   * Deletes every row regardless of language, placement or play state; the overload below narrows
   * this to one language.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // If another caller is already holding this shared statement, the helper hands out a separate
    // statement instead of blocking.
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

  /**
   * Overload of deleteAll limited to one language. It uses its own shared statement, apart from
   * the one used by the no-argument version.
   */
  @Override
  public void deleteAll(@Nullable final String language) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    // null is bound as NULL and so matches no row; it does not select rows whose language is NULL.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    // Begin, mark success, end: if executeUpdateDelete throws, success is never marked and
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  /**
   * Prunes ad files that were never played or whose playback is not flagged as successful, all in
   * one transaction.
   */
  @Override
  public void deleteAllForPlayCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForPlayCount.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllForPlayCount.release(_stmt);
    }
  }

  /**
   * Writes all columns of item over the row with the same id, placement and language and returns
   * the number of rows changed. The result is 0 when no row has that key, for example when
   * placement or language is null.
   */
  @Override
  public int updateAdFile(@NonNull final AdFileSavedData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // With a single item, _total is just handle's row count. An OR ABORT constraint failure
      // throws here, which skips setTransactionSuccessful, so the update is rolled back.
      _total +=__updateAdapterOfAdFileSavedData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by the full key of id, placement and language, returning null when none
   * matches. If several rows matched, only the first one read is returned, because the cursor
   * never moves past moveToFirst.
   */
  @Override
  @Nullable
  public AdFileSavedData selectAdFileForId(final int file_id, @Nullable final String placement,
      @Nullable final String language) {
    // Equality on all three key columns means this lookup targets exactly the row that
    // updateAdFile would rewrite for the same values.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE id = ? AND placement = ? AND language = ?";
    // Borrows a pooled query object sized for three arguments; release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, file_id);
    _argIndex = 2;
    // A null placement or language binds NULL, the comparison then fails for every row, and the
    // method returns null.
    if (placement == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placement);
    }
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Checked after binding but before the cursor opens, so a call from the wrong context fails
    // before any read.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as SQLite returns it instead of an in-memory copy, and null means
    // the query cannot be cancelled. The cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so SELECT * works whatever the table's column
      // order. getColumnIndexOrThrow throws at once if the table lacks an expected column.
      final int _cursorIndexOfIndexno = CursorUtil.getColumnIndexOrThrow(_cursor, "indexno");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfSkipable = CursorUtil.getColumnIndexOrThrow(_cursor, "skipable");
      final int _cursorIndexOfMuteable = CursorUtil.getColumnIndexOrThrow(_cursor, "muteable");
      final int _cursorIndexOfEndCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardUrl");
      final int _cursorIndexOfEndCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardName");
      final int _cursorIndexOfEndCardwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardwidth");
      final int _cursorIndexOfEndCardheight = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardheight");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfFreequencyCap = CursorUtil.getColumnIndexOrThrow(_cursor, "freequencyCap");
      final int _cursorIndexOfLastPlayedSite = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedSite");
      final int _cursorIndexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedTime");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfPlaySuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "playSuccess");
      final int _cursorIndexOfDownLoadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadComplete");
      final int _cursorIndexOfDownLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoading");
      final int _cursorIndexOfDownFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "downFailed");
      final int _cursorIndexOfFileDownLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownLoadTime");
      final AdFileSavedData _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final int indexno;
        // Integer columns are read without a null check, so a NULL stored there would come back as
        // 0 from getInt.
        indexno = _cursor.getInt(_cursorIndexOfIndexno);
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String placement_1;
        // Text columns are tested with isNull first, so a SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfPlacement)) {
          placement_1 = null;
        } else {
          placement_1 = _cursor.getString(_cursorIndexOfPlacement);
        }
        final String adType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          adType = null;
        } else {
          adType = _cursor.getString(_cursorIndexOfAdType);
        }
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final String fileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          fileName = null;
        } else {
          fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int width;
        width = _cursor.getInt(_cursorIndexOfWidth);
        final int height;
        height = _cursor.getInt(_cursorIndexOfHeight);
        final String label;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          label = null;
        } else {
          label = _cursor.getString(_cursorIndexOfLabel);
        }
        final String urlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          urlScheme = null;
        } else {
          urlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        // fileSize, lastPlayedTime, expireAt and fileDownLoadTime are read with getLong to match
        // their bindLong writes; the other numeric columns use getInt.
        final long fileSize;
        fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int skipable;
        skipable = _cursor.getInt(_cursorIndexOfSkipable);
        final boolean muteable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuteable);
        // Any value other than 0 counts as true, so a stored 1, or any other non-zero number,
        // reads back as true.
        muteable = _tmp != 0;
        final String endCardUrl;
        if (_cursor.isNull(_cursorIndexOfEndCardUrl)) {
          endCardUrl = null;
        } else {
          endCardUrl = _cursor.getString(_cursorIndexOfEndCardUrl);
        }
        final String endCardName;
        if (_cursor.isNull(_cursorIndexOfEndCardName)) {
          endCardName = null;
        } else {
          endCardName = _cursor.getString(_cursorIndexOfEndCardName);
        }
        final int endCardwidth;
        endCardwidth = _cursor.getInt(_cursorIndexOfEndCardwidth);
        final int endCardheight;
        endCardheight = _cursor.getInt(_cursorIndexOfEndCardheight);
        final int contentId;
        contentId = _cursor.getInt(_cursorIndexOfContentId);
        final String contentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          contentType = null;
        } else {
          contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String language_1;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language_1 = null;
        } else {
          language_1 = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int freequencyCap;
        freequencyCap = _cursor.getInt(_cursorIndexOfFreequencyCap);
        final String lastPlayedSite;
        if (_cursor.isNull(_cursorIndexOfLastPlayedSite)) {
          lastPlayedSite = null;
        } else {
          lastPlayedSite = _cursor.getString(_cursorIndexOfLastPlayedSite);
        }
        final long lastPlayedTime;
        lastPlayedTime = _cursor.getLong(_cursorIndexOfLastPlayedTime);
        final int playCount;
        playCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long expireAt;
        expireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final boolean playSuccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaySuccess);
        playSuccess = _tmp_1 != 0;
        final boolean downLoadComplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownLoadComplete);
        downLoadComplete = _tmp_2 != 0;
        final boolean downLoading;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownLoading);
        downLoading = _tmp_3 != 0;
        final boolean downFailed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownFailed);
        downFailed = _tmp_4 != 0;
        final long fileDownLoadTime;
        fileDownLoadTime = _cursor.getLong(_cursorIndexOfFileDownLoadTime);
        // Arguments must follow the constructor's parameter order, which is the same thirty-column
        // order used by the insert and update bindings. Swapping two values of the same type here
        // would still compile but would silently mix up fields.
        _result = new AdFileSavedData(indexno,id,placement_1,adType,url,fileName,width,height,label,urlScheme,fileSize,skipable,muteable,endCardUrl,endCardName,endCardwidth,endCardheight,contentId,contentType,language_1,freequencyCap,lastPlayedSite,lastPlayedTime,playCount,expireAt,playSuccess,downLoadComplete,downLoading,downFailed,fileDownLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by id alone, ignoring placement and language. When one id has rows under several
   * placements or languages, whichever row SQLite yields first is returned, since the query has no
   * ORDER BY.
   */
  @Override
  @Nullable
  public AdFileSavedData selectAdFileForId2(final int file_id) {
    final String _sql = "SELECT * FROM AdFileSavedData WHERE id = ?";
    // Pooled query sized for the single id argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, file_id);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it into memory; all work after this point is inside try, so
    // the cursor is always closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndexno = CursorUtil.getColumnIndexOrThrow(_cursor, "indexno");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfSkipable = CursorUtil.getColumnIndexOrThrow(_cursor, "skipable");
      final int _cursorIndexOfMuteable = CursorUtil.getColumnIndexOrThrow(_cursor, "muteable");
      final int _cursorIndexOfEndCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardUrl");
      final int _cursorIndexOfEndCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardName");
      final int _cursorIndexOfEndCardwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardwidth");
      final int _cursorIndexOfEndCardheight = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardheight");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfFreequencyCap = CursorUtil.getColumnIndexOrThrow(_cursor, "freequencyCap");
      final int _cursorIndexOfLastPlayedSite = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedSite");
      final int _cursorIndexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedTime");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfPlaySuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "playSuccess");
      final int _cursorIndexOfDownLoadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadComplete");
      final int _cursorIndexOfDownLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoading");
      final int _cursorIndexOfDownFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "downFailed");
      final int _cursorIndexOfFileDownLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownLoadTime");
      final AdFileSavedData _result;
      // Only the first row is mapped; any further matches are left unread.
      if (_cursor.moveToFirst()) {
        final int indexno;
        indexno = _cursor.getInt(_cursorIndexOfIndexno);
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String placement;
        if (_cursor.isNull(_cursorIndexOfPlacement)) {
          placement = null;
        } else {
          placement = _cursor.getString(_cursorIndexOfPlacement);
        }
        final String adType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          adType = null;
        } else {
          adType = _cursor.getString(_cursorIndexOfAdType);
        }
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final String fileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          fileName = null;
        } else {
          fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int width;
        width = _cursor.getInt(_cursorIndexOfWidth);
        final int height;
        height = _cursor.getInt(_cursorIndexOfHeight);
        final String label;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          label = null;
        } else {
          label = _cursor.getString(_cursorIndexOfLabel);
        }
        final String urlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          urlScheme = null;
        } else {
          urlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        final long fileSize;
        fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int skipable;
        skipable = _cursor.getInt(_cursorIndexOfSkipable);
        final boolean muteable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuteable);
        muteable = _tmp != 0;
        final String endCardUrl;
        if (_cursor.isNull(_cursorIndexOfEndCardUrl)) {
          endCardUrl = null;
        } else {
          endCardUrl = _cursor.getString(_cursorIndexOfEndCardUrl);
        }
        final String endCardName;
        if (_cursor.isNull(_cursorIndexOfEndCardName)) {
          endCardName = null;
        } else {
          endCardName = _cursor.getString(_cursorIndexOfEndCardName);
        }
        final int endCardwidth;
        endCardwidth = _cursor.getInt(_cursorIndexOfEndCardwidth);
        final int endCardheight;
        endCardheight = _cursor.getInt(_cursorIndexOfEndCardheight);
        final int contentId;
        contentId = _cursor.getInt(_cursorIndexOfContentId);
        final String contentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          contentType = null;
        } else {
          contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String language;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language = null;
        } else {
          language = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int freequencyCap;
        freequencyCap = _cursor.getInt(_cursorIndexOfFreequencyCap);
        final String lastPlayedSite;
        if (_cursor.isNull(_cursorIndexOfLastPlayedSite)) {
          lastPlayedSite = null;
        } else {
          lastPlayedSite = _cursor.getString(_cursorIndexOfLastPlayedSite);
        }
        final long lastPlayedTime;
        lastPlayedTime = _cursor.getLong(_cursorIndexOfLastPlayedTime);
        final int playCount;
        playCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long expireAt;
        expireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final boolean playSuccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaySuccess);
        playSuccess = _tmp_1 != 0;
        final boolean downLoadComplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownLoadComplete);
        downLoadComplete = _tmp_2 != 0;
        final boolean downLoading;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownLoading);
        downLoading = _tmp_3 != 0;
        final boolean downFailed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownFailed);
        downFailed = _tmp_4 != 0;
        final long fileDownLoadTime;
        fileDownLoadTime = _cursor.getLong(_cursorIndexOfFileDownLoadTime);
        // The same thirty-value mapping is written out in each of the five readers, so a new
        // column has to be added to all of them as well as to both bindings.
        _result = new AdFileSavedData(indexno,id,placement,adType,url,fileName,width,height,label,urlScheme,fileSize,skipable,muteable,endCardUrl,endCardName,endCardwidth,endCardheight,contentId,contentType,language,freequencyCap,lastPlayedSite,lastPlayedTime,playCount,expireAt,playSuccess,downLoadComplete,downLoading,downFailed,fileDownLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row for the language with the largest fileDownLoadTime, that is the most recently
   * downloaded file. Returns null when the language has no rows or language is null; ties on
   * fileDownLoadTime leave the choice to SQLite.
   */
  @Override
  @Nullable
  public AdFileSavedData selectAdFile(@Nullable final String language) {
    // ORDER BY … desc with LIMIT 1 makes SQLite pick the single newest row, so the cursor holds at
    // most one row.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE language = ? ORDER BY fileDownLoadTime desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups run before moveToFirst, so a missing column throws even when no row matches.
      final int _cursorIndexOfIndexno = CursorUtil.getColumnIndexOrThrow(_cursor, "indexno");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfSkipable = CursorUtil.getColumnIndexOrThrow(_cursor, "skipable");
      final int _cursorIndexOfMuteable = CursorUtil.getColumnIndexOrThrow(_cursor, "muteable");
      final int _cursorIndexOfEndCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardUrl");
      final int _cursorIndexOfEndCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardName");
      final int _cursorIndexOfEndCardwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardwidth");
      final int _cursorIndexOfEndCardheight = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardheight");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfFreequencyCap = CursorUtil.getColumnIndexOrThrow(_cursor, "freequencyCap");
      final int _cursorIndexOfLastPlayedSite = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedSite");
      final int _cursorIndexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedTime");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfPlaySuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "playSuccess");
      final int _cursorIndexOfDownLoadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadComplete");
      final int _cursorIndexOfDownLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoading");
      final int _cursorIndexOfDownFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "downFailed");
      final int _cursorIndexOfFileDownLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownLoadTime");
      final AdFileSavedData _result;
      // At most one row can be present here because of LIMIT 1.
      if (_cursor.moveToFirst()) {
        final int indexno;
        indexno = _cursor.getInt(_cursorIndexOfIndexno);
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String placement;
        if (_cursor.isNull(_cursorIndexOfPlacement)) {
          placement = null;
        } else {
          placement = _cursor.getString(_cursorIndexOfPlacement);
        }
        final String adType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          adType = null;
        } else {
          adType = _cursor.getString(_cursorIndexOfAdType);
        }
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final String fileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          fileName = null;
        } else {
          fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int width;
        width = _cursor.getInt(_cursorIndexOfWidth);
        final int height;
        height = _cursor.getInt(_cursorIndexOfHeight);
        final String label;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          label = null;
        } else {
          label = _cursor.getString(_cursorIndexOfLabel);
        }
        final String urlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          urlScheme = null;
        } else {
          urlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        final long fileSize;
        fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int skipable;
        skipable = _cursor.getInt(_cursorIndexOfSkipable);
        final boolean muteable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuteable);
        muteable = _tmp != 0;
        final String endCardUrl;
        if (_cursor.isNull(_cursorIndexOfEndCardUrl)) {
          endCardUrl = null;
        } else {
          endCardUrl = _cursor.getString(_cursorIndexOfEndCardUrl);
        }
        final String endCardName;
        if (_cursor.isNull(_cursorIndexOfEndCardName)) {
          endCardName = null;
        } else {
          endCardName = _cursor.getString(_cursorIndexOfEndCardName);
        }
        final int endCardwidth;
        endCardwidth = _cursor.getInt(_cursorIndexOfEndCardwidth);
        final int endCardheight;
        endCardheight = _cursor.getInt(_cursorIndexOfEndCardheight);
        final int contentId;
        contentId = _cursor.getInt(_cursorIndexOfContentId);
        final String contentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          contentType = null;
        } else {
          contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String language_1;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language_1 = null;
        } else {
          language_1 = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int freequencyCap;
        freequencyCap = _cursor.getInt(_cursorIndexOfFreequencyCap);
        final String lastPlayedSite;
        if (_cursor.isNull(_cursorIndexOfLastPlayedSite)) {
          lastPlayedSite = null;
        } else {
          lastPlayedSite = _cursor.getString(_cursorIndexOfLastPlayedSite);
        }
        final long lastPlayedTime;
        lastPlayedTime = _cursor.getLong(_cursorIndexOfLastPlayedTime);
        final int playCount;
        playCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long expireAt;
        expireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final boolean playSuccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaySuccess);
        playSuccess = _tmp_1 != 0;
        final boolean downLoadComplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownLoadComplete);
        downLoadComplete = _tmp_2 != 0;
        final boolean downLoading;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownLoading);
        downLoading = _tmp_3 != 0;
        final boolean downFailed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownFailed);
        downFailed = _tmp_4 != 0;
        final long fileDownLoadTime;
        fileDownLoadTime = _cursor.getLong(_cursorIndexOfFileDownLoadTime);
        // language_1 holds the value read from the row, kept apart from the language parameter
        // bound above.
        _result = new AdFileSavedData(indexno,id,placement,adType,url,fileName,width,height,label,urlScheme,fileSize,skipable,muteable,endCardUrl,endCardName,endCardwidth,endCardheight,contentId,contentType,language_1,freequencyCap,lastPlayedSite,lastPlayedTime,playCount,expireAt,playSuccess,downLoadComplete,downLoading,downFailed,fileDownLoadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every row downloaded more than ten days ago, whatever its play count or language.
   * deleteForDate uses a seven-day cutoff and only unplayed rows, so this list can include rows
   * that method keeps.
   */
  @Override
  @NonNull
  public List<AdFileSavedData> selectAdFileListForDate() {
    // Ten days is 864,000 seconds: with the current epoch second at 2,000,000,000, the cutoff is
    // 1,999,136,000,000 ms, and a row with fileDownLoadTime 1,999,000,000,000 is listed. No
    // arguments are bound, so the pooled query is acquired with a count of 0.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-10 day')))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved once before the loop, not once per row.
      final int _cursorIndexOfIndexno = CursorUtil.getColumnIndexOrThrow(_cursor, "indexno");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfSkipable = CursorUtil.getColumnIndexOrThrow(_cursor, "skipable");
      final int _cursorIndexOfMuteable = CursorUtil.getColumnIndexOrThrow(_cursor, "muteable");
      final int _cursorIndexOfEndCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardUrl");
      final int _cursorIndexOfEndCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardName");
      final int _cursorIndexOfEndCardwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardwidth");
      final int _cursorIndexOfEndCardheight = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardheight");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfFreequencyCap = CursorUtil.getColumnIndexOrThrow(_cursor, "freequencyCap");
      final int _cursorIndexOfLastPlayedSite = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedSite");
      final int _cursorIndexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedTime");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfPlaySuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "playSuccess");
      final int _cursorIndexOfDownLoadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadComplete");
      final int _cursorIndexOfDownLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoading");
      final int _cursorIndexOfDownFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "downFailed");
      final int _cursorIndexOfFileDownLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownLoadTime");
      // getCount presizes the list to the number of rows, so adding them never grows the backing
      // array. An empty result gives an empty list, never null.
      final List<AdFileSavedData> _result = new ArrayList<AdFileSavedData>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once. The order is
      // whatever SQLite returns, because the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final AdFileSavedData _item;
        final int indexno;
        indexno = _cursor.getInt(_cursorIndexOfIndexno);
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String placement;
        if (_cursor.isNull(_cursorIndexOfPlacement)) {
          placement = null;
        } else {
          placement = _cursor.getString(_cursorIndexOfPlacement);
        }
        final String adType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          adType = null;
        } else {
          adType = _cursor.getString(_cursorIndexOfAdType);
        }
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final String fileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          fileName = null;
        } else {
          fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int width;
        width = _cursor.getInt(_cursorIndexOfWidth);
        final int height;
        height = _cursor.getInt(_cursorIndexOfHeight);
        final String label;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          label = null;
        } else {
          label = _cursor.getString(_cursorIndexOfLabel);
        }
        final String urlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          urlScheme = null;
        } else {
          urlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        final long fileSize;
        fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int skipable;
        skipable = _cursor.getInt(_cursorIndexOfSkipable);
        final boolean muteable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuteable);
        muteable = _tmp != 0;
        final String endCardUrl;
        if (_cursor.isNull(_cursorIndexOfEndCardUrl)) {
          endCardUrl = null;
        } else {
          endCardUrl = _cursor.getString(_cursorIndexOfEndCardUrl);
        }
        final String endCardName;
        if (_cursor.isNull(_cursorIndexOfEndCardName)) {
          endCardName = null;
        } else {
          endCardName = _cursor.getString(_cursorIndexOfEndCardName);
        }
        final int endCardwidth;
        endCardwidth = _cursor.getInt(_cursorIndexOfEndCardwidth);
        final int endCardheight;
        endCardheight = _cursor.getInt(_cursorIndexOfEndCardheight);
        final int contentId;
        contentId = _cursor.getInt(_cursorIndexOfContentId);
        final String contentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          contentType = null;
        } else {
          contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String language;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language = null;
        } else {
          language = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int freequencyCap;
        freequencyCap = _cursor.getInt(_cursorIndexOfFreequencyCap);
        final String lastPlayedSite;
        if (_cursor.isNull(_cursorIndexOfLastPlayedSite)) {
          lastPlayedSite = null;
        } else {
          lastPlayedSite = _cursor.getString(_cursorIndexOfLastPlayedSite);
        }
        final long lastPlayedTime;
        lastPlayedTime = _cursor.getLong(_cursorIndexOfLastPlayedTime);
        final int playCount;
        playCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long expireAt;
        expireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final boolean playSuccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaySuccess);
        playSuccess = _tmp_1 != 0;
        final boolean downLoadComplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownLoadComplete);
        downLoadComplete = _tmp_2 != 0;
        final boolean downLoading;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownLoading);
        downLoading = _tmp_3 != 0;
        final boolean downFailed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownFailed);
        downFailed = _tmp_4 != 0;
        final long fileDownLoadTime;
        fileDownLoadTime = _cursor.getLong(_cursorIndexOfFileDownLoadTime);
        _item = new AdFileSavedData(indexno,id,placement,adType,url,fileName,width,height,label,urlScheme,fileSize,skipable,muteable,endCardUrl,endCardName,endCardwidth,endCardheight,contentId,contentType,language,freequencyCap,lastPlayedSite,lastPlayedTime,playCount,expireAt,playSuccess,downLoadComplete,downLoading,downFailed,fileDownLoadTime);
        // Each row becomes its own AdFileSavedData instance, with nothing shared between list
        // items.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping a row throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists all rows for one placement and language, least recently played first. A null for either
   * argument yields an empty list, because NULL never equals anything.
   */
  @Override
  @NonNull
  public List<AdFileSavedData> selectAdFileList(@Nullable final String placement,
      @Nullable final String language) {
    // Ascending lastPlayedTime puts the smallest timestamp first; for example, an ad with
    // lastPlayedTime 0 comes before one played at 1,000, so the first element is the one played
    // longest ago.
    final String _sql = "SELECT * FROM AdFileSavedData WHERE placement = ? AND language = ? ORDER BY lastPlayedTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (placement == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placement);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIndexno = CursorUtil.getColumnIndexOrThrow(_cursor, "indexno");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
      final int _cursorIndexOfAdType = CursorUtil.getColumnIndexOrThrow(_cursor, "adType");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfUrlScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "urlScheme");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfSkipable = CursorUtil.getColumnIndexOrThrow(_cursor, "skipable");
      final int _cursorIndexOfMuteable = CursorUtil.getColumnIndexOrThrow(_cursor, "muteable");
      final int _cursorIndexOfEndCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardUrl");
      final int _cursorIndexOfEndCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardName");
      final int _cursorIndexOfEndCardwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardwidth");
      final int _cursorIndexOfEndCardheight = CursorUtil.getColumnIndexOrThrow(_cursor, "endCardheight");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfFreequencyCap = CursorUtil.getColumnIndexOrThrow(_cursor, "freequencyCap");
      final int _cursorIndexOfLastPlayedSite = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedSite");
      final int _cursorIndexOfLastPlayedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedTime");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
      final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
      final int _cursorIndexOfPlaySuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "playSuccess");
      final int _cursorIndexOfDownLoadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadComplete");
      final int _cursorIndexOfDownLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoading");
      final int _cursorIndexOfDownFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "downFailed");
      final int _cursorIndexOfFileDownLoadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileDownLoadTime");
      final List<AdFileSavedData> _result = new ArrayList<AdFileSavedData>(_cursor.getCount());
      // Each pass maps exactly one row, so the list size ends up equal to the cursor's row count.
      while (_cursor.moveToNext()) {
        final AdFileSavedData _item;
        final int indexno;
        indexno = _cursor.getInt(_cursorIndexOfIndexno);
        final int id;
        id = _cursor.getInt(_cursorIndexOfId);
        final String placement_1;
        if (_cursor.isNull(_cursorIndexOfPlacement)) {
          placement_1 = null;
        } else {
          placement_1 = _cursor.getString(_cursorIndexOfPlacement);
        }
        final String adType;
        if (_cursor.isNull(_cursorIndexOfAdType)) {
          adType = null;
        } else {
          adType = _cursor.getString(_cursorIndexOfAdType);
        }
        final String url;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          url = null;
        } else {
          url = _cursor.getString(_cursorIndexOfUrl);
        }
        final String fileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          fileName = null;
        } else {
          fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final int width;
        width = _cursor.getInt(_cursorIndexOfWidth);
        final int height;
        height = _cursor.getInt(_cursorIndexOfHeight);
        final String label;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          label = null;
        } else {
          label = _cursor.getString(_cursorIndexOfLabel);
        }
        final String urlScheme;
        if (_cursor.isNull(_cursorIndexOfUrlScheme)) {
          urlScheme = null;
        } else {
          urlScheme = _cursor.getString(_cursorIndexOfUrlScheme);
        }
        final long fileSize;
        fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int skipable;
        skipable = _cursor.getInt(_cursorIndexOfSkipable);
        final boolean muteable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMuteable);
        muteable = _tmp != 0;
        final String endCardUrl;
        if (_cursor.isNull(_cursorIndexOfEndCardUrl)) {
          endCardUrl = null;
        } else {
          endCardUrl = _cursor.getString(_cursorIndexOfEndCardUrl);
        }
        final String endCardName;
        if (_cursor.isNull(_cursorIndexOfEndCardName)) {
          endCardName = null;
        } else {
          endCardName = _cursor.getString(_cursorIndexOfEndCardName);
        }
        final int endCardwidth;
        endCardwidth = _cursor.getInt(_cursorIndexOfEndCardwidth);
        final int endCardheight;
        endCardheight = _cursor.getInt(_cursorIndexOfEndCardheight);
        final int contentId;
        contentId = _cursor.getInt(_cursorIndexOfContentId);
        final String contentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          contentType = null;
        } else {
          contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String language_1;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          language_1 = null;
        } else {
          language_1 = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int freequencyCap;
        freequencyCap = _cursor.getInt(_cursorIndexOfFreequencyCap);
        final String lastPlayedSite;
        if (_cursor.isNull(_cursorIndexOfLastPlayedSite)) {
          lastPlayedSite = null;
        } else {
          lastPlayedSite = _cursor.getString(_cursorIndexOfLastPlayedSite);
        }
        final long lastPlayedTime;
        lastPlayedTime = _cursor.getLong(_cursorIndexOfLastPlayedTime);
        final int playCount;
        playCount = _cursor.getInt(_cursorIndexOfPlayCount);
        final long expireAt;
        expireAt = _cursor.getLong(_cursorIndexOfExpireAt);
        final boolean playSuccess;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPlaySuccess);
        playSuccess = _tmp_1 != 0;
        final boolean downLoadComplete;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDownLoadComplete);
        downLoadComplete = _tmp_2 != 0;
        final boolean downLoading;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDownLoading);
        downLoading = _tmp_3 != 0;
        final boolean downFailed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDownFailed);
        downFailed = _tmp_4 != 0;
        final long fileDownLoadTime;
        fileDownLoadTime = _cursor.getLong(_cursorIndexOfFileDownLoadTime);
        // placement_1 and language_1 carry the values read from the row, apart from the method's
        // arguments; for a matched row they are equal to them.
        _item = new AdFileSavedData(indexno,id,placement_1,adType,url,fileName,width,height,label,urlScheme,fileSize,skipable,muteable,endCardUrl,endCardName,endCardwidth,endCardheight,contentId,contentType,language_1,freequencyCap,lastPlayedSite,lastPlayedTime,playCount,expireAt,playSuccess,downLoadComplete,downLoading,downFailed,fileDownLoadTime);
        _result.add(_item);
      }
      // The caller gets a new ArrayList of its own; changing it does not touch the database.
      return _result;
    } finally {
      // Runs whether the loop finished or threw, so neither the cursor nor the pooled query is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }
}
