/*
 * Disposable-effect result whose dispose does nothing, for effects needing no cleanup.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.DisposableEffectResult

class ResultScreenDisposable : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }

}
