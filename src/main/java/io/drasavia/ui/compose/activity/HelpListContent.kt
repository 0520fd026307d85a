/*
 * Composable lambda that renders HelpListScreen, visible only inside this module.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.help.HelpListScreen

internal val HelpListContent: @Composable () -> Unit = {
    HelpListScreen()
}
