/*
 * A suspending pointer-input helper that watches for taps on the terms text and passes each one to
 * an OnBoardingTermsLinkTap that shares the given layout state and annotated string.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

suspend fun PointerInputScope.detectOnBoardingTermsTaps(
    layoutResult: MutableState<TextLayoutResult?>,
    annotatedString: AnnotatedString,
    onClickLink: (String) -> Unit
) {

    // detectTapGestures keeps handling gestures until the pointer-input coroutine is cancelled, so
    // this call does not return on its own.
    detectTapGestures(
        onTap = OnBoardingTermsLinkTap(
            layoutResult,
            annotatedString, onClickLink
        )
    )
}
