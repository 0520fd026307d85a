/*
 * Wraps a SearchField call in an object holding its arguments, so it can be passed wherever a
 * composable lambda is expected.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.ui.search.SearchListener

internal class SearchFieldRestart(
    private val currentState: MutableState<Int>,
    private val onSearchListener: SearchListener,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchField(currentState, onSearchListener)
    }
}
