package io.drasavia.model

/**
 * One report reason: the code sent to the server and the label shown for it.
 */
data class CategoryItem(
    var code: String,
    var label: String
)
