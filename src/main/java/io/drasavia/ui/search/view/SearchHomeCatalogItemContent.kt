/*
 * Composable function object that draws a SearchHomeCatalogItem with the stored text and passes
 * the stored onClick through to it unchanged.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

class SearchHomeCatalogItemContent(
    private val text: String,
    private val onClick: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeCatalogItem(
            text = text,
            onClick = onClick
        )
    }
}
