/*
 * Describes a video's URL, dimensions and file size, with skip and mute defaults.
 */
package io.drasavia.model

data class MovieItem(
    val url: String,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val skipable: Int = 10,
    val muteable: Boolean = true,
)
