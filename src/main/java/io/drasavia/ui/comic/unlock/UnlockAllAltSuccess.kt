/*
 * Success callback for an unlock-all request: hides loading, signals a chapter-list reload through
 * both dispatcherEvent and AppEventBus, then dismisses the dialog without reading the response.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.event.AppEventBus
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.DefaultModel
import io.drasavia.ui.component.hideLoading

class UnlockAllAltSuccess(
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
