/*
 * Listener for the navigation download that logs start, progress and failure, and calls
 * onIsNotEmpty when the download completes.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.trace

import java.io.File

class MdPagingViewerNaviDownloadListener(
    private val onIsNotEmpty: () -> Unit,
) : DownloadListener {
    override fun onStart(tempFilePath: String) {
        trace("#### it.second navi dl onStart: $tempFilePath")
    }

    override fun onProgress(i: Int) {
        trace("#### it.second navi dl onProgress: $i")
    }

    override fun onComplete(file: File) {
        trace("#### it.second navi dl onComplete: ${file.absolutePath}")
        // The callback runs only on completion. A failure is logged and printed but never calls
        // it.
        onIsNotEmpty()
    }

    override fun onFailure(error: Throwable) {
        trace("#### it.second navi dl onFailure: $error")
        error.printStackTrace()
    }
}
