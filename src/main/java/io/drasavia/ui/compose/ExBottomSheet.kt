package io.drasavia.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog

fun showExBottomSheet(activity: Activity?, content: @Composable () -> Unit) {
    val host = activity ?: return
    BottomSheetDialog(host).apply {
        setContentView(ComposeView(host).apply { setContent(content) })
        show()
    }
}
