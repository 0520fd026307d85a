/*
 * Success callback for the unlock-all purchase post: hides loading, signals a chapter-list reload
 * through dispatcherEvent and AppEventBus, and dismisses the dialog without reading the response.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.event.AppEventBus
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.DefaultModel
import io.drasavia.ui.component.hideLoading

class UnlockAllPurchaseSuccess(
    private val rootView: UnlockDialogView
) : (DefaultModel) -> Unit {

    override fun invoke(it: DefaultModel) {
        with(rootView) {
            context.hideLoading()
            dispatcherEvent("RELOAD_CHAPTER_LIST")
            AppEventBus.notifyReload()
            dismiss()
        }
    }
}
