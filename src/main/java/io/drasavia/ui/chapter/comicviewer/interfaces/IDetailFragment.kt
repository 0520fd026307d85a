/*
 * Declares a detail screen that receives two Int values, a Float position and the viewer model,
 * applies statuses, and shows reload.
 */
package io.drasavia.ui.chapter.comicviewer.interfaces

import io.drasavia.model.DetailModel
import io.drasavia.ui.chapter.comicviewer.ComicViewerViewModel

interface IDetailFragment {

    fun setData(title: Int, article: Int, position: Float, comicViewerViewModel: ComicViewerViewModel)
    fun setStatus(vo: DetailModel)
    fun showReloadButton()
}
