/*
 * Composable lambda that renders NoticeListScreen, visible only inside this module.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.notice.NoticeListScreen

internal val NoticeListContent: @Composable () -> Unit = {
    NoticeListScreen()
}
