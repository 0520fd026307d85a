package io.drasavia.ui.main.onboarding.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

fun firstPage(
    viewModel: LanguageViewModel,
    progress: MutableState<Float>,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val viewModelRef = Ref.ObjectRef<LanguageViewModel>()
    viewModelRef.element = viewModel
    val content = FirstRouteContent(viewModelRef, progress, coroutineScope, navController)
    return { content(it) }
}

fun secondPage(
    progress: MutableState<Float>,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
    beforeRoute: MutableState<String>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    val content = SecondRouteContent(progress, coroutineScope, navController, beforeRoute)
    return { content(it) }
}
