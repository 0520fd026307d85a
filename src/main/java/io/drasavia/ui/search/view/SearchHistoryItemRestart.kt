/*
 * Holds one history entry's text and callbacks, and renders SearchHistoryItem with them when
 * invoked as a composable.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

internal class SearchHistoryItemRestart(
    private val text: String,
    private val onClick: () -> Unit,
    private val onRemove: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SearchHistoryItem(text = text, onClick = onClick, onRemove = onRemove)
    }
}
