package io.drasavia.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable

fun showExBottomSheet(activity: Activity?, content: @Composable () -> Unit) {
    activity?.addContentToView { content() }
}
