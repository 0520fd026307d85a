/*
 * Builds a click handler that opens the modal bottom sheet; show suspends, so it runs in a
 * launched coroutine.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun ShowSheetAction(
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
): () -> Unit = {
    coroutineScope.launch {
        sheetState.show()
    }
}
