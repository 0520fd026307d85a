/*
 * Immutable end-card entry holding a URL, width, height and publish time.
 */
package io.drasavia.model

import java.util.Date

data class EndCardItem(val url: String,
                       val width: Int,
                       val height: Int,
                       val publishedAt: Date)
