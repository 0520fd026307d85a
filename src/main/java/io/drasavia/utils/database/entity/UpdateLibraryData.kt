/*
 * Room entity holding one title and its last chapter publish time for each user, content type,
 * content id and language, which together form the composite key.
 */
package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(primaryKeys = ["userId", "contentType", "contentId", "language"])
data class UpdateLibraryData(
    var userId: String,

    var contentType: String,

    var contentId: Int,

    var language: String,

    @ColumnInfo(name = "title")
    var title: String,

    @ColumnInfo(name = "lastChapterPublishedAt")
    var lastChapterPublishedAt: Date
)
