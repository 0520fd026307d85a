/*
 * Builds the Compose UI for a preview popup out of three separate pieces: a modal card for one
 * preview item, a bottom panel with a comment button, and a horizontal pager over a dimmed
 * backdrop. ModalView has two paths. When the item has no chapter, it sends a network request.
 * Once a chapter is present, it lays out a card whose top padding, side padding and corner radius
 * are recomputed from the list scroll position on each recomposition. The card then hands the
 * shared LazyListState and state holders to ModalViewContent. PreviewPopupContent caps its page
 * count at ten and shows a page indicator only when there is more than one page.
 */
package io.drasavia.ui.screens.popup.preview

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.drasavia.R
import io.drasavia.model.item.PreviewContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.chapter.comingsoon.compose.BottomCommentPartsImage
import io.drasavia.ui.chapter.comingsoon.compose.BottomCommentPartsText
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Shows either a pending request or the chapter card, depending on whether chapterItem is null.
 * The three state holders are seeded from previewItem once and then kept across recompositions, so
 * later changes to previewItem's fields are not picked up here.
 */
@Composable
fun ModalView(
    previewItem: PreviewContentItem,
    isComingSoon: Boolean = false,
    isCompact: Boolean = false
) {
    // These state holders are passed to the request callbacks and to ModalViewContent, so every
    // reader shares the same instance.
    val comingSoonItem = remember { mutableStateOf(previewItem.comingSoonItem) }
    val contentItem = remember { mutableStateOf(previewItem.content) }
    val chapterItem = remember { mutableStateOf(previewItem.chapter) }
    // The type and id are read from the remembered content item, not directly from previewItem,
    // and feed both the request calls and ModalViewContent.
    val contentType = contentItem.value.type
    val contentId = contentItem.value.id

    // The null check on chapterItem picks the path: with no chapter, a request is made; with a
    // chapter, the card is drawn using it as the chapter.
    chapterItem.value.let {
        if (it == null) {
            if (isComingSoon) {
                // The coming-soon request gets a callback holding both comingSoonItem and
                // chapterItem, while the comic request below gets only chapterItem.
                Api.service.getComingSoonContent(contentType, contentId, "product").send(
                    remember {
                        // The callback is wrapped in remember, so the same callback object is
                        // passed to send on each recomposition of this branch.
                        modalViewComingSoonCallback(
                            comingSoonItem,
                            chapterItem
                        )
                    }
                )
            } else {
                // The literal 1 is passed through to getComicView unchanged, together with the
                // "product" argument that the coming-soon request also uses.
                Api.service.getComicView(contentType, contentId, 1, "product").send(
                    remember {
                        modalViewComicCallback(chapterItem)
                    }
                )
            }
        } else {
            // A chapter with null images yields 0 here rather than failing.
            var imageCount = it.images?.size ?: 0
            val context = LocalContext.current
            // This cast requires the composition to be hosted directly in an Activity; any other
            // Context type makes the cast throw ClassCastException.
            val activity = LocalContext.current as Activity
            val listState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            val scrollThreshold = 500.dp
            // Compact layouts start the card 20dp higher: 60dp instead of 80dp.
            val initialTopPadding = if (isCompact) 60.dp else 80.dp
            val finalTopPadding = 90.dp
            val initialHorizontalPadding = 10.dp
            val initialCornerRadius = 10.dp

            // Get the current configuration to access screen width
            val configuration = LocalConfiguration.current
            val screenWidthDp = configuration.screenWidthDp
            // This is the screen width minus the 10dp margin on each side. For example, a
            // 360dp-wide screen gives 340dp.
            val baseMaxWidth = screenWidthDp.dp - (initialHorizontalPadding * 2)

            // The offset is in pixels within the first visible item and is compared against the
            // raw number 500 from scrollThreshold.
            val scrollOffset = listState.firstVisibleItemScrollOffset
            // Clamp the scroll offset to a valid range
            val clampedScrollOffset = scrollOffset.coerceIn(0, scrollThreshold.value.toInt())
            // Progress runs from 0 to 1. For example, an offset of 250 gives 250 / 500 = 0.5.
            val progress = clampedScrollOffset / scrollThreshold.value

            // Top padding shrinks from finalTopPadding with the scroll progress, but never below initialTopPadding
            var currentTopPadding = initialTopPadding
            // At progress 0 this gives 90dp. It falls to the 80dp floor once 90 - 90·p ≤ 80, which
            // is p ≥ about 0.11, or an offset near 56. With compact mode the floor is 60dp,
            // reached at p = 1/3.
            val animatedTopPadding = maxOf(initialTopPadding, finalTopPadding - finalTopPadding * progress)

            // Calculate the current horizontal padding: interpolate from initialHorizontalPadding to 0
            val horizontalPadding = (initialHorizontalPadding - initialHorizontalPadding * progress).coerceAtLeast(0.dp)

            // Calculate the current corner radius: interpolate from initialCornerRadius to 0
            var cornerRadius = (initialCornerRadius - initialCornerRadius * progress).coerceAtLeast(0.dp)

            // Consider states based on scroll behavior.
            // When scrolled completely (firstVisibleItemIndex > 0), force no horizontal padding and no corner radius.
            var finalHorizontalPadding = horizontalPadding
            // Once the first item has scrolled past, the card goes edge to edge with square
            // corners. The top padding keeps its initial value instead of the animated one.
            if (listState.firstVisibleItemIndex > 0) {
                cornerRadius = 0.dp
                finalHorizontalPadding = 0.dp  // Reset horizontal padding when fully scrolled
            } else {
                // Only use the animated padding when at the top
                currentTopPadding = animatedTopPadding
            }
            // Detect scroll events
            LaunchedEffect(listState) {
                snapshotFlow { Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
                    .distinctUntilChanged()
                    .collectLatest { pair ->
                        val (index, offset) = pair
                        if (index > 0) {
                        } else {
                        }
                    }
            }
            // Card: Top padding is animated, horizontal padding interpolates from default to 0
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = finalHorizontalPadding,
                        end = finalHorizontalPadding,
                        top = currentTopPadding
                    ),
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius
                ),
                elevation = 4.dp  // Material card elevation
            ) {
                // The content shares listState with this function, so scrolling inside the content
                // is what drives the padding and corner values computed above.
                ModalViewContent(
                    listState,
                    contentItem,
                    imageCount,
                    isComingSoon,
                    it,
                    baseMaxWidth,
                    contentType,
                    contentId,
                    comingSoonItem,
                    context
                )
            }
        }
    }
}


