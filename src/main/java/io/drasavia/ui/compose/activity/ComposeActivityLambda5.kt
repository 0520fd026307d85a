package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.help.HelpListScreen

/**
 * Shows the same HelpListScreen as ComposeActivityLambda4, held as a separate value.
 */
internal val ComposeActivityLambda5: @Composable () -> Unit = {
    HelpListScreen()
}
