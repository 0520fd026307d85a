/*
 * Checks that the EPUB download URL can be connected to, then calls ApiUtil.epubDownload with the
 * caller's listener and epubFile's absolute path as the target, and stores the handle in
 * fragment.downloadApi. If the connection check fails, a connection error toast is shown and the
 * activity finishes after 500 ms. An exception while starting the download shows a generic error
 * toast instead.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R as CR
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DetailModel

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun CoroutineScope.epubRootFilesDownload(
    epubDownLoadUrl: String,
    fragment: MagazinePagingViewerMainFragment,
    listener: DownloadListener,
    epubFile: File
) {

    // Any failure here, such as a malformed URL or a failed connect, becomes a failure result, and
    // the finally block always disconnects.
    val conLength = runCatching {
        val connection = URL(epubDownLoadUrl).openConnection()
        try {
            connection?.connect()
            connection?.contentLength
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    if (conLength.exceptionOrNull() == null) {
        val total = conLength.getOrNull()
        try {
            // If the fragment's content has no data, data!! throws here, and the catch shows the
            // more_view_error toast.
            fragment.downloadApi =
                ApiUtil.epubDownload(
                    fragment.requireContext(),
                    epubDownLoadUrl,
                    100,
                    true,
                    listener,
                    epubFile.absolutePath,
                    (fragment.mComicViewerViewModel.content.value as DetailModel?)?.data!!
                )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getToStringFromRes(CR.string.more_view_error))
        }
    } else {
        try {
            showToast(getToStringFromRes(CR.string.err_internet_connection))
            delayed(500L) {
                fragment.activity?.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
