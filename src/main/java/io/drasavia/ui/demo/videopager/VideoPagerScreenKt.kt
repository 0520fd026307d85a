/*
 * Builds a horizontal pager that seems endless: it reports Int.MAX_VALUE pages and starts near the
 * middle, so the user can swipe far in either direction. The pager composes pages lazily, and each
 * composed page calls VideoPlayerView. That view creates its own ExoPlayer, attaches a listener
 * once and gives the player a progressive media source inside a PlayerView wrapped in AndroidView.
 * Each page releases its player when it leaves composition, so only pages the pager is currently
 * composing hold a player.
 */
package io.drasavia.ui.demo.videopager

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import io.drasavia.R

@Composable
fun LoopViewPager() {
    val images = listOf("ONE", "TWO", "THREE")

    // 초기 페이지 인덱스 설정
    val initialPageIndex = Int.MAX_VALUE / images.size / 2 * images.size

    // The lambda is remembered, so rememberPagerState gets the same page-count provider on every
    // recomposition.
    val pageCount = remember { { Int.MAX_VALUE } }

    // 페이저 상태 설정
    val pagerState = rememberPagerState(
        initialPage = initialPageIndex,
        pageCount = pageCount
    )

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorWhiteBg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HorizontalPager 사용
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.transparent)),
            pageContent = {
                 index ->
                VideoPlayerView()
            }
        )
    }
}

@Composable
fun VideoPlayerView() {
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()

    val urls = listOf(
        "https://media.video.example/advertisement/movie/ko_KR/1714038754977.mp4",
        "https://media.video.example/advertisement/movie/ko_KR/1714549257058.mp4",
    )
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp
    val size: DpSize = DpSize(screenWidth, screenHeight)

    // Wrapping the screen
    Box(
        modifier = Modifier
            .background(colorResource(R.color.color_tr)),
        contentAlignment = Alignment.TopStart
    ) {
        // Each page gets its own player, kept across recompositions of that page.
        val player = remember { ExoPlayer.Builder(context).build() }
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val item = MediaItem.fromUri("https://media.video.example/advertisement/movie/ko_KR/1714038754977.mp4")
        val source = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)
        // Keyed on the player, so the listener is added once per player rather than on every
        // recomposition.
        remember(player) { player.addListener(VideoPagerPlayerListener()) }

        // The factory runs once per view, so only the media source built on this page's first
        // composition reaches the player.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    // The controls start hidden, while useController still lets a tap bring them
                    // up.
                    hideController()
                    useController = true
                    player.setMediaSource(source)
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    this.player = player
                    // Prepare loads the source after the player is attached to the view, and
                    // nothing here sets playWhenReady.
                    player.prepare()
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = 8.dp
                )
        )

        /**
         * lifecycle dispose
         */
        DisposableEffect(Unit) {
            // Releases this page's player when the pager disposes the page, so its decoder and
            // network resources are freed.
            onDispose {
                player.release()
            }
        }
    }
}
