/*
 * Wraps the next-button callback in a new lambda that only invokes it.
 */
package io.drasavia.ui.main.onboarding.compose

private fun NextButtonAction(onNextButtonClicked: () -> Unit): () -> Unit = {
    onNextButtonClicked.invoke()
}
