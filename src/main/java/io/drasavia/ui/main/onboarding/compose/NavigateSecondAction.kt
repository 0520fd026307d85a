/*
 * Builds a click handler that navigates to the "Second" route from a launched coroutine rather
 * than inline.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun NavigateSecondAction(coroutineScope: CoroutineScope, navController: NavHostController): () -> Unit = {
    coroutineScope.launch {
        navController.navigate("Second")
    }
}
