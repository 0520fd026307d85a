/*
 * Checks that the one-time streaming URL can be connected to and, if it can, starts an EPUB
 * download through ApiUtil.epubDownload, keeping the returned handle in fragment.downloadApi. The
 * lambda given to getM2StreamingDownloadListener reads the image paths of epubFile into
 * parsedOpfData. If the connection check throws, a connection error toast is shown and the
 * activity finishes.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R as CR
import io.drasavia.epub.download.ApiUtil
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DetailModel
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.CoroutineScope

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun CoroutineScope.epubLoadData(
    verifiedM2EpubUrlForOnetime: String?,
    fragment: MagazinePagingViewerMainFragment,
    epubUrl: String,
    model: ContentViewerViewModel,
    epubFile: File,
) {

    // runCatching turns any failure into a failure result instead of an exception, including a
    // null URL, because the URL constructor throws on null.
    val conLength = runCatching {
        val connection = URL(verifiedM2EpubUrlForOnetime).openConnection()
        // The finally block disconnects even when connect throws, so the probe never leaves a
        // connection open.
        try {
            connection?.connect()
            connection?.contentLength
        } finally {
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    // Only a thrown exception picks the error branch; a null content length still counts as
    // success.
    if (conLength.exceptionOrNull() == null) {
        val total = conLength.getOrNull()
        try {
            // The URL cannot be null here, since the probe would have failed. If the content has
            // no data, data!! throws, and the catch below shows the more_view_error toast.
            fragment.downloadApi = ApiUtil.epubDownload(
                fragment.requireContext(),
                verifiedM2EpubUrlForOnetime!!,
                epubUrl,
                100,
                true,
                fragment.getM2StreamingDownloadListener {
                    // The epub's testUrl and xmlUrl are read from the fragment's view model. If
                    // parsedOpfData is null, nothing is assigned.
                    fragment.mComicViewerViewModel.parsedOpfData?.value =
                        fragment.epubParser.m2ReadArrayImagePath(
                            epubFile.absolutePath,
                            (fragment.mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.epub?.testUrl,
                            (fragment.mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.epub?.xmlUrl
                        )
                },
                (model.content.value as DetailModel?)?.data!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getToStringFromRes(CR.string.more_view_error))
        }
    } else {
        try {
            showToast(getToStringFromRes(CR.string.err_internet_connection))
            // The 500 ms delay gives the toast time to appear before the activity closes.
            delayed(500L) {
                fragment.activity?.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
