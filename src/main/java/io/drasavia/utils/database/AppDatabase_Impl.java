/*
 * Defines a Room database with ten tables and ten lazily created DAO getters. createOpenHelper
 * gives the SQLite helper factory a RoomOpenHelper callback. That callback creates, drops, opens
 * and validates the tables, and forwards lifecycle events to the callbacks registered on the
 * database. createInvalidationTracker watches the same ten table names, and clearAllTables empties
 * them in one transaction before checkpointing and vacuuming the file. Table names, column types,
 * nullability and primary key order must agree across createAllTables, dropAllTables,
 * onValidateSchema, the tracker list and clearAllTables, or validation or change notification goes
 * wrong.
 */
package io.drasavia.utils.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.drasavia.utils.database.dao.AdFileSavedDataDao;
import io.drasavia.utils.database.dao.AdFileSavedDataDao_Impl;
import io.drasavia.utils.database.dao.BooksDao;
import io.drasavia.utils.database.dao.BooksDao_Impl;
import io.drasavia.utils.database.dao.ComicReadDataDao;
import io.drasavia.utils.database.dao.ComicReadDataDao_Impl;
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao;
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao_Impl;
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao;
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao_Impl;
import io.drasavia.utils.database.dao.EpubFileInfoDao;
import io.drasavia.utils.database.dao.EpubFileInfoDao_Impl;
import io.drasavia.utils.database.dao.LibraryUpdateDao;
import io.drasavia.utils.database.dao.LibraryUpdateDao_Impl;
import io.drasavia.utils.database.dao.MagazineReadDataDao;
import io.drasavia.utils.database.dao.MagazineReadDataDao_Impl;
import io.drasavia.utils.database.dao.SearchHistoryDataDao;
import io.drasavia.utils.database.dao.SearchHistoryDataDao_Impl;
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao;
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase. It holds one cached DAO per getter, and the schema code that
 * builds and checks the SQLite file when it is opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Starts null and is filled by the first call to comicReadDataDao. It is volatile so a thread
  // reading it outside the lock sees a fully built object.
  private volatile ComicReadDataDao _comicReadDataDao;

  // Cache filled by magazineReadData.
  private volatile MagazineReadDataDao _magazineReadDataDao;

  // Cache filled by searchHistoryDataDao.
  private volatile SearchHistoryDataDao _searchHistoryDataDao;

  // Cache filled by libraryUpdateDao.
  private volatile LibraryUpdateDao _libraryUpdateDao;

  // Cache filled by updateLibraryUpdateDao.
  private volatile UpdateLibraryUpdateDao _updateLibraryUpdateDao;

  // Cache filled by epubFileInfo.
  private volatile EpubFileInfoDao _epubFileInfoDao;

  // Cache filled by CommentTemporarilySavedDataDao.
  private volatile CommentTemporarilySavedDataDao _commentTemporarilySavedDataDao;

  // Cache filled by booksDao.
  private volatile BooksDao _booksDao;

  // Cache filled by adFileSavedDataDao.
  private volatile AdFileSavedDataDao _adFileSavedDataDao;

  // Cache filled by DrasaviaSnsEventDao.
  private volatile DrasaviaSnsEventDao _drasaviaSnsEventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room uses the 24 given to the Delegate as the schema version, comparing it with the version
    // stored in the file to choose create, migrate or open. The two strings after the delegate are
    // the identity and legacy hashes that RoomOpenHelper compares with the value kept in
    // room_master_table. The first one is the same text createAllTables writes there.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key order here is userId, comicId, chapterId, language, not the declaration order.
        // So onValidateSchema gives chapterId key position 3 and language position 4. One row is
        // kept per user, comic, chapter and language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComicReadData` (`userId` TEXT NOT NULL, `comicId` INTEGER NOT NULL, `language` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `scrollPosition` REAL NOT NULL, `readComplete` INTEGER NOT NULL, PRIMARY KEY(`userId`, `comicId`, `chapterId`, `language`))");
        // Unlike ComicReadData, chapterId and page are outside the key. Each user, content type,
        // content id and language keeps a single reading row whatever chapter it points at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MagazineReadData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `language` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `page` INTEGER NOT NULL, `readComplete` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `language`))");
        // Keyed by keyword alone, so a second row with the same keyword collides even if userid or
        // language differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryData` (`keyword` TEXT NOT NULL, `userid` TEXT NOT NULL, `time` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        // The key has no content type, so this table can hold one row per user, comic and
        // language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LibraryData` (`userId` TEXT NOT NULL, `comicId` INTEGER NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `lastChapterPublishedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `comicId`, `language`))");
        // Same shape as LibraryData, but contentType joins the key, so ids of different content
        // types do not collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateLibraryData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `lastChapterPublishedAt` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `language`))");
        // One row per file path; the path is the whole key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpubFileInfoData` (`pathFile` TEXT NOT NULL, `expirationTimeMillis` INTEGER NOT NULL, PRIMARY KEY(`pathFile`))");
        // The five-column key keeps one saved comment per user, content type, content, chapter and
        // language.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentTemporarilySavedData` (`userId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `language` TEXT NOT NULL, `comment` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`userId`, `contentType`, `contentId`, `chapterId`, `language`))");
        // CREATION_DATE, AUTHOR and PROGRESSION are the only nullable columns here. CREATION_DATE
        // is filled by CURRENT_TIMESTAMP when an insert omits it, and SQLite gives that default as
        // a text date-time even though the declared type is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BOOKS` (`contentId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `CREATION_DATE` INTEGER DEFAULT CURRENT_TIMESTAMP, `HREF` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `IDENTIFIER` TEXT NOT NULL, `PROGRESSION` TEXT, `EXTENSION` TEXT NOT NULL, PRIMARY KEY(`contentId`, `chapterId`))");
        // indexno is declared first but is not in the key. The same id can appear once for each
        // placement and language pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdFileSavedData` (`indexno` INTEGER NOT NULL, `id` INTEGER NOT NULL, `placement` TEXT NOT NULL, `adType` TEXT NOT NULL, `url` TEXT NOT NULL, `fileName` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `label` TEXT NOT NULL, `urlScheme` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `skipable` INTEGER NOT NULL, `muteable` INTEGER NOT NULL, `endCardUrl` TEXT NOT NULL, `endCardName` TEXT NOT NULL, `endCardwidth` INTEGER NOT NULL, `endCardheight` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `language` TEXT NOT NULL, `freequencyCap` INTEGER NOT NULL, `lastPlayedSite` TEXT NOT NULL, `lastPlayedTime` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `expireAt` INTEGER NOT NULL, `playSuccess` INTEGER NOT NULL, `downLoadComplete` INTEGER NOT NULL, `downLoading` INTEGER NOT NULL, `downFailed` INTEGER NOT NULL, `fileDownLoadTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `placement`, `language`))");
        // One row per user and device pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrasaviaSnsEvent` (`userId` TEXT NOT NULL, `deviceUid` TEXT NOT NULL, `shareUrl` TEXT NOT NULL, `language` TEXT NOT NULL, `ver` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`userId`, `deviceUid`))");
        // Room's own bookkeeping table. It holds no app data, and dropAllTables leaves it in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE writes under one fixed id, so running this again overwrites the stored
        // hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eae0d60d365ecf6ca0e8afc865fec24e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ComicReadData`");
        _db.execSQL("DROP TABLE IF EXISTS `MagazineReadData`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryData`");
        _db.execSQL("DROP TABLE IF EXISTS `LibraryData`");
        _db.execSQL("DROP TABLE IF EXISTS `UpdateLibraryData`");
        _db.execSQL("DROP TABLE IF EXISTS `EpubFileInfoData`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentTemporarilySavedData`");
        _db.execSQL("DROP TABLE IF EXISTS `BOOKS`");
        _db.execSQL("DROP TABLE IF EXISTS `AdFileSavedData`");
        _db.execSQL("DROP TABLE IF EXISTS `DrasaviaSnsEvent`");
        // mCallbacks holds the RoomDatabase.Callback objects added on the builder and may be null
        // when none were added. Each callback is told that all app data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the connection the rest of RoomDatabase uses. It is assigned before the
        // invalidation tracker is set up on the same connection, and callbacks run last so they
        // see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes the triggers Room names for FTS syncing, so
        // migration SQL is not affected by them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count. TableInfo.Column takes the name, SQL type,
        // not-null flag, 1-based primary key position (0 when outside the key), default value text
        // and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsComicReadData = new HashMap<String, TableInfo.Column>(6);
        _columnsComicReadData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("comicId", new TableInfo.Column("comicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // language gets 4 and chapterId 3 because positions follow the PRIMARY KEY clause.
        // Swapping them would make a correct table fail validation.
        _columnsComicReadData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is typed REAL and, with position 0, lies outside the key.
        _columnsComicReadData.put("scrollPosition", new TableInfo.Column("scrollPosition", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComicReadData.put("readComplete", new TableInfo.Column("readComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the table declares no foreign keys or indices. A live table carrying extra
        // ones would not equal the expected TableInfo.
        final HashSet<TableInfo.ForeignKey> _foreignKeysComicReadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComicReadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComicReadData = new TableInfo("ComicReadData", _columnsComicReadData, _foreignKeysComicReadData, _indicesComicReadData);
        // Reads the table as it exists on disk. A missing table reads with no columns and so fails
        // the comparison below.
        final TableInfo _existingComicReadData = TableInfo.read(_db, "ComicReadData");
        if (!_infoComicReadData.equals(_existingComicReadData)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions. That text is what appears when a migration leaves the schema different
          // from the code.
          return new RoomOpenHelper.ValidationResult(false, "ComicReadData(io.drasavia.utils.database.entity.ComicReadData).\n"
                  + " Expected:\n" + _infoComicReadData + "\n"
                  + " Found:\n" + _existingComicReadData);
        }
        // Key positions 1 to 4 follow declaration order here, matching PRIMARY KEY(userId,
        // contentType, contentId, language).
        final HashMap<String, TableInfo.Column> _columnsMagazineReadData = new HashMap<String, TableInfo.Column>(7);
        _columnsMagazineReadData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 0 keeps chapterId out of the key, matching the CREATE statement for this table.
        _columnsMagazineReadData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagazineReadData.put("readComplete", new TableInfo.Column("readComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagazineReadData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagazineReadData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagazineReadData = new TableInfo("MagazineReadData", _columnsMagazineReadData, _foreignKeysMagazineReadData, _indicesMagazineReadData);
        final TableInfo _existingMagazineReadData = TableInfo.read(_db, "MagazineReadData");
        if (!_infoMagazineReadData.equals(_existingMagazineReadData)) {
          return new RoomOpenHelper.ValidationResult(false, "MagazineReadData(io.drasavia.utils.database.entity.MagazineReadData).\n"
                  + " Expected:\n" + _infoMagazineReadData + "\n"
                  + " Found:\n" + _existingMagazineReadData);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryData = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistoryData.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The column is spelled userid in lower case, unlike the userId used elsewhere. The
        // expected name must keep this exact spelling to match the table.
        _columnsSearchHistoryData.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryData.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryData = new TableInfo("SearchHistoryData", _columnsSearchHistoryData, _foreignKeysSearchHistoryData, _indicesSearchHistoryData);
        final TableInfo _existingSearchHistoryData = TableInfo.read(_db, "SearchHistoryData");
        if (!_infoSearchHistoryData.equals(_existingSearchHistoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryData(io.drasavia.utils.database.entity.SearchHistoryData).\n"
                  + " Expected:\n" + _infoSearchHistoryData + "\n"
                  + " Found:\n" + _existingSearchHistoryData);
        }
        // Three key columns, matching PRIMARY KEY(userId, comicId, language).
        final HashMap<String, TableInfo.Column> _columnsLibraryData = new HashMap<String, TableInfo.Column>(5);
        _columnsLibraryData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("comicId", new TableInfo.Column("comicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryData.put("lastChapterPublishedAt", new TableInfo.Column("lastChapterPublishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryData = new TableInfo("LibraryData", _columnsLibraryData, _foreignKeysLibraryData, _indicesLibraryData);
        final TableInfo _existingLibraryData = TableInfo.read(_db, "LibraryData");
        if (!_infoLibraryData.equals(_existingLibraryData)) {
          return new RoomOpenHelper.ValidationResult(false, "LibraryData(io.drasavia.utils.database.entity.LibraryData).\n"
                  + " Expected:\n" + _infoLibraryData + "\n"
                  + " Found:\n" + _existingLibraryData);
        }
        // Four key columns in declaration order, mirroring MagazineReadData's key layout.
        final HashMap<String, TableInfo.Column> _columnsUpdateLibraryData = new HashMap<String, TableInfo.Column>(6);
        _columnsUpdateLibraryData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("language", new TableInfo.Column("language", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateLibraryData.put("lastChapterPublishedAt", new TableInfo.Column("lastChapterPublishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateLibraryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateLibraryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateLibraryData = new TableInfo("UpdateLibraryData", _columnsUpdateLibraryData, _foreignKeysUpdateLibraryData, _indicesUpdateLibraryData);
        final TableInfo _existingUpdateLibraryData = TableInfo.read(_db, "UpdateLibraryData");
        if (!_infoUpdateLibraryData.equals(_existingUpdateLibraryData)) {
          return new RoomOpenHelper.ValidationResult(false, "UpdateLibraryData(io.drasavia.utils.database.entity.UpdateLibraryData).\n"
                  + " Expected:\n" + _infoUpdateLibraryData + "\n"
                  + " Found:\n" + _existingUpdateLibraryData);
        }
        // Two columns, with pathFile as the only key column.
        final HashMap<String, TableInfo.Column> _columnsEpubFileInfoData = new HashMap<String, TableInfo.Column>(2);
        _columnsEpubFileInfoData.put("pathFile", new TableInfo.Column("pathFile", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubFileInfoData.put("expirationTimeMillis", new TableInfo.Column("expirationTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpubFileInfoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpubFileInfoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpubFileInfoData = new TableInfo("EpubFileInfoData", _columnsEpubFileInfoData, _foreignKeysEpubFileInfoData, _indicesEpubFileInfoData);
        final TableInfo _existingEpubFileInfoData = TableInfo.read(_db, "EpubFileInfoData");
        if (!_infoEpubFileInfoData.equals(_existingEpubFileInfoData)) {
          return new RoomOpenHelper.ValidationResult(false, "EpubFileInfoData(io.drasavia.utils.database.entity.EpubFileInfoData).\n"
                  + " Expected:\n" + _infoEpubFileInfoData + "\n"
                  + " Found:\n" + _existingEpubFileInfoData);
        }
        // Positions 1 to 5 follow PRIMARY KEY(userId, contentType, contentId, chapterId, language)
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsCommentTemporarilySavedData = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentTemporarilySavedData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("language", new TableInfo.Column("language", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentTemporarilySavedData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentTemporarilySavedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentTemporarilySavedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentTemporarilySavedData = new TableInfo("CommentTemporarilySavedData", _columnsCommentTemporarilySavedData, _foreignKeysCommentTemporarilySavedData, _indicesCommentTemporarilySavedData);
        final TableInfo _existingCommentTemporarilySavedData = TableInfo.read(_db, "CommentTemporarilySavedData");
        if (!_infoCommentTemporarilySavedData.equals(_existingCommentTemporarilySavedData)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentTemporarilySavedData(io.drasavia.utils.database.entity.CommentTemporarilySavedData).\n"
                  + " Expected:\n" + _infoCommentTemporarilySavedData + "\n"
                  + " Found:\n" + _existingCommentTemporarilySavedData);
        }
        // The capacity of 9 matches the nine columns of BOOKS, whose names mix camel case and
        // upper case as created.
        final HashMap<String, TableInfo.Column> _columnsBOOKS = new HashMap<String, TableInfo.Column>(9);
        _columnsBOOKS.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false and the default text is CURRENT_TIMESTAMP, matching the
        // DEFAULT clause in createAllTables. Changing the default on only one side makes the two
        // definitions disagree.
        _columnsBOOKS.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("HREF", new TableInfo.Column("HREF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // AUTHOR is nullable, as is PROGRESSION below; every other non-key column here is NOT
        // NULL.
        _columnsBOOKS.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("IDENTIFIER", new TableInfo.Column("IDENTIFIER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("PROGRESSION", new TableInfo.Column("PROGRESSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKS.put("EXTENSION", new TableInfo.Column("EXTENSION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBOOKS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBOOKS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBOOKS = new TableInfo("BOOKS", _columnsBOOKS, _foreignKeysBOOKS, _indicesBOOKS);
        final TableInfo _existingBOOKS = TableInfo.read(_db, "BOOKS");
        if (!_infoBOOKS.equals(_existingBOOKS)) {
          // The table is named BOOKS while the entity class in the message is Book, so the message
          // names both.
          return new RoomOpenHelper.ValidationResult(false, "BOOKS(io.drasavia.utils.database.entity.Book).\n"
                  + " Expected:\n" + _infoBOOKS + "\n"
                  + " Found:\n" + _existingBOOKS);
        }
        // Thirty columns, the widest table. Each entry's type and nullability must match the long
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAdFileSavedData = new HashMap<String, TableInfo.Column>(30);
        // Position 0 keeps indexno out of the key even though it is the first column declared.
        _columnsAdFileSavedData.put("indexno", new TableInfo.Column("indexno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("placement", new TableInfo.Column("placement", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("adType", new TableInfo.Column("adType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("urlScheme", new TableInfo.Column("urlScheme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("skipable", new TableInfo.Column("skipable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("muteable", new TableInfo.Column("muteable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardUrl", new TableInfo.Column("endCardUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardName", new TableInfo.Column("endCardName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardwidth", new TableInfo.Column("endCardwidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("endCardheight", new TableInfo.Column("endCardheight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // language is declared late but is third in PRIMARY KEY(id, placement, language), hence
        // position 3.
        _columnsAdFileSavedData.put("language", new TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("freequencyCap", new TableInfo.Column("freequencyCap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("lastPlayedSite", new TableInfo.Column("lastPlayedSite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("lastPlayedTime", new TableInfo.Column("lastPlayedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("expireAt", new TableInfo.Column("expireAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("playSuccess", new TableInfo.Column("playSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downLoadComplete", new TableInfo.Column("downLoadComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downLoading", new TableInfo.Column("downLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("downFailed", new TableInfo.Column("downFailed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdFileSavedData.put("fileDownLoadTime", new TableInfo.Column("fileDownLoadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdFileSavedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdFileSavedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdFileSavedData = new TableInfo("AdFileSavedData", _columnsAdFileSavedData, _foreignKeysAdFileSavedData, _indicesAdFileSavedData);
        final TableInfo _existingAdFileSavedData = TableInfo.read(_db, "AdFileSavedData");
        if (!_infoAdFileSavedData.equals(_existingAdFileSavedData)) {
          return new RoomOpenHelper.ValidationResult(false, "AdFileSavedData(io.drasavia.utils.database.entity.AdFileSavedData).\n"
                  + " Expected:\n" + _infoAdFileSavedData + "\n"
                  + " Found:\n" + _existingAdFileSavedData);
        }
        // Six columns, with userId and deviceUid forming the key in that order.
        final HashMap<String, TableInfo.Column> _columnsDrasaviaSnsEvent = new HashMap<String, TableInfo.Column>(6);
        _columnsDrasaviaSnsEvent.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("deviceUid", new TableInfo.Column("deviceUid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrasaviaSnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrasaviaSnsEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrasaviaSnsEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrasaviaSnsEvent = new TableInfo("DrasaviaSnsEvent", _columnsDrasaviaSnsEvent, _foreignKeysDrasaviaSnsEvent, _indicesDrasaviaSnsEvent);
        final TableInfo _existingDrasaviaSnsEvent = TableInfo.read(_db, "DrasaviaSnsEvent");
        if (!_infoDrasaviaSnsEvent.equals(_existingDrasaviaSnsEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "DrasaviaSnsEvent(io.drasavia.utils.database.entity.DrasaviaSnsEvent).\n"
                  + " Expected:\n" + _infoDrasaviaSnsEvent + "\n"
                  + " Found:\n" + _existingDrasaviaSnsEvent);
        }
        // Reached only after every table's expected and found descriptions were equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eae0d60d365ecf6ca0e8afc865fec24e", "3a7ffeeaf414424a2df3a9783a8dabd0");
    // Passes the context, file name and open callback to the builder. Following the SQLite helper
    // convention, a null name opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the database configuration picks the concrete helper. Lifecycle
    // events from the file reach the Delegate above through _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only these names. A table added to createAllTables but not here would
    // never notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ComicReadData","MagazineReadData","SearchHistoryData","LibraryData","UpdateLibraryData","EpubFileInfoData","CommentTemporarilySavedData","BOOKS","AdFileSavedData","DrasaviaSnsEvent");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below touch the whole file.
    super.assertNotMainThread();
    // Getting the writable database also opens the file, running the create or migrate path first
    // if needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase rather than _db lets the invalidation tracker sync its triggers
      // first and refresh observers when the transaction ends.
      super.beginTransaction();
      // DELETE keeps every table and its schema, unlike dropAllTables, so the file still passes
      // validation afterwards.
      _db.execSQL("DELETE FROM `ComicReadData`");
      _db.execSQL("DELETE FROM `MagazineReadData`");
      _db.execSQL("DELETE FROM `SearchHistoryData`");
      _db.execSQL("DELETE FROM `LibraryData`");
      _db.execSQL("DELETE FROM `UpdateLibraryData`");
      _db.execSQL("DELETE FROM `EpubFileInfoData`");
      _db.execSQL("DELETE FROM `CommentTemporarilySavedData`");
      _db.execSQL("DELETE FROM `BOOKS`");
      _db.execSQL("DELETE FROM `AdFileSavedData`");
      _db.execSQL("DELETE FROM `DrasaviaSnsEvent`");
      // Without this mark endTransaction rolls back all ten deletes. That is also what happens
      // when any DELETE throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs on failure too, so the transaction is always closed before the checkpoint and vacuum.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log content into the main file. The cursor is
      // closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, the vacuum is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Room checks
    // this list against the converters supplied on the builder and rejects a missing one.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ComicReadDataDao.class, ComicReadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MagazineReadDataDao.class, MagazineReadDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDataDao.class, SearchHistoryDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LibraryUpdateDao.class, LibraryUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateLibraryUpdateDao.class, UpdateLibraryUpdateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpubFileInfoDao.class, EpubFileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentTemporarilySavedDataDao.class, CommentTemporarilySavedDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BooksDao.class, BooksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdFileSavedDataDao.class, AdFileSavedDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrasaviaSnsEventDao.class, DrasaviaSnsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set; no auto-migration spec classes are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations, so version upgrades depend on migrations supplied through the builder or
    // on destructive fallback.
    return Arrays.asList();
  }

  @Override
  public ComicReadDataDao comicReadDataDao() {
    if (_comicReadDataDao != null) {
      return _comicReadDataDao;
    } else {
      // Every getter locks the same monitor, this, so threads creating different DAOs at the same
      // moment wait for each other, though only until each field is set.
      synchronized(this) {
        if(_comicReadDataDao == null) {
          // The implementation is given this database and runs its queries through it.
          _comicReadDataDao = new ComicReadDataDao_Impl(this);
        }
        return _comicReadDataDao;
      }
    }
  }

  @Override
  public MagazineReadDataDao magazineReadData() {
    if (_magazineReadDataDao != null) {
      return _magazineReadDataDao;
    } else {
      synchronized(this) {
        if(_magazineReadDataDao == null) {
          _magazineReadDataDao = new MagazineReadDataDao_Impl(this);
        }
        return _magazineReadDataDao;
      }
    }
  }

  @Override
  public SearchHistoryDataDao searchHistoryDataDao() {
    if (_searchHistoryDataDao != null) {
      return _searchHistoryDataDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDataDao == null) {
          _searchHistoryDataDao = new SearchHistoryDataDao_Impl(this);
        }
        return _searchHistoryDataDao;
      }
    }
  }

  @Override
  public LibraryUpdateDao libraryUpdateDao() {
    if (_libraryUpdateDao != null) {
      return _libraryUpdateDao;
    } else {
      synchronized(this) {
        if(_libraryUpdateDao == null) {
          _libraryUpdateDao = new LibraryUpdateDao_Impl(this);
        }
        return _libraryUpdateDao;
      }
    }
  }

  @Override
  public UpdateLibraryUpdateDao updateLibraryUpdateDao() {
    if (_updateLibraryUpdateDao != null) {
      return _updateLibraryUpdateDao;
    } else {
      synchronized(this) {
        if(_updateLibraryUpdateDao == null) {
          _updateLibraryUpdateDao = new UpdateLibraryUpdateDao_Impl(this);
        }
        return _updateLibraryUpdateDao;
      }
    }
  }

  @Override
  public EpubFileInfoDao epubFileInfo() {
    if (_epubFileInfoDao != null) {
      return _epubFileInfoDao;
    } else {
      synchronized(this) {
        if(_epubFileInfoDao == null) {
          _epubFileInfoDao = new EpubFileInfoDao_Impl(this);
        }
        return _epubFileInfoDao;
      }
    }
  }

  @Override
  public CommentTemporarilySavedDataDao CommentTemporarilySavedDataDao() {
    if (_commentTemporarilySavedDataDao != null) {
      return _commentTemporarilySavedDataDao;
    } else {
      synchronized(this) {
        if(_commentTemporarilySavedDataDao == null) {
          _commentTemporarilySavedDataDao = new CommentTemporarilySavedDataDao_Impl(this);
        }
        return _commentTemporarilySavedDataDao;
      }
    }
  }

  @Override
  public BooksDao booksDao() {
    if (_booksDao != null) {
      return _booksDao;
    } else {
      synchronized(this) {
        if(_booksDao == null) {
          _booksDao = new BooksDao_Impl(this);
        }
        return _booksDao;
      }
    }
  }

  @Override
  public AdFileSavedDataDao adFileSavedDataDao() {
    if (_adFileSavedDataDao != null) {
      return _adFileSavedDataDao;
    } else {
      synchronized(this) {
        if(_adFileSavedDataDao == null) {
          _adFileSavedDataDao = new AdFileSavedDataDao_Impl(this);
        }
        return _adFileSavedDataDao;
      }
    }
  }

  @Override
  public DrasaviaSnsEventDao DrasaviaSnsEventDao() {
    if (_drasaviaSnsEventDao != null) {
      return _drasaviaSnsEventDao;
    } else {
      synchronized(this) {
        if(_drasaviaSnsEventDao == null) {
          _drasaviaSnsEventDao = new DrasaviaSnsEventDao_Impl(this);
        }
        return _drasaviaSnsEventDao;
      }
    }
  }
}
