/*
 * Groups an ad's identifiers, movie, action and expiry time with an optional end card and content.
 */
package io.drasavia.model

import io.drasavia.model.item.ContentItem
import java.util.Date

/**
 * freequencyCap is 1 unless given; endCard and content may be null.
 */
data class AdvertisementItem(
        val id: Int,
        val placement: String,
        val type: String,
        val movie: MovieItem,
        val endCard: EndCardItem?,
        val content: ContentItem?,
        val action: ActionItem,
        val expireAt: Date,
        val freequencyCap: Int = 1
)
