/*
 * Error callback for an unlock-all request, shaped as (message, code, data); the message and data
 * are ignored.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.event.AppEventBus
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

class UnlockAllAltError(
    private val rootView: UnlockDialogView
) : (String, Int, String) -> Unit {

    override fun invoke(message: String, code: Int, data: String) {
        // Only a code equal to ERROR.RELOAD is handled; any other code leaves the dialog and
        // loading indicator as they are.
        if (ERROR.RELOAD.code == code) {
            with(rootView) {
                context.hideLoading()
                dispatcherEvent("RELOAD_CHAPTER_LIST")
                AppEventBus.notifyReload()
                // Steps the dialog back instead of dismissing it.
                prevState()
            }
        }
    }
}
