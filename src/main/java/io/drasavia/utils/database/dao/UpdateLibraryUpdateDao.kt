package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.drasavia.utils.database.entity.UpdateLibraryData

@Dao
interface UpdateLibraryUpdateDao {
    @Query("SELECT * FROM UpdateLibraryData")
    fun getAll(): List<UpdateLibraryData>

    @Query("SELECT * FROM UpdateLibraryData WHERE userId = :userId AND language = :language")
    fun getAll(userId: String, language: String): List<UpdateLibraryData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(updateLibraryData: List<UpdateLibraryData>)

    @Delete
    fun delete(updateLibraryData: UpdateLibraryData)

    @Query("DELETE FROM UpdateLibraryData WHERE userId = :userId")
    fun deleteAll(userId: String)
}
