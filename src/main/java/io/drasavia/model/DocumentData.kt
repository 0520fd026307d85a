/*
 * Immutable document content: identifier, title, HTML body and publish time.
 */
package io.drasavia.model

import java.util.Date

data class DocumentData(val id: String,
                         val title: String,
                         val html: String,
                         val publishedAt: Date)
