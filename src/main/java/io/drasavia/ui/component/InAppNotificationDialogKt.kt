package io.drasavia.ui.component

import androidx.compose.runtime.MutableState
import io.drasavia.library.extensions.delayed

/**
 * Visibility is switched on at 500 ms and playedAnimation at 700 ms, so the popup is shown before
 * the played flag is set.
 */
internal fun bouncePopupAnimation(isVisible: MutableState<Boolean>, playedAnimation: MutableState<Boolean>) {
    delayed(500) {
        isVisible.value = true
    }
    delayed(700) {
        playedAnimation.value = true
    }
}
