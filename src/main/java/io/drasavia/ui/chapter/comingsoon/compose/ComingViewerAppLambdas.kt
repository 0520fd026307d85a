/*
 * Holds two composable lambdas passed as slot content to a coming-soon chapter screen: a header
 * item for a lazy list and a label for a button row. Both take their strings and colors from
 * resources and build their text style from the current density through DrasaviaTypography2. They
 * must therefore be invoked inside composition.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTypography2

/**
 * Runs as a lazy list item. It draws a 24dp full-width band in the background color above a bold
 * section title. The title is padded 20dp horizontally and 16dp vertically.
 */
internal val comingItemHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(colorResource(R.color.bg_color_01))
    )
    val title = stringResource(R.string.chapter_coming_soon_other)
    Text(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        text = title,
        style = DrasaviaTypography2.Companion.fromDensity(LocalDensity.current).textStyle,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.text_color_01),
    )
}

/**
 * Fills the row width at a fixed 48dp height. Because wrapContentHeight comes after height, the
 * text keeps its own height and is centered vertically within those 48dp. textAlign then centers
 * it horizontally.
 */
internal val comingButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .wrapContentHeight(),
        style = DrasaviaTypography2.Companion.fromDensity(LocalDensity.current).textStyle,
        color = colorResource(R.color.white_ffffff_ffffff),
        textAlign = TextAlign.Center,
        text = stringResource(R.string.chapter_back_label)
    )
}
