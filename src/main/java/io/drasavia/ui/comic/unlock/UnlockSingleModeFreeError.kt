/*
 * Error callback for the free-unlock request: it hides the loading indicator, but only when the
 * error code equals ERROR.RELOAD.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading

internal class UnlockSingleModeFreeError constructor(private val unlockDialog: UnlockDialogView) : Function3<String, Int, String, Unit> {
    override fun invoke(url: String, errorCode: Int, message: String) {
        // Any other error code leaves both the loading state and the dialog as they are.
        if (ERROR.RELOAD.code == errorCode) {
            unlockDialog.context.hideLoading()
        }
    }
}
