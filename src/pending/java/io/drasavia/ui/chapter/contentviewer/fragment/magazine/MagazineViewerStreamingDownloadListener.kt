/*
 * Relays download events to the fragment. Start and progress callbacks are posted to the main
 * thread through GlobalScope. onComplete stamps the file's modification time and runs processEpub
 * on the calling thread before posting onCompleteAction, so processing finishes before the
 * completion action is queued.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MagazineViewerStreamingDownloadListener(private val fragment: MagazineViewerMainFragment) : DownloadListener {
    override fun onStart(tempFilePath: String) {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.onStartAction()
        }
    }

    override fun onProgress(percent: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.onProgressAction(percent)
        }
    }

    override fun onComplete(file: File) {
        file.setLastModified(System.currentTimeMillis())

        // Runs synchronously on whichever thread delivers onComplete.
        fragment.processEpub(file)

        GlobalScope.launch(Dispatchers.Main) {
            fragment.onCompleteAction()
        }
    }

    override fun onFailure(error: Throwable) {
        // The failure is logged and the viewer closes, as the paging viewer's listener does.
        error.printStackTrace()
        // This runs on the calling thread. If the fragment has no activity, nothing is finished.
        fragment.activity?.finish()
    }
}
