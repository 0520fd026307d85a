/*
 * Deferred action that loads navigation data from the epub file's absolute path and passes a
 * SetNaviDataFromNavAction for the same fragment as the callback.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import java.io.File

class LoadNavAction constructor(
    private val fragment: MagazinePagingViewerMainFragment,
    private val epubFile: File
) : () -> Unit {
    override operator fun invoke() {
        fragment.epubDatas.loadNav(
            epubFile.absolutePath,
            SetNaviDataFromNavAction(fragment)
        )
    }
}
