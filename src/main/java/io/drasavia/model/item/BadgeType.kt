/*
 * Pairs each badge type with a text style and a box colour resource. Entry names match type
 * strings such as "none" and "event", as used in BadgeItem.
 */
package io.drasavia.model.item

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import io.drasavia.R

@Suppress("EnumEntryName")
enum class BadgeType(
    @StyleRes
    val styleResId: Int,
    @ColorRes
    val boxColorResId: Int
) {
    none(R.style.DrasaviaTheme_TagNone, R.color.tag_box_base),
    event(R.style.DrasaviaTheme_Event, R.color.tag_box_green),
    challenge(R.style.DrasaviaTheme_Challenge, R.color.tag_box_primary),
    /**
     * primary reuses the Challenge style and differs only by its strong red box.
     */
    primary(R.style.DrasaviaTheme_Challenge, R.color.tag_box_strong_red)
}
