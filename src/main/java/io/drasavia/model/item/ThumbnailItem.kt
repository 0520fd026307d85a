package io.drasavia.model.item

data class ThumbnailItem(
    var type: String,
    var url: String,
)
