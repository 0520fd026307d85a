package io.drasavia.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun appBarIcon(
    @DrawableRes iconType: Int,
    @ColorRes color: Int,
    size: Int,
    onClick: () -> Unit
) {
    Icon(
        painter = painterResource(id = iconType),
        contentDescription = null,
        tint = colorResource(id = color),
        modifier = Modifier
            .size(size.dp)
            .clickable(onClick = onClick)
    )
}
