/*
 * Wraps a back-button callback as a plain function value; each invoke calls it once.
 */
package io.drasavia.ui.main.onboarding.compose

internal class ThirdPageBackButtonAction(
    private val onBackButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackButtonClicked()
    }
}
