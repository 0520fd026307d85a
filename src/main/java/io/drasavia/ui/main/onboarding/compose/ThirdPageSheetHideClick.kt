/*
 * A non-suspending click handler for a modal bottom sheet. Each call launches a new coroutine in
 * the given scope to run the suspending hide, so the caller returns at once.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThirdPageSheetHideClick(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { bottomSheetState.hide() }
    }
}
