/*
 * Date callback that moves the viewpager to page 1 when the given date is earlier than volume,
 * unless this is a return page.
 */
package io.drasavia.ui.comic

import java.util.Date

internal class EpisodeVisibilityAction(
    private val volume: Date,
    private val isReturnPage: Boolean,
    private val activity: ContentActivity,
) : (Date) -> Unit {
    override fun invoke(p1: Date) {
        if (volume.time > p1.time && !isReturnPage)
            activity.binding.viewpager.currentItem = 1
    }
}
