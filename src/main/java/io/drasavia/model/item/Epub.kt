package io.drasavia.model.item

data class Epub(
    var clientUrl: String?,
    var testUrl: String?,
    var xmlUrl: String?,
    var verifiedEpubUrl: String?,
    var verifiedDecryptKey: String?,
    var chapterEpubIncludedFile: ChapterEpubIncludedFile?
)

data class ChapterEpubIncludedFile(
    var naviDownloadClientPath: String?,
    var m2Parameter: M2Parameter?,
    var verifiedM2EpubUrlForOnetime: String?
) {
    fun getNaviDownloadClientPath(naviFilePath: String): String = (naviDownloadClientPath ?: "") + naviFilePath
}
