/*
 * Copies each switch value into the shared Compose state for progress visibility.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState

class DebugVisibleProgressToggle(private val visibleProgress: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        visibleProgress.value = value
    }
}
