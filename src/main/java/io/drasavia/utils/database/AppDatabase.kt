package io.drasavia.utils.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import io.drasavia.utils.database.dao.AdFileSavedDataDao
import io.drasavia.utils.database.dao.BooksDao
import io.drasavia.utils.database.dao.ComicReadDataDao
import io.drasavia.utils.database.dao.CommentTemporarilySavedDataDao
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao
import io.drasavia.utils.database.dao.EpubFileInfoDao
import io.drasavia.utils.database.dao.LibraryUpdateDao
import io.drasavia.utils.database.dao.MagazineReadDataDao
import io.drasavia.utils.database.dao.SearchHistoryDataDao
import io.drasavia.utils.database.dao.UpdateLibraryUpdateDao
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.database.entity.Book
import io.drasavia.utils.database.entity.ComicReadData
import io.drasavia.utils.database.entity.CommentTemporarilySavedData
import io.drasavia.utils.database.entity.DrasaviaSnsEvent
import io.drasavia.utils.database.entity.EpubFileInfoData
import io.drasavia.utils.database.entity.LibraryData
import io.drasavia.utils.database.entity.MagazineReadData
import io.drasavia.utils.database.entity.SearchHistoryData
import io.drasavia.utils.database.entity.UpdateLibraryData

@Database(
    entities = [
        ComicReadData::class, MagazineReadData::class, SearchHistoryData::class, LibraryData::class,
        UpdateLibraryData::class, EpubFileInfoData::class, CommentTemporarilySavedData::class, Book::class,
        AdFileSavedData::class, DrasaviaSnsEvent::class
    ],
    version = 24
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun comicReadDataDao(): ComicReadDataDao
    abstract fun magazineReadData(): MagazineReadDataDao
    abstract fun searchHistoryDataDao(): SearchHistoryDataDao
    abstract fun libraryUpdateDao(): LibraryUpdateDao
    abstract fun updateLibraryUpdateDao(): UpdateLibraryUpdateDao
    abstract fun epubFileInfo(): EpubFileInfoDao
    abstract fun CommentTemporarilySavedDataDao(): CommentTemporarilySavedDataDao
    abstract fun booksDao(): BooksDao
    abstract fun adFileSavedDataDao(): AdFileSavedDataDao
    abstract fun DrasaviaSnsEventDao(): DrasaviaSnsEventDao

    fun drasaviaSnsEventDao(): DrasaviaSnsEventDao = DrasaviaSnsEventDao()

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "drasavia_database"
                )
                    // The screens read and write their DAOs on the main thread.
                    .allowMainThreadQueries()
                    // No migrations are kept, so a database from an earlier version is made anew.
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
        }
    }
}
