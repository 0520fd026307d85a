/*
 * Holds a text with its tags and a link, plus a click handler.
 */
package io.drasavia.model.item

import android.view.View

data class SnsItem(
    var text: String,
    var tags: List<String>,
    var link: String
) {
    fun onClick(v: View) {
    }
}
