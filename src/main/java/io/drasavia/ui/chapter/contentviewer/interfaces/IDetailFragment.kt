package io.drasavia.ui.chapter.contentviewer.interfaces

import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

interface IDetailFragment {
    fun setStatus(comicViewerViewModel: ContentViewerViewModel)
    fun showReloadButton()
}
