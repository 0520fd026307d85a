package io.drasavia.ui.player.download

import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.globalContext
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import io.drasavia.utils.writeAdvertisementJson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadSetup {
    /** Keeps the in-house ads at hand: their list is saved, and each file not yet saved is downloaded. */
    fun setup() {
        val context = globalContext ?: return
        File(getAdvertisementLocalSaveRoot(context)).mkdirs()
        Api.service.getAdvertisement().send { model ->
            writeAdvertisementJson(model)
            CoroutineScope(Dispatchers.IO).launch {
                val dao = DrasaviaApplication.appDataBase.adFileSavedDataDao()
                val missing = model.data.advertisements.filter { dao.selectAdFileForId(it.id, it.placement, AppPreference.languageCode) == null }
                withContext(Dispatchers.Main) { missing.forEach { downLoadAdvertisementFile(it) } }
            }
        }
    }
}
