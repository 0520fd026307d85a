package io.drasavia.debug

import io.drasavia.ui.component.CGDialog

class DebugResetDataDialog(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        // Shown on the activity window. Only OK resets and restarts; Cancel has no listener.
        activity.let { context ->
            CGDialog(context, false)
                .set(
                    tag = "notice",
                    text = "データが初期化されます",
                    ok = "OK",
                    cancel = "Cancel",
                    okListener = DebugResetPreferences(context),
                    cancelListener = null
                )
                .show()
        }
    }
}
