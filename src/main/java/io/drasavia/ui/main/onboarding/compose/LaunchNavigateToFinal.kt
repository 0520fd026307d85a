/*
 * Function object that, when called, launches a coroutine in the given scope to navigate to
 * "Final", so invoke returns before navigation runs.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchNavigateToFinal(
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            navController.navigate("Final")
        }
    }
}
