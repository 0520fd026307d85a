/*
 * Registers the four onboarding destinations "First", "Second", "Third" and "Final" on a
 * NavGraphBuilder, so an instance can be passed wherever a (NavGraphBuilder) -> Unit is expected.
 * Every route shares one progress state, one coroutine scope and one NavHostController. "Third"
 * and "Final" set the progress bar to 0.75 and 1, and run their back navigation in coroutines on
 * the shared scope. "Final" hands its next click to onClicked.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingNavGraph(
    private val viewModel: LanguageViewModel,
    private val progress: MutableState<Float>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val beforeRoute: MutableState<String>,
    private val onClicked: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            route = "First",
            content = firstPage(
                viewModel,
                progress,
                coroutineScope,
                navController,
            )
        )

        builder.composable(
            route = "Second",
            content = secondPage(
                progress,
                coroutineScope,
                navController,
                beforeRoute,
            )
        )

        builder.composable("Third") {
            // Runs during composition, so progress is written again on every recomposition of this
            // destination, not only on entry.
            progress.value = 0.75f

            ThirdPageView(
                onNextButtonClicked = LaunchNavigateToFinal(coroutineScope, navController),
                onBackButtonClicked = {
                    coroutineScope.launch {
                        // Builds the pop action and invokes it straight away inside the launched
                        // coroutine.
                        PopBackStackCoroutine(navController)()
                    }
                },
            )
        }

        builder.composable("Final") {
            progress.value = 1f

            FinalPageView(
                onNextButtonClicked = remember(onClicked) { { onClicked() } },
                onBackButtonClicked = {
                    coroutineScope.launch {
                        if (beforeRoute.value.isNotBlank()) {
                            navController.popBackStack()
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            )
        }
    }
}
