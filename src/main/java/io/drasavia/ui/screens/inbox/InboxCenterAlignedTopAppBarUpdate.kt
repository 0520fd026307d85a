package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.Composable

/** Recomposes the inbox top app bar with the same click handlers. */
class InboxCenterAlignedTopAppBarUpdate(
    val onClickNavigationButton: (() -> Unit)?,
    val onClickActionButton: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // Both handlers are passed through unchanged, including nulls.
        InboxCenterAlignedTopAppBar(
            onNavigate = onClickNavigationButton,
            onAction = onClickActionButton
        )
    }
}
