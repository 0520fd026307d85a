package io.drasavia.ui.common.compose

import androidx.compose.ui.platform.ComposeView

fun ComposeView.setContent(icon: Int, titleRes: Int, descriptionRes: Int) {
    setContent {
        MainEmptyView(icon = icon, titleRes = titleRes, descriptionRes = descriptionRes)
    }
}
