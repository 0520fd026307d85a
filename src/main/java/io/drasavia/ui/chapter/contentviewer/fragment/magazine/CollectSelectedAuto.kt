/*
 * Works out once whether the content reads right-to-left, then collects the view model's
 * auto-selection flow, handing every value to a SelectedAutoCollector for the menu bar.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.model.DetailModel
import io.drasavia.model.ContentOrientation
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

internal suspend fun MagazinePagingViewerMainFragment.collectSelectedAuto(bar: MagazineViewMenuBar, model: DetailModel) {
    val isRtl = ContentOrientation.isRtlContent(model.data.content.orientation)
    viewModel.isSelectedAuto().collect(SelectedAutoCollector(bar, this, model, isRtl))
}
