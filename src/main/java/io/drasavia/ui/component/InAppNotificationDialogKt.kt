/*
 * Draws and animates the in-app notification bubble in Compose. BouncePopupExample keeps two
 * remembered flags: a launched effect makes the bubble visible shortly after entry and later
 * starts a bounce, and the scale animation's finish listener ends the bounce and fires
 * callbackListener once. The bubble is a rounded dark panel holding the message, topped by an icon
 * picked from the notification's item. bouncePopupAnimation is a separate helper that flips two
 * caller-owned flags on a delayed schedule.
 */
@file:JvmName("InAppNotificationDialogKt")

package io.drasavia.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.library.extensions.delayed
import io.drasavia.model.base.InAppNotification
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.theme.TextSizes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sets isVisible after delayed(500) and playedAnimation after delayed(700), so visibility is
 * requested before the animation flag.
 */
internal fun bouncePopupAnimation(isVisible: MutableState<Boolean>, playedAnimation: MutableState<Boolean>) {
    delayed(500) {
        isVisible.value = true
    }
    delayed(700) {
        playedAnimation.value = true
    }
}

/**
 * Timeline from first composition: the bubble is visible after 100 ms and the bounce starts at
 * 2100 ms. The 300 ms tween to 1.1 ends near 2400 ms and fires callbackListener, and then the
 * spring carries the scale back to 1.
 */
@Composable
fun BouncePopupExample(inAppNotification: InAppNotification, callbackListener: (() -> Unit)) {
    var isVisible by remember { mutableStateOf(false) }
    var isBouncing by remember { mutableStateOf(false) }

    // 스케일 애니메이션 처리
    val scale by animateFloatAsState(
        targetValue = if (isBouncing) 1.1f else 1f,
        animationSpec = if (isBouncing) tween(300) else spring(
            dampingRatio = 0.3f,
            stiffness = 1300f
        ),
        label = "",
        finishedListener = {
            if (isBouncing) {
                // Clearing the flag retargets the scale to 1 on the spring. That second run
                // finishes with isBouncing false, so the callback fires only once.
                isBouncing = false
                // Launching on the main dispatcher runs the callback after this listener returns
                // rather than inside it.
                CoroutineScope(Main).launch {
                    callbackListener()
                }
            }
        }
    )

    // 애니메이션 실행
    LaunchedEffect(true) {
        delay(100) // 약간 지연 후 팝업 표시
        isVisible = true
        // LaunchedEffect is keyed on a constant, so this sequence runs once per entry into
        // composition and not on recomposition.
        delay(2000)
        isBouncing = true
    }

    // 팝업 UI
    if (isVisible) {
        Box(
            modifier = Modifier
                .width(250.dp)
                .height(136.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Scaling this box makes the panel and the icon grow and shrink together.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .scale(scale)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    // 배경
                    modifier = Modifier
                        .wrapContentWidth()
                        .defaultMinSize(minWidth = 184.dp)
                        .height(136.dp)
                        .background(color = colorResource(id = R.color.gray_cc2d2d2d), shape = RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The 72 dp top padding leaves the upper part of the 136 dp panel to the icon,
                    // which is centred in the scaled box and lifted 63 dp.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .padding(start = 12.dp, top = 72.dp, end = 12.dp, bottom = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        commonTextView(
                            text = inAppNotification.message!!,
                            color = colorResource(id = R.color.white),
                            style = TextStyle(fontSize = TextSizes.from(LocalDensity.current).body),
                            maxLines = 2
                        )
                    }
                }

                // Only the exact strings ticket and coin pick a specific icon; any other item,
                // including null, gets the default.
                Image(
                    painter = when (inAppNotification.item) {
                        "ticket" -> painterResource(id = R.drawable.bubble_ticket)
                        "coin" -> painterResource(id = R.drawable.bubble_coin)
                        else -> painterResource(id = R.drawable.bubble_default)
                    },
                    contentDescription = "",
                    modifier = Modifier.absoluteOffset(y = -63.dp)
                )
            }
        }
    }
}
