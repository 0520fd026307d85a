/*
 * Error callback for the unlock-all purchase post. Only a code equal to ERROR.RELOAD is handled:
 * it hides loading, broadcasts a chapter-list reload and steps the dialog back with prevState.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.event.AppEventBus
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

class UnlockAllPurchaseError(
    private val rootView: UnlockDialogView
) : (String, Int, String) -> Unit {

    override fun invoke(message: String, code: Int, data: String) {
        if (ERROR.RELOAD.code == code) {
            with(rootView) {
                context.hideLoading()
                dispatcherEvent("RELOAD_CHAPTER_LIST")
                AppEventBus.notifyReload()
                prevState()
            }
        }
    }
}
