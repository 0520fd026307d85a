/*
 * Wraps one nullable flag, so an absent value stays distinct from false.
 */
package io.drasavia.model

data class ReviewPopup(
    var enable: Boolean?
)
