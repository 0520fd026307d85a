package io.drasavia.ui.comic.unlock

import io.drasavia.ui.component.hideLoading

/**
 * No rental ad file is ready to play: the loading indicator closes and the chapter stays locked.
 */
internal object AdRentalDownloadCallback : Function0<Unit> {
    override fun invoke() {
        hideLoading()
    }
}
