/*
 * Hides a modal bottom sheet as a suspend function, so the caller waits until the sheet's hide
 * call returns. The CoroutineScope argument is ignored.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ThirdPageSheetHideAction(
    private val bottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
