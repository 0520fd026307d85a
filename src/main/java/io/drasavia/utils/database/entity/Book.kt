package io.drasavia.utils.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "BOOKS", primaryKeys = ["contentId", "chapterId"])
data class Book(
    var contentId: Int,

    var chapterId: Int,

    @ColumnInfo(name = "CREATION_DATE", defaultValue = "CURRENT_TIMESTAMP")
    var creation: Long? = null,

    @ColumnInfo(name = "HREF")
    var href: String,

    @ColumnInfo(name = "TITLE")
    var title: String,

    @ColumnInfo(name = "AUTHOR")
    var author: String? = null,

    @ColumnInfo(name = "IDENTIFIER")
    var identifier: String,

    @ColumnInfo(name = "PROGRESSION")
    var progression: String? = null,

    @ColumnInfo(name = "EXTENSION")
    var ext: String
)
