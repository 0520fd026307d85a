/*
 * Builds a handler that flips the shared checked state, then passes the new value to the callback.
 */
package io.drasavia.debug

import androidx.compose.runtime.MutableState

fun rectangleSwitchToggle(isChecked: MutableState<Boolean>, onCheckedChange: (Boolean) -> Unit): () -> Unit {
    return {
        isChecked.value = !isChecked.value
        onCheckedChange(isChecked.value)
    }
}
