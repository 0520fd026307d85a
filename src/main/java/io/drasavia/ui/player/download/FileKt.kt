/*
 * Builds a download request for one advertisement item and passes it to startDownloadingFile,
 * whose callbacks report how the download goes. The request is an AdFile built from the item's
 * movie, its optional end card and its optional content. A missing end card or content becomes
 * empty strings or zero. Each callback replaces a local copy of the request with the new download
 * state. Only the success callback saves anything: it inserts an AdFileSavedData row from an IO
 * coroutine, while failed and running updates stay in the local copy.
 */
package io.drasavia.ui.player.download

import io.drasavia.model.AdFile

import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.AdvertisementItem
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.getLastPathSegment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 広告ファイルをダウンロードします
 */
fun downLoadAdvertisementFile(
    advertisementItem: AdvertisementItem
) {
    advertisementItem.let {
        // The list always holds exactly one AdFile, the movie, so the forEach below runs once.
        // endFileName is the id, an underscore and the end card URL's last path segment. For
        // example, id 12 with an end card ending in end.png gives "12_end.png", and no end card
        // gives "12_".
        val listOfAdFile = mutableListOf<AdFile>().apply {
            // 広告動画のアイテムの作成
            add(
                AdFile(
                    // Id
                    id = it.id,
                    // placement
                    placement = it.placement,

                    type = it.type,

                    // MovieFileName
                    name = it.movie.url.getLastPathSegment(),
                    // "MP4"
                    fileType = "MP4",

                    // MovieFileUrl
                    url = it.movie.url,

                    // "action"
                    action = it.action.urlScheme ?: "",

                    width = it.movie.width,
                    height = it.movie.height,
                    fileSize = it.movie.fileSize,
                    // SkipAble
                    skipAble = it.movie.skipable,
                    // MuteAble
                    muteAble = it.movie.muteable,

                    // endCard File Url
                    endFileUrl = it.endCard.let { endCard ->
                        endCard?.url ?: ""
                    },
                    // endCard File Name
                    endFileName = "${it.id}_${it.endCard.let { endCard ->
                        endCard?.url?.getLastPathSegment() ?: ""
                    }}",
                    // endCard width
                    endWidth = it.endCard.let { endCard -> endCard?.width ?: 0 },
                    // endCard height
                    endHeight = it.endCard.let { endCard -> endCard?.height ?: 0 },

                    // Current Language Code
                    currentLanguageCode = AppPreference.getLanguageCode(),

                    contentId = it.content.let { content -> content?.id ?: 0 },
                    contentType = it.content.let { content -> content?.type ?: "" },
                    frequencyCap = it.freequencyCap,
                    filePath = null,
                    isDownloading = false,
                )
            )
        }

        // 動画ファイルのダウンロード開始(広告動画のアイテム)
        listOfAdFile.forEach { adFile ->
            // Latest state of the file, replaced by a copy on each download event
            var data = adFile
            // Each of the three callbacks reassigns data to a copy carrying the new state, so data
            // always reflects the most recent event seen.
            startDownloadingFile(
                file = adFile,
                success = { filePath ->
                    data = data.copy().apply {
                        // A successful download clears the downloading flag and records the file
                        // path reported by the download before the row is saved.
                        isDownloading = false
                        this.filePath = filePath
                    }

                    // DBに保存する
                    CoroutineScope(Dispatchers.IO).launch {
                        // The fields are read from data when the coroutine body runs on the IO
                        // dispatcher, not at the moment the success callback fires.
                        with(data) {
                            // A null name or endFileName is saved as an empty string. filePath and
                            // isDownloading are not part of the saved row.
                            DrasaviaApplication.appDataBase.adFileSavedDataDao().insert(
                                AdFileSavedData(
                                    id,
                                    placement,
                                    type,
                                    url,
                                    name ?: "",
                                    width,
                                    height,
                                    action,
                                    fileSize,
                                    skipAble,
                                    muteAble,
                                    endFileUrl,
                                    endFileName ?: "",
                                    endWidth,
                                    endHeight,
                                    contentId,
                                    contentType,
                                    currentLanguageCode,
                                    frequencyCap
                                )
                            )
                        }
                    }
                },
                failed = {
                    data = data.copy().apply {
                        // A failed download clears both the flag and the path, and nothing is
                        // written to the database.
                        isDownloading = false
                        filePath = null
                    }
                },
                running = {
                    data = data.copy().apply {
                        // A running event only marks the copy as downloading; filePath keeps
                        // whatever it already held.
                        isDownloading = true
                    }
                }
            )
        }
    }
}
