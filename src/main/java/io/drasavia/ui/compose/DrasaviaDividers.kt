package io.drasavia.ui.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object DrasaviaDividers {

    @Composable
    fun Horizontal(modifier: Modifier = Modifier, color: Color) = HorizontalDivider(modifier = modifier, color = color)
}
