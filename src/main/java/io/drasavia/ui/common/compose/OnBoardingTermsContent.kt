/*
 * A callable composable that renders OnBoardingTerms from stored color, span style, modifier and
 * link callback.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle

class OnBoardingTermsContent(
    private val textColor: Long,
    private val spanStyle: SpanStyle,
    private val modifier: Modifier,
    private val onClickLink: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        OnBoardingTerms(
            color = Color(textColor),
            style = spanStyle,
            modifier = modifier,
            onClickLink = { onClickLink(it.orEmpty()) }
        )
    }
}
