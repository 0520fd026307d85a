/*
 * Renders the home screen's top banner carousel. HomeTopBannerView sizes an effectively endless
 * HorizontalPager from the screen configuration and remote config. Each page maps back to an entry
 * of elementItems and is drawn by HomeTopBannerItemView as a full-size image with a shade, badges,
 * title and subtitle. Pages are numbered from a start index near Int.MAX_VALUE / 2, and the same
 * modulo mapping feeds both the page content and the dot indicator. An auto-slide loop advances
 * one page every five seconds while the host lifecycle is resumed, and PagerLoop offers a second
 * advance loop that waits for user scrolling and has its own delay.
 */
package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import coil.compose.c
import com.google.accompanist.pager.HorizontalPagerIndicator
import io.drasavia.R
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.common.compose.BadgeBox
import io.drasavia.ui.compose.TextFieldView
import io.drasavia.ui.compose.preview.PreviewImage
import io.drasavia.ui.compose.spacer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws one banner page. isRounded selects the card style used in slide mode: clipped corners,
 * smaller paddings and a different shade drawable. isCompact forces single-line text.
 */
@Composable
fun HomeTopBannerItemView(
    element: ElementItem,
    isCompact: Boolean,
    isRounded: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(if (isRounded) Modifier.clip(RoundedCornerShape(10.dp)) else Modifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // In inspection mode (IDE preview), PreviewImage draws the URL; otherwise c is called with
        // the URL, full size and Crop scaling.
        if (LocalInspectionMode.current) {
            PreviewImage(
                element.imageUrl,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            c(
                element.imageUrl,
                Modifier.fillMaxSize(),
                ContentScale.Crop
            )
        }
        // Box stacks its children in order, so the shade drawable is stretched with FillBounds
        // over the image and beneath the text column; rounded cards and full-width pages use
        // different drawables.
        if (isRounded) {
            Image(
                painter = painterResource(id = R.drawable.shade_0e07_wo_to_56_00_bl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.shade_0_to_0e07),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )
        }
        // The text block is anchored bottom-left, with 24dp sides and a 32dp bottom on full-width
        // pages and 16dp all round on rounded cards.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = if (isRounded) 16.dp else 24.dp,
                    end = if (isRounded) 16.dp else 24.dp,
                    bottom = if (isRounded) 16.dp else 32.dp
                )
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An event badge turns this flag off, which suppresses the status badge; the
                // exclusive badge does not depend on it and can appear beside either.
                var viewBadge = true
                // Only the badge type "event" is handled; any other type draws nothing.
                element.badge?.type?.let { badgeType ->
                    when (badgeType) {
                        "event" -> {
                            BadgeBox(
                                title = element.badge.label,
                                colorResource = R.color.carrot
                            )
                            spacer(10)()
                            viewBadge = false
                        }
                    }
                }
                element.status?.let { status ->
                    if (status.isNotEmpty() && viewBadge) {
                        // Status strings are matched against the known StatusType ids and anything
                        // else falls to StatusType.none; the badge is drawn only if the mapped
                        // type's id is non-empty.
                        val type = when (status) {
                            StatusType.started.id -> StatusType.started
                            StatusType.updated.id -> StatusType.updated
                            StatusType.completed.id -> StatusType.completed
                            else -> StatusType.none
                        }
                        if (type.id.isNotEmpty()) {
                            BadgeBox(
                                title = stringResource(id = type.labelResId),
                                colorResource = R.color.bluish_purple
                            )
                            spacer(10)()
                        }
                    }
                }
                // Exclusive is shown whenever it is true; it is last in the row, so no trailing
                // spacer follows it.
                element.exclusive?.let { exclusive ->
                    if (exclusive) {
                        BadgeBox(
                            title = stringResource(id = R.string.exclusive),
                            colorResource = R.color.bluish_purple
                        )
                    }
                }
            }
            // Title and subtitle share one line limit: compact (landscape) or rounded cards get 1
            // line, otherwise 2, so a portrait full-width page shows up to two lines of each.
            val line = if (isCompact) 1 else if (isRounded) 1 else 2
            Text(
                text = element.title ?: "",
                modifier = Modifier.padding(top = 2.dp, bottom = 1.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = line,
                style = TextStyle(
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    shadow = Shadow(
                        Color(0xFF000000).copy(alpha = 0.4f),
                        offset = Offset(1f, 1f),
                        blurRadius = 1f
                    ),
                    letterSpacing = (-0.01).em
                )
            )
            TextFieldView(
                text = element.additionalText ?: "",
                size = 12,
                color = Color.White,
                lines = line
            )
        }
    }
}

