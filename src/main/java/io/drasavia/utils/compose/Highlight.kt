/*
 * Holds text, optional string data and a click handler taking a string.
 */
package io.drasavia.utils.compose

data class Highlight(
    val text: String,
    val data: String?,
    val onClick: (String) -> Unit
)