/**
 * Draws a fixed panel with an image and text row above a full-width comment button. The outer and
 * inner background colours swap depending on the system dark theme.
 */
@Composable
fun PreviewPopupComingBottom(type: String, comicEpisodeId: Int, contentView: Int) {
    val isDarkMode = isSystemInDarkTheme()
    // The outer box supplies the tinted 20dp frame around the rounded white or grey inner box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = if (isDarkMode) R.color.u_3d3d3d else R.color.ua0a0a0))
            .padding(horizontal = 20.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(16.dp))
                .background(colorResource(id = if (isDarkMode) R.color.ua0a0a0 else R.color.white_fixed)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The row has a fixed height of 80dp, with 8dp of bottom padding inside it.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(80.dp)
                        .padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Image on the left
                    BottomCommentPartsImage(true)

                    // Text on the right
                    BottomCommentPartsText(true)
                }
                // The listener is rebuilt only when type, comicEpisodeId or contentView changes,
                // so an unchanged set of arguments keeps the same click handler across
                // recompositions.
                val listener = remember(type, comicEpisodeId, contentView) {
                    PreviewPopupListener(type, comicEpisodeId, contentView)
                }
                // The button takes its onClick from the listener's click property.
                OutlinedButton(
                    onClick = listener.click,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .height(48.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(R.color.u_00abfa)
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = colorResource(R.color.u_00abfa)
                    ),
                    content = { Text(text = stringResource(id = R.string.comment)) }
                )
            }
        }
    }
}

/**
 * Draws nothing at all for an empty list. Otherwise it shows at most ten pages over a
 * half-transparent black backdrop.
 */
@Composable
fun PreviewPopupContent(contents: List<PreviewContentItem>, selectedTabIsFree: Boolean = false) {
    // For example, a list of 14 items gives count 10, and items 11 to 14 are never paged to.
    var count = contents.size
    val maxPages = 10 // Maximum 10 pages
    if (count > maxPages) {
        count = maxPages
    }
    
    // The pager and indicator are built only when there is at least one page.
    if (count > 0) {
        Box(
            modifier = Modifier
                .fillMaxSize() // Fill the entire screen
                .background(Color.Black.copy(alpha = 0.5f)), // Semi-transparent
            contentAlignment = Alignment.TopStart
        ) {
            // Create the pager state with our fixed count
            val pagerState = rememberPagerState(
                initialPage = 0,
                initialPageOffsetFraction = 0f,
                pageCount = { count }
            )
            
            // Horizontal pager for swiped content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
            ) { page ->
                previewPagerPage(contents, selectedTabIsFree, count, page)
            }
            
            // Page indicator in the top right - only show for multiple pages
            if (count > 1) {
                // Shown only for two or more pages. The indicator is placed at the top end, 70dp
                // down and 20dp in from the edge.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = count,
                    modifier = Modifier
                        .padding(top = 70.dp, end = 20.dp)
                        .align(Alignment.TopEnd),
                    activeColor = Color.White,
                    inactiveColor = Color.Gray,
                    indicatorWidth = 6.dp
                )
            }
        }
    }
}
