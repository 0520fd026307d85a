/*
 * Renders one home section as a horizontal banner strip: a 16 dp top gap, an optional title, then
 * a CardLazyRow whose items come from homeBannerList. Banner width and height, the element count
 * and a selection flag are remembered here and handed to homeBannerList as state objects. Through
 * that shared selection state, a selection in the strip can change the strip's own background
 * colour.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.spacer

@Composable
fun HomeBannerListItem(section: SectionItem, isTablet: Boolean = false) {
    val context = LocalContext.current
    // None of these remembered values have keys, so each keeps what it got on first composition
    // even if section or isTablet change later while this call stays on screen.
    val width = remember { derivedStateOf { context.homeBannerWidthDp(isTablet) } }
    // The height is worked out from the width state object, so the width has to be built first.
    val height = remember { derivedStateOf { context.homeBannerHeightDp(isTablet, section, width) } }
    // This falls back to 0 when the section has no element list.
    val contentCount = remember {
        mutableStateOf(section.elements?.size ?: 0)
    }
    // homeBannerList receives this same state object. When it holds true, the background below
    // switches to the translucent black colour.
    val selected = remember {
        mutableStateOf(false)
    }
    val bgColor = if (selected.value) {
        colorResource(R.color.black_tr_015)
    } else {
        if (isTablet) {
            colorResource(R.color.webtoon_bg_0)
        } else {
            colorResource(R.color.webtoon_bg_0)
        }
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
                section.id,
                section.elementUiType,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
            )
        }
        // A null element list is passed on as an empty ArrayList rather than null.
        CardLazyRow(
            elements = section.elements ?: ArrayList(),
            content = homeBannerList(
                contentCount = contentCount,
                bannerWidthDp = width,
                context = context,
                containerBgColor = bgColor,
                isTablet = isTablet,
                bannerHeightDp = height,
                itemSelected = selected
            ),
        )
        if (section.elements != null) {
        } else {
        }
    }
}
