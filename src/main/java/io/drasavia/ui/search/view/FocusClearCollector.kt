/*
 * Clears focus through the given FocusManager as a flow emits Boolean values.
 */
package io.drasavia.ui.search.view

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

class FocusClearCollector(private val focusManager: FocusManager, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Mode 0 clears focus on every emission; any other mode clears it only on true.
        when (mode) {
            0 -> {
                value as Boolean
                focusManager.clearFocus()
            }

            else -> {
                if (value as Boolean)
                    focusManager.clearFocus()
            }
        }
    }
}
