package io.drasavia.ui.player.download

import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.player.video.AdSite
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AdDownloadHelper {
    var currentContentId: Int = 0

    fun fetchAd(
        site: AdSite,
        contentId: Int,
        failed: () -> Unit,
        loadDrasavia: (AdFileSavedData, String) -> Unit,
    ) {
        loadAd(site, contentId, failed, loadDrasavia)
    }

    fun loadAd(
        site: AdSite,
        contentId: Int,
        success: () -> Unit,
        loadDrasavia: (AdFileSavedData, String) -> Unit,
    ) {
        currentContentId = contentId
        CoroutineScope(Dispatchers.IO).launch {
            val adFile = DrasaviaApplication.appDataBase.adFileSavedDataDao()
                .selectAdFileList(site.key, AppPreference.languageCode)
                .firstOrNull {
                    it.downLoadComplete
                            && (it.freequencyCap > it.playCount || it.freequencyCap == 0)
                            && compareCurrentMilliseconds(it.expireAt, 0L)
                            && (contentId == 0 || it.contentId != contentId)
                }
            withContext(Dispatchers.Main) {
                if (adFile != null) {
                    loadDrasavia(adFile, site.value)
                } else {
                    success()
                }
            }
        }
    }
}
