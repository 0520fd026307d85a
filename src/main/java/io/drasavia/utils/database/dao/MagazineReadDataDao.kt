/*
 * Tracks each user's reading progress for content keyed by user, content type, content, chapter
 * and language. Saves go through insertOrUpdate. An IGNORE insert returns -1 on conflict, and only
 * then is the row updated by primary key, inside one transaction. selectPage and
 * selectReadComplete each read one column of the matching row.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.drasavia.utils.database.entity.MagazineReadData

@Dao
interface MagazineReadDataDao {
    @Query("SELECT * FROM MagazineReadData")
    fun getAll(): List<MagazineReadData>

    @Insert
    fun insertAll(vararg magazineReadData: MagazineReadData)

    //if insertion fails, return -1
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(magazineReadData: MagazineReadData): Long

    //update if insert in transaction fails
    @Transaction
    fun insertOrUpdate(magazineReadData: MagazineReadData) {
        val id = insertIgnore(magazineReadData)
        if (id == -1L) {
            update(magazineReadData)
        }
    }

    @Update
    fun update(magazineReadData: MagazineReadData)

    @Delete
    fun delete(magazineReadData: MagazineReadData)

    /**
     * Unlike the comic queries, this key includes contentType, so the same contentId under two
     * content types is tracked as two separate rows.
     */
    @Query("SELECT page FROM MagazineReadData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    fun selectPage(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): Float

    @Query("SELECT readComplete FROM MagazineReadData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    fun selectReadComplete(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): Boolean
}
