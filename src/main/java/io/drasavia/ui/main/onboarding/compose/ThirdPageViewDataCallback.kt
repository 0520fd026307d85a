/*
 * Receives a value and its date string and stores both in shared states. The date string is the
 * state that ThirdPageNextButtonAction passes to calculateAge when it is given the same state
 * objects. It then switches the color states to their active values and opens the bottom sheet.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ThirdPageViewDataCallback(
    private val scope: CoroutineScope,
    private val messageState: MutableState<String>,
    private val messageStringState: MutableState<String>,
    private val colorsState: MutableState<List<Color>>,
    private val textButtonColorsState: MutableState<Color>,
    private val sheetState: ModalBottomSheetState
) : (String, String) -> Unit {
    override fun invoke(data: String, dateString: String) {
        // Any value other than "-" written here lets the next-button action go past its first
        // check.
        messageState.value = data
        messageStringState.value = dateString
        colorsState.value = activeColors
        textButtonColorsState.value = activeTextButtonColors
        // All state writes finish synchronously before this line, and only the suspending show
        // runs later in the coroutine.
        scope.launch {
            sheetState.show()
        }
    }
}
