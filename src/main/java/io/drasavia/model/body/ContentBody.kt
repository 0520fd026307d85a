package io.drasavia.model.body

data class ContentBody(
    var contentId: Int,
    var contentType: String,
)
