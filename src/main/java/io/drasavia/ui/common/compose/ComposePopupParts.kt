package io.drasavia.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.R
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme
import kotlin.math.absoluteValue
import kotlinx.coroutines.delay

/**
 * The banner of the popup on screen; a back press closes the popup with it.
 */
private var shownPopupItem: BannerItem? = null

internal fun bannerPopupDismiss(onClose: (BannerItem) -> Unit) {
    shownPopupItem?.let(onClose)
}

internal fun scrollPopupDismiss(onClose: (BannerItem) -> Unit) {
    shownPopupItem?.let(onClose)
}

@Composable
internal fun bannerPopupContent(item: BannerItem, onClose: (BannerItem) -> Unit) {
    shownPopupItem = item
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .width(300.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(DrasaviaTheme.colors.bgElevated01),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = item.imgUrl,
            contentDescription = item.title,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    item.appLinkUrl?.let { openScheme(context, it) }
                    onClose(item)
                }
        )
        popupCloseButton(item, onClose)
    }
}

@Composable
internal fun scrollPopupContent(
    isCollapsed: MutableState<Boolean>,
    item: BannerItem,
    onClose: (BannerItem) -> Unit
) {
    shownPopupItem = item
    val context = LocalContext.current
    val images = item.imgUrls?.sortedBy { it.sort }?.map { it.url } ?: listOf(item.imgUrl)
    Column(
        modifier = Modifier
            .width(300.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(DrasaviaTheme.colors.bgElevated01),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = if (isCollapsed.value) 400.dp else 600.dp)
                .verticalScroll(rememberScrollState())
                .clickable {
                    if (isCollapsed.value) {
                        isCollapsed.value = false
                    } else {
                        item.appLinkUrl?.let { openScheme(context, it) }
                        onClose(item)
                    }
                }
        ) {
            images.forEach { url ->
                AsyncImage(
                    model = url,
                    contentDescription = item.title,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        popupCloseButton(item, onClose)
    }
}

@Composable
private fun popupCloseButton(item: BannerItem, onClose: (BannerItem) -> Unit) {
    Text(
        text = stringResource(R.string.close),
        color = DrasaviaTheme.colors.gray010,
        style = DrasaviaTheme.typography.body,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClose(item) }
            .padding(vertical = 14.dp)
    )
}

@Composable
internal fun emptyViewItems(icon: Int?, title: String?, description: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            Image(painter = painterResource(id = icon), contentDescription = null)
        }
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                color = DrasaviaTheme.colors.gray010,
                style = DrasaviaTheme.typography.titleStyle,
                textAlign = TextAlign.Center
            )
        }
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                color = DrasaviaTheme.colors.gray030,
                style = DrasaviaTheme.typography.bodyStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

internal suspend fun PagerState.autoScrollPager() {
    while (pageCount > 0) {
        delay(3000L)
        animateScrollToPage((currentPage + 1) % pageCount)
    }
}

internal fun GraphicsLayerScope.pagerPageLayer(pagerState: PagerState, page: Int) {
    val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
    alpha = 1f - 0.5f * pageOffset.coerceIn(0f, 1f)
}
