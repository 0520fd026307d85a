/*
 * Wraps a click callback so that invoking this object runs it.
 */
package io.drasavia.ui.search.view

internal class SearchHistoryItemClick(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick();
    }
}
