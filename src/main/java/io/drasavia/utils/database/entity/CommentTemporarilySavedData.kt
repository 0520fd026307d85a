package io.drasavia.utils.database.entity

import androidx.room.Entity

@Entity(primaryKeys = ["userId", "contentType", "contentId", "chapterId", "language"])
data class CommentTemporarilySavedData(
    var userId: String,

    var contentType: String,

    var contentId: Int,

    var chapterId: Int,

    var language: String,

    var comment: String,

    var time: Long
)
