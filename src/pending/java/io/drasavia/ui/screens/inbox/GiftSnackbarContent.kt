package io.drasavia.ui.screens.inbox

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.inbox.gift.GiftSnackbarHost

@Composable
fun GiftSnackbarContent(snackbarHostState: SnackbarHostState) {
    // Renders whatever snackbar the given host state currently holds.
    GiftSnackbarHost.GiftSnackbarView(snackbarHostState)
}
