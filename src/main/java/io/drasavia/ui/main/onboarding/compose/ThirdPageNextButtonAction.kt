/*
 * Handles the next button. The message state gates the action, and calculateAge, applied to the
 * stored date string, chooses between opening the dialog and calling onNextButtonClicked.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.compose.runtime.MutableState

internal class ThirdPageNextButtonAction(
    private val openDialog: MutableState<Boolean>,
    private val onNextButtonClicked: () -> Unit,
    private val messageState: MutableState<String>,
    private val messageStringState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // While the message is still "-", the tap does nothing: no dialog opens and the callback
        // is not called.
        if (messageState.value != "-") {
            // Users younger than 16 get the dialog instead of moving on
            if (calculateAge(messageStringState.value) < 16)
                // For example, a calculateAge result of 15 opens the dialog, and 16 or more calls
                // onNextButtonClicked.
                openDialog.value = true
            else
                onNextButtonClicked()
        }
    }
}
