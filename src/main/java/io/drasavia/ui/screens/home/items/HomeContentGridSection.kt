/*
 * Lays out a home section as a fixed-column grid that does not scroll by itself, under a 16 dp gap
 * and an optional title. The column count comes from an integer resource. Card size is scaled from
 * the first element's width and height to fit the screen width, and the grid's height is capped at
 * row rows. moduleGridItems gets the trimmed item count, the card size and a remembered timestamp,
 * and builds the cells from them.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.spacer
import java.util.Date

@Composable
fun HomeContentGridSection(section: SectionItem, row: Int = 3) {
    val context = LocalContext.current
    // grid 에 item 이 포함된 view
    val gridCnt = context.resources.getInteger(R.integer.webtoon_list_column_size)
    // Sizes come from the first element only, falling back to 80 by 114 when the list is null or
    // empty.
    val itemWidth = section.elements?.getOrNull(0)?.width ?: 80
    val itemHeight = section.elements?.getOrNull(0)?.height ?: 114
    // The 24 matches the grid's 12 dp start and end padding, and 8 is taken off each card. For
    // example, a 360 dp screen with 3 columns gives (336 / 3) - 8 = 104.
    val screenCardWidth = ((LocalConfiguration.current.screenWidthDp - 24) / gridCnt) - 8
    // Integer math keeps the first element's aspect ratio: 114 * 104 / 80 = 148.
    val itemCardHeight = itemHeight * screenCardWidth / itemWidth
    // Each row gets the card height plus 60, so three rows cap the grid at (148 + 60) * 3 = 624
    // dp.
    val itemHeightDp = (itemCardHeight + 60) * row
    // Shows at most gridCnt * row items, or all items when row is 0 or less. Once more than one
    // row's worth remains, a trailing partial row is dropped. With 3 columns and row 0, 10 items
    // become 10 - 1 = 9, while 2 items stay 2.
    val endIndex = (section.elements?.size ?: 0).let { ele ->
        if (row > 0) (gridCnt * row).let { if (it > ele) ele else it }
        else ele
    }.let { if (it > gridCnt) it - (it % gridCnt) else it }
    // Captured once on first composition and handed to the cells as one shared state object.
    val refreshTime = remember {
        mutableStateOf(Date().time)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        spacer(16)()
        if (section.title.isNotEmpty()) {
            CardTitle(
                title = section.title,
                urlScheme = section.urlScheme,
                moduleId = section.id,
                elementUiType = section.elementUiType,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 4.dp),
            )
        }
        section.elements?.let { item ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(gridCnt),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = itemHeightDp.dp)
                    .wrapContentHeight(),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp
                ),
                userScrollEnabled = false,
                content = moduleGridItems(
                    endIdx = endIndex,
                    itemList = item,
                    screenCardWidth = screenCardWidth,
                    itemCardHeight = itemCardHeight,
                    refreshTime = refreshTime,
                    context = context,
                ),
            )
        }
    }
}
