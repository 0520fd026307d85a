/*
 * Renders the second onboarding route, sets progress to one half and routes the next button by
 * whether a session is active. With an active session it clears the shared before-route value and
 * goes to "Third". Otherwise it stores the current route there and goes to "Final", so later code
 * can tell which page led to it.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SecondRouteContent(
    private val progressDelegate: MutableState<Float>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val beforeRouteDelegate: MutableState<String>,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        progressDelegate.value = 0.5f
        SecondPageView(
            onNextButtonClicked = { isHasActiveSession ->
                if (isHasActiveSession) {
                    beforeRouteDelegate.value = ""
                    coroutineScope.launch {
                        navController.navigate("Third")
                    }
                } else {
                    // With no current destination or route, the earlier before-route value is left
                    // unchanged.
                    navController.currentDestination?.route?.let { currentRoute ->
                        beforeRouteDelegate.value = currentRoute
                    }
                    coroutineScope.launch {
                        navController.navigate("Final")
                    }
                }
            },
            onBackButtonClicked = {
                coroutineScope.launch {
                    // Back pops one entry inside a coroutine instead of finishing the activity.
                    navController.popBackStack()
                }
            }
        )
    }
}
