/*
 * Holds only the image URL of the daily bonus home button.
 */
package io.drasavia.model

data class DailyBonusHomeButton(
    val imageUrl: String,
)
