/*
 * Delegated Boolean property that pushes each newly set subscription flag out to the content
 * screen.
 */
package io.drasavia.ui.comic

import io.drasavia.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ContentActivitySubscribedObservable(initialValue: Boolean, private val contentActivity: ContentActivity) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean
    ) {
        // The episode and volume records both get the same value, so either tab reads it; a null
        // anywhere in a chain skips only that record.
        contentActivity.contentModel
            ?.data
            ?.episode
            ?.content
            ?.activity?.also { it.subscribed = newValue }

        contentActivity.contentModel
            ?.data
            ?.volume
            ?.content
            ?.activity?.also { it.subscribed = newValue }

        // The icon follows the new value, including when it equals the old one.
        contentActivity.binding.chapterAppbarLayout.appbarItemSubscribed.setImageResource(
            if (newValue) R.drawable.so_icon_subscribed_yellow_white
            else R.drawable.so_icon_subscribed_off_white
        )
    }
}
