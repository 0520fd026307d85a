/*
 * Draws a screen-filling, vertically centred column with an auto-advancing horizontal pager above
 * a gradient button. The pager's page count comes from the pagerPageCount function reference, and
 * AutoScrollPage draws each page from the pager state, the screen height and the page index.
 * autoScrollEffect drives the scrolling from a coroutine and receives the pager state together
 * with the visible flag. That flag starts false and is passed nowhere else in this function.
 */
package io.drasavia.ui.player.imagepager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.mbridge.msdk.activity.a_2

import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.ui.compose.ComposeComponents

@Composable
fun AutoScrollPagerView() {
    // Starts at page 0 with no offset; passing a function reference lets the pager ask for the
    // count when it needs it instead of fixing it at creation.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = ::pagerPageCount
    )
    val visible = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp
    val isPhone = Config.isPhone()
    val screenOrientation = configuration.orientation

    // Keyed on Unit, so the effect starts once when this composable enters the composition, is not
    // restarted by recomposition, and is cancelled when the composable leaves.
    LaunchedEffect(key1 = Unit) {
        autoScrollEffect(pagerState, visible)
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The 20 dp horizontal padding insets the pages from both sides of the column.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp, vertical = 0.dp)
        ) { page ->
            AutoScrollPage(pagerState, screenHeight, page)
        }
        Spacer(modifier = Modifier.height(10.dp))
        ComposeComponents.gradientButton(
            text = "今すぐ読みに行く",
            textColor = Color(R.color.common_white.toColorFromRes),
            gradientBrush = Brush.horizontalGradient(
                colors = listOf(
                    a_2.d(2131099832),
                    a_2.d(2131099831),
                ),
                startX = 0f
            ),
            onClick = {}
        )
    }
}
