package io.drasavia.ui.player.download

import io.drasavia.library.extensions.globalContext
import io.drasavia.utils.getAdvertisementLocalSaveRoot
import java.io.File

object DownloadSetup {
    fun setup() {
        File(getAdvertisementLocalSaveRoot(globalContext)).mkdirs()
    }
}
