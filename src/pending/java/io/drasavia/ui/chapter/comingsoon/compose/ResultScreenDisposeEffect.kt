/*
 * Gives DisposableEffect a ResultScreenOnDispose, whose dispose runs when the effect leaves
 * composition.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

object ResultScreenDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope) = ResultScreenOnDispose()
}
