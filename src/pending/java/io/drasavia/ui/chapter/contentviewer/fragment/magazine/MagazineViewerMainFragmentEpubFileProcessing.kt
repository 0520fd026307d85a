/*
 * Shows the pager and runs EPUB processing on the main thread, suspending the caller until it
 * finishes.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.View

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MagazineViewerMainFragment.epubFileProcessing(epubFile: File) {
    withContext(Dispatchers.Main) {
        // The pager is made visible before processing starts.
        binding.pagerLayout.visibility = View.VISIBLE
        processEpub(epubFile = epubFile)
    }
}
