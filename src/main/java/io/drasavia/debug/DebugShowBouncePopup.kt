package io.drasavia.debug

import android.app.Activity
import io.drasavia.library.extensions.trace
import io.drasavia.model.base.InAppNotification
import io.drasavia.ui.component.InAppNotificationDialog

class DebugShowBouncePopup(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        // Fixed sample ticket notification in popup mode with an empty targetUrl, traced and then
        // shown to preview the dialog.
        InAppNotificationDialog(
            activity, InAppNotification(
                category = "mission",
                title = "ミッションクリア",
                message = "レンタルチケット\n１枚ゲット！",
                urlScheme = "",
                presentationStyle = "popup",
                item = "ticket"
            )
        ).run {
            trace("#### BouncePopupExample START")
            show()
        }
    }
}
