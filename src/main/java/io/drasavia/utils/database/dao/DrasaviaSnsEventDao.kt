package io.drasavia.utils.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.DrasaviaSnsEvent

@Dao
interface DrasaviaSnsEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(drasaviaSnsEvent: DrasaviaSnsEvent)

    @Query("SELECT * FROM DrasaviaSnsEvent WHERE userId = :userId AND deviceUid = :deviceUid AND language = :language AND ver = :ver")
    fun selectAdFile(userId: String, deviceUid: String, language: String, ver: Int): DrasaviaSnsEvent

    fun getSnsEvent(ver: Int): DrasaviaSnsEvent? {
        return selectAdFile(UserPreference.userId, AppPreference.deviceUid, AppPreference.languageCode, ver)
    }
}
