package io.drasavia.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun PagerTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabWidth: Dp,
    edgePadding: Dp,
    indicator: @Composable (List<TabPosition>) -> Unit,
    screenWidthPx: Int,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

object TabIndicatorDefaults {
    @Composable
    fun Indicator(modifier: Modifier, color: Color) {
        TabRowDefaults.SecondaryIndicator(modifier, color = color)
    }
}

fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>, width: Dp): Modifier {
    val position = tabPositions.getOrNull(pagerState.currentPage) ?: return this
    return if (width > Dp(0f)) {
        tabIndicatorOffset(position).fillMaxWidth().wrapContentSize(Alignment.BottomCenter).width(width)
    } else {
        tabIndicatorOffset(position)
    }
}

class TabInteractionSource : MutableInteractionSource by MutableInteractionSource()
