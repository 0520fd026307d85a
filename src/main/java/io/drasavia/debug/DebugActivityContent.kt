/*
 * Renders the activity's Container inside MaterialTheme, which supplies its colors and typography.
 */
package io.drasavia.debug

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DebugActivityContent(activity: DebugActivity) {
    MaterialTheme {
        activity.Container()
    }
}
