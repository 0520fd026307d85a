package io.drasavia.model

/**
 * An in-house ad's file while it downloads: the movie, its end card, and where it landed.
 */
data class AdFile(
    val id: Int,
    val placement: String,
    val type: String,
    val name: String?,
    val fileType: String,
    val url: String,
    val action: String,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val skipAble: Int,
    val muteAble: Boolean,
    val endFileUrl: String,
    val endFileName: String?,
    val endWidth: Int,
    val endHeight: Int,
    val currentLanguageCode: String,
    val contentId: Int,
    val contentType: String,
    val frequencyCap: Int,
    var filePath: String?,
    var isDownloading: Boolean
)
