/*
 * On the RELOAD error code, asks the chapter list to reload, closes the unlock dialog and hides
 * loading through its activity; other error codes are ignored.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

internal class RentalErrorCallback(private val view: UnlockDialogView) : Function3<String, Int, String, Unit> {
    override fun invoke(url: String, errorCode: Int, message: String) {
        if (ERROR.RELOAD.code == errorCode) {
            view.dispatcherEvent("RELOAD_CHAPTER_LIST")
            view.dismiss()
            view.activity.hideLoading()
        }
    }
}
