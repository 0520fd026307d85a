package io.drasavia.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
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

/**
 * [GradientButton] under the names its callers give: a label as [textId], [text] or [title], and a
 * [modifier] and [backgroundColor] for the space the button sits in.
 */
@Composable
fun gradientButton(
    modifier: Modifier = Modifier,
    @StringRes textId: Int = 0,
    text: String = if (textId != 0) stringResource(textId) else "",
    title: String = text,
    textColor: Color = Color(R.color.colorYellowBackground2.toColorFromRes),
    brush: Brush = Brush.horizontalGradient(
        listOf(colorResource(id = R.color.colorPrimaryDeep), colorResource(id = R.color.colorPrimaryLight))
    ),
    backgroundColor: Color = Color.Transparent,
    horizontalPadding: Int = 20,
    height: Int = 48,
    onClick: () -> Unit = {}
) = Box(modifier.background(backgroundColor)) {
    GradientButton(title, textColor, brush, horizontalPadding, height, onClick)
}
