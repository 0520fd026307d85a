/*
 * Holds a FlexibleImageView that shows the first element of a section as a fixed-width image
 * banner. setContent loads that element's image and attaches its click handler, and onDestroy
 * releases the view when the adapter recycles it.
 */
package io.drasavia.ui.main.home.item

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.load

@StabilityInferred(parameters = 0)
class HomeBannerImageView constructor(imageView: FlexibleImageView) :
    RecyclerView.ViewHolder(imageView) {
    var view: FlexibleImageView

    init {
        view = imageView
        // Fixed-width mode is set once, when the holder is created.
        view.setFixWidth(true)
    }

    fun onDestroy() {
        view.destroy()
    }

    fun setContent(vo: SectionItem) {
        view.setContent(vo)
    }

    private fun FlexibleImageView.setContent(vo: SectionItem) {
        // Only the first element is used. With null or empty elements the view keeps its earlier
        // image and click handler.
        vo.elements.orEmpty().getOrNull(0)?.also { item ->
            view.load(item.getImageUrl)
            view.safeClick {
                // A click on the rewards-bonus scheme is logged as HOME_DAILY_BANNER_CLICK, and
                // then the element's own onClick runs.
                if (item.urlScheme.startsWith("comicojp://rewards/bonus")) {
                    nclick(NClick.HOME_DAILY_BANNER_CLICK)
                }
                item.onClick(context)
            }
        }
    }
}
