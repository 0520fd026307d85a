package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable

enum class ComposableScreen {
    SCREEN_DEVICE_LIST,
    SCREEN_CPRA_ONOFF,
    SCREEN_NOTICE_LIST,
    SCREEN_HELP_LIST;

    fun content(): @Composable () -> Unit = when (this) {
        SCREEN_DEVICE_LIST -> DeviceListContent
        SCREEN_CPRA_ONOFF -> PersonalInformationContent
        SCREEN_NOTICE_LIST -> NoticeListContent
        SCREEN_HELP_LIST -> HelpListContent
    }
}
