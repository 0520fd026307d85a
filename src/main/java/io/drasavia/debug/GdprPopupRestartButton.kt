/*
 * Shows a button labelled Restart; a click first sets the shared popup flag to false, then calls
 * restartApplication with the given context.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.drasavia.utils.restartApplication

@Composable
fun GdprPopupRestartButton(context: Context, showGdprPopup: MutableState<Boolean>) {
    TextButton(
        onClick = {
            showGdprPopup.value = false
            restartApplication(context)
        },
        content = {
            Text(text = "Restart")
        })
}
