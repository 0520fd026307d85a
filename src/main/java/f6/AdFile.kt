package f6

/**
 * One in-house ad file (the movie) to download; filePath and isDownloading follow its download.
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
    var isDownloading: Boolean,
)
