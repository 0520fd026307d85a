/*
 * Suspending callable that pops the top entry off the given back stack.
 */
package io.drasavia.ui.main.onboarding.compose

class PopBackStackCoroutine(
    private val navController: androidx.navigation.NavHostController,
) {
    suspend operator fun invoke() {
        navController.popBackStack()
    }
}
