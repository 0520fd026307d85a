/*
 * Builds a callback that sets the given state to false whenever invoked.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState

fun visibleProgressDismiss(visibleProgress: MutableState<Boolean>): () -> Unit {
    return {
        visibleProgress.value = false
    }
}
