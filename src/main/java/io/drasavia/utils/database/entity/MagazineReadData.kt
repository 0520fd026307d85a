package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["userId", "contentType", "contentId", "language"])
data class MagazineReadData(
    var userId: String,

    @ColumnInfo(name = "contentType")
    var type: String,

    @ColumnInfo(name = "contentId")
    var contentNumber: Int,

    @ColumnInfo(name = "language")
    var languageCode: String,

    @ColumnInfo(name = "chapterId")
    var chapterNumber: Int,

    @ColumnInfo(name = "page")
    var pageNumber: Int,

    @ColumnInfo(name = "readComplete")
    var isEnd: Boolean = false
)
