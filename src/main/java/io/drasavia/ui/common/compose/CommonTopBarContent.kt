/*
 * A callable composable that renders CommonTopBar from the stored title resource and back callback
 * each time it is invoked.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable

class CommonTopBarContent(val titleRes: Int, private val onClickBack: () -> Unit) {

    @Composable
    operator fun invoke() {
        CommonTopBar(
            onClickBack = onClickBack,
            titleRes = titleRes
        )
    }
}
