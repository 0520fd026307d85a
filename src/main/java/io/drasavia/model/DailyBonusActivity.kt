package io.drasavia.model

/**
 * Read-only holder for a daily bonus activity's image, its size, and caption and description text
 * with emphasis.
 */
data class DailyBonusActivity(
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val caption: String,
    val captionEmphasis: String,
    val description: String,
    val descriptionEmphasis: String
)
