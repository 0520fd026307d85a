package io.drasavia.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes

object ComposeComponents {

    @Composable
    fun gradientButton(
        text: String,
        textColor: Color = Color(R.color.colorYellowBackground2.toColorFromRes),
        gradientBrush: Brush = Brush.horizontalGradient(
            listOf(colorResource(id = R.color.colorPrimaryDeep), colorResource(id = R.color.colorPrimaryLight))
        ),
        horizontal: Int = 20,
        height: Int = 48,
        onClick: () -> Unit
    ) = GradientButton(text, textColor, gradientBrush, horizontal, height, onClick)

    @Composable
    fun gradientButton(
        text: String,
        textColor: Long,
        gradientBrush: Brush,
        onItemClicked: () -> Unit
    ) = GradientButton(text = text, color = Color(textColor.toULong()), brush = gradientBrush, onClick = onItemClicked)
}
