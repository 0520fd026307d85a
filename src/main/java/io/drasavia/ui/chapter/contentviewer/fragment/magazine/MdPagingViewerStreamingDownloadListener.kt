/*
 * Streaming download listener that stores the temp file path from onStart, calls onIsNotEmpty on
 * completion and finishes the fragment's activity on failure. Progress updates are ignored.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener

import java.io.File

class MdPagingViewerStreamingDownloadListener(
    private val onIsNotEmpty: () -> Unit,
    private val fragment: MagazinePagingViewerMainFragment
) : DownloadListener {
    /**
     * Stays null until onStart runs. It is public so other code can read the path while the
     * download is in progress.
     */
    var tempFilePath: String? = null
    private var cntPages = 0
    override fun onStart(tempFilePath: String) {
        this.tempFilePath = tempFilePath
    }

    override fun onProgress(i: Int) {
    }

    override fun onComplete(file: File) {
        onIsNotEmpty()
    }

    override fun onFailure(error: Throwable) {
        fragment.activity?.finish()
    }
}
