/*
 * Stateless composable function object that draws SearchHomeDivider when invoked.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composable

class SearchHomeDividerContent : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        SearchHomeDivider()
    }
}
