/*
 * Composable function object that draws a SearchCardDivider with the stored color and visibility.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

class SearchCardDividerContent(
    private val visible: Boolean,
    private val color: Int
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchCardDivider(color, visible)
    }
}
