/*
 * Builds the debug TopAppBar with 8 dp elevation; with() brings the actions' RowScope extension
 * into scope, so invoke() runs on the bar's action row.
 */
package io.drasavia.debug

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class DebugTopAppBarContent(private val activity: DebugActivity) {
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = DebugActivity.titleContent,
            actions = { with (DebugTopAppBarActions(activity)) { invoke() } },
            elevation = 8.dp
        )
    }
}
