/*
 * Shows snackbars posted to snackbarHostState, using SnackbarHost's default snackbar look.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
fun GiftSnackbarContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
}
