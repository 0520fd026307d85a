package io.drasavia.model.item

data class ImageItem(
    var sort: Int = 0,
    var imgUrl: String = "",
    var path: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var isLast: Boolean = false,
    var isAuthorComment: Boolean = false
)

val authorCommentItem: ImageItem
    get() = ImageItem(isAuthorComment = true)

val lastItem: ImageItem
    get() = ImageItem(isLast = true)
