package io.drasavia.utils.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EpubFileInfoData(
    @PrimaryKey
    var pathFile: String,

    var expirationTimeMillis: Long
)
