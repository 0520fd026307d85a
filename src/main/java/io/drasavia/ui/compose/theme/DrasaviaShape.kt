package io.drasavia.ui.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DrasaviaShape(
    val large: Dp = 8.dp,
    val small: Dp = 4.dp,
) {
    val radiusMedium: Dp get() = large
    val imageRadius: Dp get() = small
}
