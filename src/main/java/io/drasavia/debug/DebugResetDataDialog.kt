package io.drasavia.debug

import io.drasavia.ui.component.CGDialog

class DebugResetDataDialog(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        // No dialog when baseContext is null. Only OK resets and restarts; Cancel has no listener.
        activity.baseContext?.let { context ->
            CGDialog(context, false)
                .set(
                    title = "notice",
                    message = "データが初期化されます",
                    submit = "OK",
                    cancel = "Cancel",
                    submitFunc = DebugResetPreferences(context),
                    cancelFunc = null
                )
                .show()
        }
    }
}
