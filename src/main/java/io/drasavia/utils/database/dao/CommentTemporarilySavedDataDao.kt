/*
 * Holds unsent comment text for each user, content type, content, chapter and language, so a draft
 * can be shown again later. Saving replaces any conflicting row. Reading fetches the comment
 * column for the five-part key. Deleting works on one key or on every draft of a user.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.drasavia.utils.database.entity.CommentTemporarilySavedData

@Dao
interface CommentTemporarilySavedDataDao {
    @Query("SELECT comment FROM CommentTemporarilySavedData WHERE userId = :userId AND contentType = :contentType AND contentId = :contentId AND chapterId = :chapterId AND language = :language")
    fun selectComment(
        userId: String,
        contentType: String,
        contentId: Int,
        chapterId: Int,
        language: String
    ): String

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(commentData: CommentTemporarilySavedData)

    @Query("DELETE FROM CommentTemporarilySavedData WHERE userId = :userId AND contentId = :contentId AND chapterId = :chapterId AND contentType = :contentType AND language = :language")
    fun delete(userId: String, contentType: String, contentId: Int, chapterId: Int, language: String)

    /**
     * Removes all of one user's drafts, whatever the content, chapter or language.
     */
    @Query("DELETE FROM CommentTemporarilySavedData WHERE userId = :userId")
    fun deleteForUserId(userId: String)
}
