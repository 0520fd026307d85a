package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.openScheme

internal fun Context.homeBannerWidthDp(isTablet: Boolean): Int {
    val screenWidthDp = resources.configuration.screenWidthDp
    return if (isTablet) screenWidthDp / 2 - 16 else screenWidthDp - 48
}

internal fun Context.homeBannerHeightDp(isTablet: Boolean, section: SectionItem, width: State<Int>): Int {
    val rate = section.elements?.firstOrNull()?.getImageRate ?: 0.5f
    return (width.value * rate).toInt()
}

internal fun homeBannerList(
    contentCount: MutableState<Int>,
    bannerWidthDp: State<Int>,
    context: Context,
    containerBgColor: Color,
    isTablet: Boolean,
    bannerHeightDp: State<Int>,
    itemSelected: MutableState<Boolean>
): @Composable LazyItemScope.(Int, ElementItem) -> Unit = { _, element ->
    Box(
        modifier = Modifier
            .background(containerBgColor)
            .padding(horizontal = 4.dp)
    ) {
        Image(
            painter = rememberAsyncImagePainter(element.getImageUrl),
            contentDescription = element.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(bannerWidthDp.value.dp, bannerHeightDp.value.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable {
                    itemSelected.value = false
                    context.openScheme(element.urlScheme)
                }
        )
    }
}
