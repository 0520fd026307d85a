package io.drasavia.ui.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import io.drasavia.ui.common.compose.MainEmptyView

fun ComposeView.setContent(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes messageId: Int) {
    setContent {
        MainEmptyView(icon = iconId, titleRes = titleId, descriptionRes = messageId)
    }
}
