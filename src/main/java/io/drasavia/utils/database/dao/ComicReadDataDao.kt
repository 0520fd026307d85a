/*
 * Stores each user's reading progress for comic chapters, with rows found by user, comic, chapter
 * and language. Writes usually go through insertOrUpdate. It tries an ignoring insert first and
 * falls back to an update matched on the entity's primary key, so one call both creates and
 * refreshes a row. The two select queries each read one progress column for that four-part key.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.drasavia.utils.database.entity.ComicReadData

@Dao
interface ComicReadDataDao {
    @Query("SELECT * FROM comicReadData")
    fun getAll(): List<ComicReadData>

    @Insert
    fun insertAll(vararg comicReadData: ComicReadData)

    //if insertion fails, return -1
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(comicReadData: ComicReadData): Long

    //update if insert in transaction fails
    @Transaction
    fun insertOrUpdate(comicReadData: ComicReadData) {
        val id = insertIgnore(comicReadData)
        if (id == -1L) {
            update(comicReadData)
        }
    }

    @Update
    fun update(comicReadData: ComicReadData)

    @Delete
    fun delete(comicReadData: ComicReadData)

    @Query("SELECT scrollPosition FROM ComicReadData WHERE userId = :userId AND comicId = :comicId AND chapterId = :chapterId AND language = :language")
    fun selectScrollPosition(
        userId: String,
        comicId: Int,
        chapterId: Int,
        language: String
    ): Float

    @Query("SELECT readComplete FROM ComicReadData WHERE userId = :userId AND comicId = :comicId AND chapterId = :chapterId AND language = :language")
    fun selectReadComplete(
        userId: String,
        comicId: Int,
        chapterId: Int,
        language: String
    ): Boolean
}
