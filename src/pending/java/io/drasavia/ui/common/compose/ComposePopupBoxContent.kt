/*
 * Lets a BoxWithConstraints block show the auto-scrolling pager without using its constraints.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import io.drasavia.ui.player.imagepager.AutoScrollPagerView

@Composable
fun BoxWithConstraintsScope.ComposePopupBoxContent() {
    AutoScrollPagerView()
}
