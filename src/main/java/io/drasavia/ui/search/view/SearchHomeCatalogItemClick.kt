/*
 * Zero-argument callback that passes its stored text to the wrapped onClick.
 */
package io.drasavia.ui.search.view

class SearchHomeCatalogItemClick(
    private val onClick: (String) -> Unit,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        onClick.invoke(text)
    }
}
