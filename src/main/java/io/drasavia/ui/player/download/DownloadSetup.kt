package io.drasavia.ui.player.download

import io.drasavia.library.extensions.globalContext
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import java.io.File

object DownloadSetup {
    fun setup() {
        val context = globalContext ?: return
        File(getAdvertisementLocalSaveRoot(context)).mkdirs()
    }
}
