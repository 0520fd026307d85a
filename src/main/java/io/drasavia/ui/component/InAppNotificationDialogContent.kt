/*
 * Composable content for InAppNotificationDialog. It renders the bubble for the dialog's
 * notification and dismisses the dialog when the animation ends, tracing any exception instead of
 * throwing it.
 */
package io.drasavia.ui.component

import androidx.compose.runtime.Composable
import io.drasavia.library.extensions.trace

class InAppNotificationDialogContent(
    private val dialog: InAppNotificationDialog,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BouncePopupExample(dialog.inAppNotification) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                trace(e)
            }
        }
    }
}
