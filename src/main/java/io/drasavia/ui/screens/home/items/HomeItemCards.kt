package io.drasavia.ui.screens.home.items

import android.content.Context
import android.util.Size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.common.compose.ComposeThumbnailView
import io.drasavia.utils.openScheme

internal fun derivedSizeOf(height: Int, width: Int, preSize: IntSize): IntSize =
    if (width <= 0 || height <= 0) {
        preSize
    } else {
        IntSize(preSize.width, preSize.width * height / width)
    }

@Composable
internal fun homeContentItemCards(
    element: ElementItem,
    itemCount: MutableState<Int>,
    cardStartTime: MutableState<Long>,
    prebaked: State<IntSize>,
    context: Context
) {
    Column(
        modifier = Modifier
            .width(prebaked.value.width.dp)
            .padding(horizontal = 4.dp)
            .clickable { context.openScheme(element.urlScheme) }
    ) {
        ComposeThumbnailView(element, Size(prebaked.value.width, prebaked.value.height))
        Text(
            text = element.title ?: "",
            modifier = Modifier.padding(top = 6.dp),
            color = colorResource(id = R.color.primary),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

internal fun moduleGridItems(
    endIdx: Int,
    itemList: List<ElementItem>,
    screenCardWidth: Int,
    itemCardHeight: Int,
    refreshTime: MutableState<Long>,
    context: Context
): LazyGridScope.() -> Unit = {
    items(itemList.take(endIdx)) { element ->
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .clickable { context.openScheme(element.urlScheme) }
        ) {
            ComposeThumbnailView(element, Size(screenCardWidth, itemCardHeight))
            Text(
                text = element.title ?: "",
                modifier = Modifier.padding(top = 6.dp),
                color = colorResource(id = R.color.primary),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Composable
internal fun homeGenreCardRow(element: ElementItem, context: Context) {
    HomeGenreItem(element) {
        context.openScheme(it.urlScheme)
    }
}

internal fun bannerImageClick(element: ElementItem, context: Context) {
    context.openScheme(element.urlScheme)
}

internal fun homeBannerKeyvisualClick(element: ElementItem, context: Context) {
    context.openScheme(element.urlScheme)
}
