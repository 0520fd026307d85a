/*
 * Composable function object that draws a SearchHomeKeywordItem with the stored text and passes
 * the stored onClick through to it unchanged.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

class SearchHomeKeywordItemContent(
    private val text: String,
    private val onClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeKeywordItem(
            text = text,
            onClick = onClick
        )
    }
}
