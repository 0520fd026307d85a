/*
 * Animation callback that ignores the value it receives, clears playedAnimation at once and
 * schedules callbackListener through delayed(2000).
 */
package io.drasavia.ui.component

import androidx.compose.runtime.MutableState
import io.drasavia.library.extensions.delayed

class BouncePopupScaleLambda(
    private val callbackListener: () -> Unit,
    private val playedAnimation: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(animatedValue: Float) {
        playedAnimation.value = false
        delayed(2000) {
            callbackListener()
        }
    }
}
