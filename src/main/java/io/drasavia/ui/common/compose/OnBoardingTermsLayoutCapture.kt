/*
 * Stores each TextLayoutResult it receives in shared MutableState; OnBoardingTermsLinkTap later
 * reads that state to turn tap positions into character offsets.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class OnBoardingTermsLayoutCapture(
    private val layoutResult: MutableState<TextLayoutResult?>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        layoutResult.value = result
    }
}
