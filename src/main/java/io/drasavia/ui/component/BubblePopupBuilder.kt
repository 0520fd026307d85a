package io.drasavia.ui.component

import android.content.Context
import io.drasavia.R

/**
 * Represents the builder of bubble popup window.
 * Use this to construct the bubble popup window.
 *
 * @property context Context
 */
class BubblePopupBuilder(val context: Context) {
    var text = ""
    var type = BubblePopup.BubbleType.AVAILABLE_FREE
    /**
     * 0 means no countdown timer is started when the bubble is shown.
     */
    var durationMillis: Long = 0
    var textAppearanceResId: Int = R.style.TextStyle_White_ExtraSmall
    var iconResId: Int = R.drawable.ic_ticket_free
    var marginPx: Int? = null
    var colorResId: Int? = null
}

typealias BubblePopupWindow = BubblePopup
