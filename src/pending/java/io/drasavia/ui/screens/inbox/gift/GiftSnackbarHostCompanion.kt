/*
 * Lets callers write GiftSnackbarHost(state, modifier) like a function: the companion's invoke
 * operator forwards both to a Material 3 SnackbarHost, which draws each snackbar with
 * GiftSnackbarComposables.snackbarLambda1.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GiftSnackbarHost {
    companion object {
        @Composable
        operator fun invoke(
            snackbarHostState: SnackbarHostState,
            modifier: Modifier = Modifier
        ) {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = modifier,
                snackbar = GiftSnackbarComposables.snackbarLambda1
            )
        }
    }
}