/**
 * Sizes and fills the pager from the screen. Tablets (width at least 600dp) always slide; phones
 * slide only when RemoteConfigSet.isTopSlide() returns true.
 */
@Composable
fun HomeTopBannerView(
    context: Context,
    elementItems: ObservableArrayList<*>?,
    heightRatio: Float = 1.0f,
) {
    // Tracks whether the host lifecycle is resumed. The auto-slide effect below is composed only
    // while this is true, so pausing cancels it and resuming restarts its five-second wait.
    val isStartWindow = remember { mutableStateOf(true) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        isStartWindow.value = true
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        isStartWindow.value = false
    }
    val configuration = LocalConfiguration.current
    val isTablet = configuration.screenWidthDp >= 600
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val isSlide = isTablet || RemoteConfigSet.isTopSlide()
    var fraction = 1f
    // Page width is a fraction of screen width: 0.3 for tablet landscape, 0.5 for tablet portrait,
    // 0.68 for phone slide, otherwise 1. For example, a 400dp phone in slide mode gets 272dp
    // pages, and with heightRatio 1.0 a 272dp tall pager.
    if (isTablet) fraction = if (isLandscape) 0.3f else 0.5f
    if (isSlide && !isTablet) fraction = 0.68f
    val pageWidth = configuration.screenWidthDp * fraction
    val pageHeight: Float = pageWidth * heightRatio
    val pageSize = if (isSlide) PageSize.Fixed(pageWidth.dp) else PageSize.Fill
    // Half the leftover width pads each side to centre the current page, letting neighbours show
    // at the edges: (400 - 272) / 2 = 64dp in the phone example, and 0 when the fraction is 1.
    val contentPadding = ((configuration.screenWidthDp - pageWidth) / 2).dp
    // Spacing is applied only on tablets (see pageSpacing), where isSlide is always true, so there
    // it is 16dp, or 12dp in landscape.
    var pageSpace = if (isSlide) 16.dp else 4.dp
    if (isSlide && isLandscape) pageSpace = 12.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(pageHeight.dp)
            .background(colorResource(id = R.color.bg_01_80_60)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The pager reports Int.MAX_VALUE pages and starts near the middle so it can be swiped
        // both ways. The start is rounded down to a multiple of the item count: with 4 items,
        // 1073741823 % 4 = 3 gives 1073741820, which shows item 0.
        val bannerAddIndex = Int.MAX_VALUE / 2
        val pageItemCount = elementItems?.size ?: 0
        val startPageIndex = if (pageItemCount > 0) bannerAddIndex - (bannerAddIndex % pageItemCount) else bannerAddIndex
        val pagerState = rememberPagerState(initialPage = startPageIndex) {
            Int.MAX_VALUE
        }
        val coroutineScope = rememberCoroutineScope()
        // Scrolls launch in the composition's coroutine scope, and any exception thrown by the
        // scroll is printed rather than propagated.
        val scrollTo: (Int, Boolean) -> Unit = { page, animate ->
            coroutineScope.launch {
                try {
                    if (animate) pagerState.animateScrollToPage(page) else pagerState.scrollToPage(page)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val isAutoSlide = remember { mutableStateOf(true) }
        // Auto-slide needs at least two items and a resumed lifecycle. The loop then advances one
        // page, animated, every 5000ms until the effect leaves composition.
        if (pageItemCount > 1 && isStartWindow.value) {
            LaunchedEffect(isAutoSlide.value) {
                while (true) {
                    delay(5000)
                    if (isAutoSlide.value) {
                        scrollTo(pagerState.currentPage + 1, true)
                    }
                }
            }
        }
        // The aspect ratio of screen width / pageHeight makes the pager span the full width at
        // pageHeight tall. Page indices map to the list with a non-negative mod, so pages before
        // the start show the last items.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.aspectRatio(configuration.screenWidthDp / pageHeight),
            contentPadding = PaddingValues(horizontal = contentPadding),
            pageSize = pageSize,
            pageSpacing = if (isTablet) pageSpace else 0.dp,
            verticalAlignment = Alignment.CenterVertically,
            pageContent = { pageIndex ->
                if (pageItemCount == 0) return@HorizontalPager
                val page = elementItems?.get(
                        (pageIndex - startPageIndex).mod(pageItemCount)
                ) as? ElementItem ?: return@HorizontalPager
                HomeTopBannerItemView(
                    page,
                    isCompact = isLandscape,
                    isRounded = isSlide,
                    onClick = {
                        if (FragmentUtils.getFragment(context) != null) {
                            // A tap opens the item's intent only when FragmentUtils.getFragment
                            // returns non-null for this context; otherwise it does nothing.
                            context.startActivity(page.itemIntent)
                        }
                    })
            }
        )
        // Phone slide mode stops here, so it gets no dot indicator and no PagerLoop.
        if (!isTablet && isSlide) return@Box

        // Maps the endless pager position back to an index within the banner list
        fun wrapIndex(page: Int): Int {
            return (page - startPageIndex).mod(pageItemCount)
        }
        // The indicator draws one dot per item and uses wrapIndex to map the endless position onto
        // them; it is hidden when there is a single item.
        if (pageItemCount > 1) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = pageItemCount,
                activeColor = Color.White,
                inactiveColor = Color.Gray,
                indicatorWidth = 6.dp,
                pageIndexMapping = ::wrapIndex,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(vertical = 6.dp)
            )
        }
        // PagerLoop receives the start index as its offset, the item count and wrapIndex, with
        // auto-scroll passed as false and a 200ms delay.
        PagerLoop(
            startPageIndex,
            pagerState,
            pageItemCount,
            false,
            200,
            ::wrapIndex
        )
    }
}

