/*
 * Turns a tap into a link click by reading the latest captured text layout, converting the pointer
 * position to a character offset, and checking the annotations at that offset.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

// Opens the link annotated with the "URL" tag at the tapped position.
class OnBoardingTermsLinkTap(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val annotatedString: AnnotatedString,
    private val onClickLink: (String) -> Unit
) : Function1<Offset, Unit> {

    override fun invoke(pos: Offset) {
        // Until the first layout is captured the state is null, and taps are ignored.
        layoutResult.value?.let { textLayout ->
            val position = textLayout.getOffsetForPosition(pos)
            // Only the first annotation covering the offset is checked. If it is not tagged "URL",
            // nothing is called.
            val span = annotatedString.getStringAnnotations(position, position)
                .firstOrNull()
            if (span != null && span.tag == "URL") {
                onClickLink(span.item)
            }
        }
    }
}
