package io.drasavia.utils.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SearchHistoryData(
    @PrimaryKey
    var keyword: String,

    var userid: String,

    var time: Long,

    var language: String
)
