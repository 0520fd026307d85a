package io.drasavia.ui.comic.unlock

import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

/**
 * Always dismisses the dialog. On the reload code it also asks the chapter list to reload and
 * hides the loading indicator.
 */
internal class UnlockSingleModeSubscribeError constructor(private val unlockDialog: UnlockDialogView) : Function3<String, Int, String, Unit> {
    override fun invoke(p1: String, p2: Int, p3: String) {
        if (ERROR.RELOAD.code == p2) {
            unlockDialog.dispatcherEvent("RELOAD_CHAPTER_LIST")
            unlockDialog.dismiss()
            unlockDialog.context.hideLoading()
        } else {
            unlockDialog.dismiss()
        }
    }
}
