package io.drasavia.utils.database.entity

import androidx.room.Entity

@Entity(primaryKeys = ["userId", "deviceUid"])
data class DrasaviaSnsEvent(
    var userId: String,

    var deviceUid: String,

    var shareUrl: String,

    var language: String,

    var ver: Int,

    var time: Long = System.currentTimeMillis()
)
