/*
 * Keeps a keyword search history in which each entry carries a time. Reads return up to ten
 * keywords for one user and language, newest first. limitData trims the table to the keywords of
 * the newest entries. deleteAll empties the table.
 */
package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.SearchHistoryData

@Dao
interface SearchHistoryDataDao {
    /**
     * The default arguments are read from the preference objects at each call, so the current user
     * and locale apply unless the caller passes others.
     */
    @Query("SELECT keyword FROM SearchHistoryData WHERE userId = :userId AND language = :language order by time desc LIMIT 10")
    fun getSearchHistory(
        userId: String = UserPreference.userId,
        language: String = AppPreference.localeLanguageCode
    ): List<String>

    @Query("SELECT * FROM searchHistoryData")
    fun getAll(): List<SearchHistoryData>

    @Insert
    fun insertAll(vararg searchHistoryData: SearchHistoryData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistoryData: SearchHistoryData)

    //if insertion fails, return -1
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(searchHistoryData: SearchHistoryData): Long

    //update if insert in transaction fails
    @Transaction
    fun insertOrUpdate(searchHistoryData: SearchHistoryData) {
        val id = insertIgnore(searchHistoryData)
        if (id == -1L) {
            update(searchHistoryData)
        }
    }

    @Update
    fun update(searchHistoryData: SearchHistoryData)

    /**
     * The subquery orders the whole table by time, with no user or language filter. With count 10,
     * a row is removed only when its keyword is not among the ten newest entries overall. Every
     * row whose keyword is kept stays, so more than count rows can remain.
     */
    @Query("DELETE FROM searchhistorydata WHERE keyword NOT IN (SELECT keyword FROM searchhistorydata order by time desc LIMIT :count)")
    fun limitData(count: Int = 10)

    @Delete
    fun delete(searchHistoryData: SearchHistoryData)

    @Query("DELETE from searchhistorydata")
    fun deleteAll()
}
