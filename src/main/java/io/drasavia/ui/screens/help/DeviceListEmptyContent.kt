/*
 * Holds a composable lambda that draws nothing, for slots that need empty content.
 */
package io.drasavia.ui.screens.help

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object DeviceListEmptyContent {
    val `INSTANCE`: @Composable () -> Unit = {}
}
