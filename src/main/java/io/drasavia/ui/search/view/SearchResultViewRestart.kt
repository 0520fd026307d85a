/*
 * Composable function object that calls SearchResultView with the keyword, or an empty string when
 * it is null.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

class SearchResultViewRestart(private val keyword: String?) : @Composable () -> Unit {
    @Composable
    override fun invoke() { SearchResultView(keyword ?: "") }
}
