/*
 * Suspends until the modal bottom sheet's hide animation finishes, so it must run in a coroutine.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
