package io.drasavia.ui.main.onboarding.compose

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigateFromFirstPage(
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            navController.navigate("Second")
        }
    }
}
