package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import io.drasavia.utils.database.entity.AdFileSavedData

@Dao
interface AdFileSavedDataDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(adFileSavedData: AdFileSavedData): Long

    @Transaction
    suspend fun insertOrUpdate(adFileSavedData: AdFileSavedData, isUpdate: Boolean) {
        if (isUpdate) {
            updateAdFile(adFileSavedData)
        } else {
            insert(adFileSavedData)
        }
    }

    @Query("DELETE FROM AdFileSavedData WHERE id = :file_id AND language = :language")
    fun delete(file_id: Int, language: String?)

    @Query("DELETE FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-7 day'))) AND playCount = 0")
    fun deleteForDate()

    @Query("DELETE FROM AdFileSavedData")
    fun deleteAll()

    @Query("DELETE FROM AdFileSavedData WHERE language = :language")
    fun deleteAll(language: String?)

    @Query("DELETE FROM AdFileSavedData WHERE playCount = 0 OR playSuccess = 0")
    fun deleteAllForPlayCount()

    @Update
    fun updateAdFile(item: AdFileSavedData): Int

    @Query("SELECT * FROM AdFileSavedData WHERE id = :file_id AND placement = :placement AND language = :language")
    fun selectAdFileForId(file_id: Int, placement: String?, language: String?): AdFileSavedData?

    @Query("SELECT * FROM AdFileSavedData WHERE id = :file_id")
    fun selectAdFileForId2(file_id: Int): AdFileSavedData?

    @Query("SELECT * FROM AdFileSavedData WHERE language = :language ORDER BY fileDownLoadTime desc LIMIT 1")
    fun selectAdFile(language: String?): AdFileSavedData?

    @Query("SELECT * FROM AdFileSavedData WHERE fileDownLoadTime < (1000 * strftime('%s', datetime('now', '-10 day')))")
    fun selectAdFileListForDate(): List<AdFileSavedData>

    @Query("SELECT * FROM AdFileSavedData WHERE placement = :placement AND language = :language ORDER BY lastPlayedTime asc")
    fun selectAdFileList(placement: String?, language: String?): List<AdFileSavedData>
}
