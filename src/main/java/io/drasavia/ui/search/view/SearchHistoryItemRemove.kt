/*
 * Wraps a remove callback so that invoking this object runs it.
 */
package io.drasavia.ui.search.view

internal class SearchHistoryItemRemove(
    private val onRemove: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onRemove();
    }
}
