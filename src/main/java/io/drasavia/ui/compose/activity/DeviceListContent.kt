/*
 * Composable lambda that renders DeviceListView, visible only inside this module.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.screens.help.DeviceListView

internal val DeviceListContent: @Composable () -> Unit = {
    DeviceListView()
}
