/*
 * Immutable record grouping image, text, campaign, click and viewable-impression URLs with an
 * integer full-screen value.
 */
package io.drasavia.model

data class LimitCoin(
        val image: LimitCoinImage,
        val text: LimitCoinText,
        val campaign: LimitCoinCampaign,
        val clickURL: String,
        val viewableImpURL: String,
        val isFullScreen: Int
)
