package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["userId", "comicId", "chapterId", "language"])
data class ComicReadData(
    var userId: String,

    @ColumnInfo(name = "comicId")
    var contentNumber: Int,

    @ColumnInfo(name = "language")
    var languageCode: String,

    @ColumnInfo(name = "chapterId")
    var chapterNumber: Int,

    @ColumnInfo(name = "scrollPosition")
    var pageNumber: Float,

    @ColumnInfo(name = "readComplete")
    var isEnd: Boolean = false
)
