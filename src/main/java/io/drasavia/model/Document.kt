/*
 * Holds one document's listing metadata and derives a new-icon flag from its publish time.
 */
package io.drasavia.model

import io.drasavia.library.extensions.compareCurrentMilliseconds
import java.util.Date

data class Document(val id: Int,
                    val type: String,
                    val category: String,
                    val path: String,
                    val url: String,
                    val title: String,
                    val publishedAt: Date) {
    /**
     * Recomputed on each read: compares publishedAt in epoch milliseconds against an 86400000 ms
     * (24-hour) window.
     */
    val isDisplayNewIcon: Boolean
        get() = compareCurrentMilliseconds(publishedAt.time, 86400000L)
}
