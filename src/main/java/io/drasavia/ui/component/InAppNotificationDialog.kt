package io.drasavia.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import io.drasavia.model.base.InAppNotification

/**
 * Shows an in-app notification of the "popup" style as a bouncing bubble over the screen.
 */
class InAppNotificationDialog(context: Context, val inAppNotification: InAppNotification) : ComponentDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(ComposeView(context).apply {
            setContent { InAppNotificationDialogContent(this@InAppNotificationDialog)() }
        })
    }
}
