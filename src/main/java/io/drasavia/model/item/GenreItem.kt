package io.drasavia.model.item

data class GenreItem(
    var code: String,
    var name: String,
    var primary: Boolean = false,
)
