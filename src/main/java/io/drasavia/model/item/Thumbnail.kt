package io.drasavia.model.item

data class Thumbnail(
    var url: String?
)
