package io.drasavia.utils.database.entity

import androidx.room.Entity
import java.io.Serializable

@Entity(primaryKeys = ["id", "placement", "language"])
data class AdFileSavedData(
    var indexno: Int,
    var id: Int,
    var placement: String,
    var adType: String,
    var url: String,
    var fileName: String,
    var width: Int,
    var height: Int,
    var label: String,
    var urlScheme: String,
    var fileSize: Long,
    var skipable: Int,
    var muteable: Boolean,
    var endCardUrl: String,
    var endCardName: String,
    var endCardwidth: Int,
    var endCardheight: Int,
    var contentId: Int,
    var contentType: String,
    var language: String,
    var freequencyCap: Int,
    var lastPlayedSite: String,
    var lastPlayedTime: Long,
    var playCount: Int,
    var expireAt: Long,
    var playSuccess: Boolean,
    var downLoadComplete: Boolean,
    var downLoading: Boolean,
    var downFailed: Boolean,
    var fileDownLoadTime: Long
) : Serializable {
    constructor(
        id: Int,
        placement: String,
        adType: String,
        url: String,
        fileName: String,
        width: Int,
        height: Int,
        urlScheme: String,
        fileSize: Long,
        skipable: Int,
        muteable: Boolean,
        endCardUrl: String,
        endCardName: String,
        endCardwidth: Int,
        endCardheight: Int,
        contentId: Int,
        contentType: String,
        language: String,
        freequencyCap: Int
    ) : this(
        0, id, placement, adType, url, fileName, width, height, "", urlScheme, fileSize, skipable, muteable,
        endCardUrl, endCardName, endCardwidth, endCardheight, contentId, contentType, language, freequencyCap,
        "", 0L, 0, System.currentTimeMillis() + 604800000L, false, true, false, false, System.currentTimeMillis()
    )
}
