/*
 * Close-button handler for the loading dialog. It runs closeFunc first, then hides the shared
 * loading dialog only when a context was supplied.
 */
package io.drasavia.ui.component

import android.content.Context
import android.widget.ImageView

class LoadingDialogCloseButtonListener(
    private val context: Context?,
    private val closeFunc: () -> Unit,
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        closeFunc()
        if (context != null) {
            hideLoading()
        }
    }
}
