/*
 * Immutable campaign details: an icon URL, appeal text and an integer point value.
 */
package io.drasavia.model

data class LimitCoinCampaign(
        val iconURL: String,
        val appealText: String,
        val point: Int
)
