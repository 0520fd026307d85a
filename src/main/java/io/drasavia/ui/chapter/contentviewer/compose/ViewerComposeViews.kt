package io.drasavia.ui.chapter.contentviewer.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTypography2

// Button content: a bold label followed by an icon in the same color.
val lambda1: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text color and icon tint use the same color resource, so change both together.
        Text(
            text = "おすすめをご紹介します",
            color = colorResource(id = io.drasavia.ui.R.color.light_blue_900),
            style = DrasaviaTypography2.create(LocalDensity.current)
                .textStyle.copy(
                    fontWeight = FontWeight.W700
                )
        )
        // Fixed 8 dp gap between the label and the icon.
        Spacer(
            modifier = Modifier
                .width(width = 8.dp)
        )
        // The icon is decorative (null description), so screen readers announce only the label.
        Icon(
            painter = painterResource(id = io.drasavia.ui.R.drawable.star),
            contentDescription = null,
            tint = colorResource(id = io.drasavia.ui.R.color.light_blue_900)
        )
    }
}