/**
 * Advances the pager one page after each delay while auto-scroll is on and the user is not
 * scrolling. The enable flag is remembered from the first composition, so later values of
 * enableAutoScroll are ignored.
 */
@Composable
fun PagerLoop(
    offset: Int,
    pagerState: PagerState,
    pageCount: Int,
    enableAutoScroll: Boolean,
    delayMillis: Long = 1000,
    pageIndexMapping: (Int) -> Int
) {
    val isAutoScrollEnabled = remember { mutableStateOf(enableAutoScroll) }
    val isScrollInProgress = remember { mutableStateOf(false) }
    // Mirrors pagerState.isScrollInProgress into local state, so that starting a drag recomposes
    // and drops the loop below.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.isScrollInProgress }.collect { scrolling ->
            isScrollInProgress.value = scrolling
        }
    }
    val isAutoScroll = isAutoScrollEnabled.value
    if (!isScrollInProgress.value && isAutoScroll) {
        // The effect is keyed on the scrolling flag. When scrolling starts, the surrounding if
        // fails and the effect is cancelled; when it stops, a fresh loop starts with a full delay.
        LaunchedEffect(isScrollInProgress.value) {
            while (true) {
                delay(delayMillis)
                // Checked again after the delay, since a scroll may begin before recomposition
                // cancels the effect.
                if (isScrollInProgress.value) {
                    continue
                }
                // targetPage is read so that an advance still animating counts as done; for a
                // positive pageCount the mapped index lies in 0 until pageCount.
                val currentPage = pageIndexMapping(pagerState.targetPage)
                // When the mapped index plus (pageCount - offset) + 1 exceeds Int.MAX_VALUE / 2,
                // the pager first jumps without animation to offset + pageCount, then takes the
                // animated step.
                if (currentPage + (pageCount - offset) + 1 > Int.MAX_VALUE / 2) {
                    pagerState.scrollToPage(offset + pageCount)
                }
                // Each step targets one page past targetPage, using a low-bouncy spring.
                pagerState.animateScrollToPage(
                    pagerState.targetPage + 1,
                    animationSpec = spring(
                        Spring.DampingRatioLowBouncy
                    )
                )
            }
        }
    }
}
