/*
 * Draws the top bar's back button and then its Play Store button, each wired to its own action
 * object.
 */
package io.drasavia.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class DebugTopAppBarActions(private val activity: DebugActivity) {
    /**
     * Being a RowScope extension, it needs a row receiver such as TopAppBar's actions slot.
     */
    @Composable
    operator fun RowScope.invoke() {
        IconButton(
            onClick = DebugTopAppBarBackAction(activity),
            content = DebugActivity.backButtonContent
        )
        IconButton(
            onClick = DebugOpenPlayStoreAction(activity),
            content = DebugActivity.playStoreButtonContent
        )
    }
}
