package io.drasavia.ui.screens.inbox

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Navigation button of the top app bar, shown only when a click handler is given. */
class NavigationButtonContent(val onClickNavigationButton: (() -> Unit)?) {
    @Composable
    operator fun invoke() {
        // A null handler emits nothing, and Color.Gray sets the label color through the button's
        // content color.
        onClickNavigationButton?.let { onClick ->
            TextButton(
                onClick = onClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = Color.Gray
                ),
                content = { with(NavigationButtonLabel) { invoke() } }
            )
        }
    }
}
