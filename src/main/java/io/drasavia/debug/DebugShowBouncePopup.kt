/*
 * Shows an InAppNotificationDialog over the given activity, filled with a fixed sample
 * notification in popup mode with ticket type.
 */
package io.drasavia.debug

import android.app.Activity
import io.drasavia.library.extensions.trace
import io.drasavia.model.base.InAppNotification
import io.drasavia.ui.component.InAppNotificationDialog

class DebugShowBouncePopup(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        InAppNotificationDialog(
            activity, InAppNotification(
                id = "mission",
                title = "ミッションクリア",
                contents = "レンタルチケット\n１枚ゲット！",
                targetUrl = "",
                mode = "popup",
                type = "ticket"
            )
        ).run {
            // Logs a marker before show(), so the log records when the popup was requested.
            trace("#### BouncePopupExample START")
            show()
        }
    }
}
