/*
 * Composable function object that holds a modifier and a flag and passes both to ContentEmptyView.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ContentEmptyViewRestart(
    private val modifier: Modifier,
    private val isSimilarResult: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { ContentEmptyView(isSimilarResult, modifier) }
}
