/*
 * Renders the first onboarding route: it sets the shared progress to a quarter, then shows a
 * loader or the first page according to the language view model's current UI state. The view model
 * is read through a Ref holder, so each composition uses whichever instance the holder points at
 * then. The next button navigates through NavigateFromFirstPage, and the back button closes the
 * onboarding screen.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import io.drasavia.model.LanguageModel
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.search.view.LoadingIndicator

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

class FirstRouteContent(
    private val viewModel: Ref.ObjectRef<LanguageViewModel>,
    private val progressDelegate: MutableState<Float>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Set on every composition, so the shared progress bar reads 0.25 while this route is
        // shown.
        progressDelegate.value = 0.25f
        when (val uiState = viewModel.element.currentUiState) {
            is LoadingUiState -> {
                LoadingIndicator()
            }

            is UiError -> {
            }

            is UiSuccess -> {
                // The success payload is cast to LanguageModel, and a payload of any other type
                // throws ClassCastException here.
                languageModel = uiState.data as LanguageModel
                FirstPageView(
                    languageModel = languageModel,
                    onNextButtonClicked = NavigateFromFirstPage(coroutineScope,  navController),
                    onBackButtonClicked = {
                        if (BaseActivity.topActivity is OnboardingActivity) {
                            // The screen finishes only when the top activity is an
                            // OnboardingActivity.
                            BaseActivity.topActivity?.finish()
                        }
                    }
                )
            }

            else -> {
            }
        }
    }
}
