package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.drasavia.utils.database.entity.LibraryData

@Dao
interface LibraryUpdateDao {
    @Query("SELECT * FROM LibraryData")
    fun getAll(): List<LibraryData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(libraryData: List<LibraryData>)

    @Delete
    fun delete(libraryData: LibraryData)

    @Query("DELETE FROM LibraryData WHERE userId = :userId AND comicId = :comicId AND language = :language")
    fun deleteData(userId: String, comicId: Int, language: String)

    @Query("DELETE FROM LibraryData WHERE userId = :userId")
    fun deleteAll(userId: String)
}
