/*
 * Shows a modal bottom sheet when invoked. Because show suspends while it animates, it runs in a
 * coroutine launched on the given scope, and invoke returns at once.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThirdPageSheetShowAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.show()
        }
    }
}
