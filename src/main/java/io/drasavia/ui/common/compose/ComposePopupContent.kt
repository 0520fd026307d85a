/*
 * Shows a full-screen horizontal pager of three remote banner images loaded with Coil. One
 * remembered pager state, whose page count comes from the image list, drives the pager, an
 * auto-scroll coroutine and each page's graphics layer.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter

@Composable
fun ComposePopupContent() {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // 이미지 배열
    val images = listOf(
        "https://images.example/banner/banner/687/1718108747419.jpg",
        "https://images.example/banner/banner/687/1718108734634.jpg",
        "https://images.example/banner/banner/687/1718108704441.jpg"
    )

    // 전체 컨테이너
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Pager 설정
        val pagerState = rememberPagerState(
            pageCount = { images.size }
        )

        // Keyed on the remembered pagerState, this starts autoScrollPager once when the composable
        // enters and cancels it on leaving, so recompositions do not restart it.
        LaunchedEffect(pagerState) { pagerState.autoScrollPager() }

        // 이미지 전체 영역에 맞게 설정
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this Box all of the Column's remaining height, which with one child
            // is the full height.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Pager로 이미지들을 가로로 전환하는 설정
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize() // Pager가 전체 크기를 사용하도록 설정
                ) { page ->
                    Box(
                        modifier = Modifier.graphicsLayer {
                            // The graphicsLayer block runs in the layer phase, so state read here
                            // during scrolling updates the page's layer without recomposing the
                            // page.
                            pagerPageLayer(pagerState, page)
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // FillWidth scales each image to the page width, keeping its aspect ratio,
                        // so taller images are clipped to the page bounds.
                        Image(
                            painter = rememberAsyncImagePainter(images[page]), // Coil을 이용하여 이미지 로딩
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(), // 이미지가 전체 크기를 채우도록 설정
                            contentScale = ContentScale.FillWidth // 이미지가 Box의 너비에 맞도록 설정
                        )
                    }
                }
            }
        }
    }
}
