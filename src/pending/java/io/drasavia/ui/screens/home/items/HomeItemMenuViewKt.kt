/*
 * Draws a horizontally scrollable strip of menu tabs over a thin divider at the bottom of a
 * full-width Box. The tab row's width comes from a remembered fold over the menu items. Each list
 * entry becomes a tab, and clicking it calls the item's onClick with the Context passed in. An
 * item without a badge title shows an optional icon and its title text, and an item with a badge
 * title is drawn by BadgeBoxComposable.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.ui.screens.home.items.BadgeBoxComposable

@Composable
fun HomeItemMenuView(
    context: Context,
    menuItems: List<MenuItemModel?>?
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Starts at the full screen width in dp and grows with the menu item widths. It is
    // recomputed only when the screen width or the menu items change.
    val itemWidth: Dp = remember(screenWidth, menuItems) {
        // An item adds its width only when that width exceeds the running total. For example, a
        // 360dp screen with item widths 100, 400 and 500 goes 360, 760, 760, giving 760dp. Null
        // items, and a null list, leave the screen width unchanged.
        menuItems.orEmpty().fold(Dp(screenWidth.dp.value)) { w, item ->
            if (item != null && w.value < item.width) Dp(w.value + item.width) else w
        }
    } // default = screenWidth
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // selectedTabIndex is fixed at 0, every Tab passes selected = false, and the indicator and
        // divider slots are empty, so no tab shows a selection mark. The row is centered in the
        // Box at the folded width.
        ScrollableTabRow(
            selectedTabIndex = 0,
            modifier = Modifier
                .width(itemWidth)
                .align(Alignment.Center),
            backgroundColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.black70),
            edgePadding = 0.dp,
            indicator = {/* do nothing */ },
            divider = {/* do nothing */ }
        ) {
            // A null menuItems list adds no tabs.
            menuItems?.forEachIndexed { index, item ->
                item!!

                // The click goes to the item together with the Context this composable received.
                Tab(
                    selected = false,
                    onClick = { item.onClick(context) },
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    selectedContentColor = Color(0xffff5a60),
                    unselectedContentColor = colorResource(id = R.color.black70)
                ) {
                    // A null or empty badgeTitle selects the plain icon-and-text layout. Any other
                    // value goes to BadgeBoxComposable, which also receives the whole item and the
                    // Context.
                    if (item.badgeTitle.isNullOrEmpty()) {
                        Row(modifier = Modifier.padding(horizontal = 12.dp)) {
                            // An iconRes of 0 is not a valid resource id, so the icon and its 4dp
                            // spacer are both skipped.
                            if (item.iconRes != 0) {
                                Icon(
                                    modifier = Modifier
                                        .size(18.dp, 18.dp)
                                        .align(Alignment.CenterVertically),
                                    painter = painterResource(item.iconRes),
                                    tint = colorResource(id = R.color.black70),
                                    contentDescription = null,
                                )
                                Spacer(modifier = Modifier.size(4.dp))
                            }

                            // The text color comes from this TextStyle (black87), so the Tab's
                            // selected and unselected content colors do not tint the title.
                            Text(
                                text = item.title,
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(REGULAR, regular),
                                        Font(BOLD, bold),
                                        Font(LIGHT, light)
                                    ), color = colorResource(id = R.color.black87), fontSize = 14.sp
                                ),
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    } else {
                        BadgeBoxComposable(
                            badgeTitle = item.badgeTitle!!,
                            badgeColor = item.badgeColor,
                            badgeTitleColor = item.badgeTitleColor,
                            item = item,
                            context = context
                        )
                    }
                }
            }
        }

        // The divider is drawn after the tab row in the same Box, so it lies over the Box's bottom
        // edge across the full width.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),  // Align however you like
            color = colorResource(id = R.color.black10),
            thickness = 0.5f.dp
        )
    }
}
