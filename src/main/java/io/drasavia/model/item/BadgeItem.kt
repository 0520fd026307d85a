/*
 * Holds badge data whose type defaults to "none"; only "event" makes isEventType true.
 */
package io.drasavia.model.item

import java.util.Date

data class BadgeItem(
    var type: String = "none",
    var label: String = "",
    var expireAt: Date? = null,
) {
    fun isEventType(): Boolean = type == "event"
}
