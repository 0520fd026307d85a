package io.drasavia.ui.main.library

import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import io.drasavia.ui.common.compose.MainEmptyView

fun FrameLayout.setEmptyGuide(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes messageId: Int) {
    setEmptyMessage(iconId, titleId, messageId)
}

fun FrameLayout.setEmptyMessage(@DrawableRes iconId: Int, @StringRes titleId: Int, @StringRes messageId: Int) {
    removeAllViews()
    addView(ComposeView(context).apply {
        setContent {
            MainEmptyView(icon = iconId, titleRes = titleId, descriptionRes = messageId)
        }
    })
}
