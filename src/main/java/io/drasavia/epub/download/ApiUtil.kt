package io.drasavia.epub.download

import android.content.Context
import io.drasavia.epub.EpubUtil
import io.drasavia.model.DetailData

object ApiUtil {

    /**
     * Downloads url into the file at savePath, reporting progress up to maxProgress; isStart begins
     * the transfer at once.
     */
    fun epubDownload(
        context: Context,
        url: String,
        maxProgress: Int,
        isStart: Boolean,
        listener: DownloadListener,
        savePath: String,
        data: DetailData
    ): ApiDL {
        val api = ApiDL.Builder(context, url, savePath).setListener(listener).setMaxProgress(maxProgress).build()
        if (isStart) api.startSingle()
        return api
    }

    /**
     * Downloads the chapter's epub from its one-time url into the place the viewer reads epubUrl from.
     */
    fun epubDownload(
        context: Context,
        verifiedUrl: String,
        epubUrl: String,
        maxProgress: Int,
        isStart: Boolean,
        listener: DownloadListener,
        data: DetailData
    ): ApiDL = epubDownload(context, verifiedUrl, maxProgress, isStart, listener, EpubUtil.getEpubFilePath(context, epubUrl, data), data)
}
