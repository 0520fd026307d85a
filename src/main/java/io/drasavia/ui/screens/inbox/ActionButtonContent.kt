package io.drasavia.ui.screens.inbox

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Action button of the top app bar, shown only when a click handler is given. */
class ActionButtonContent(val onClickActionButton: (() -> Unit)?) {
    @Composable
    operator fun invoke() {
        // A null handler emits nothing, and Color.Gray sets the label color through the button's
        // content color.
        onClickActionButton?.let { onClick ->
            TextButton(
                onClick = onClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = Color.Gray
                ),
                content = { with(ActionButtonLabel) { invoke() } }
            )
        }
    }
}
