/*
 * Passes each auto-selection value to the menu bar, along with the viewer model and trial flag.
 * The bar gets true only when the value is true and the content is right-to-left, so true on
 * left-to-right content passes false.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.model.DetailModel
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedAutoCollector(
    private val bar: MagazineViewMenuBar,
    private val fragment: MagazinePagingViewerMainFragment,
    private val model: DetailModel,
    private val isRtl: Boolean
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        bar.setData(fragment.mComicViewerViewModel, model.isTrial, value && isRtl)
    }
}
