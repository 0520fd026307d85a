/*
 * Compose UI for a home-screen floating button driven by a reward view model. When the view model
 * holds a success result, the main composable scans its mission and daily-bonus data for
 * unfinished work, then hides or shows the button as a lazy list scrolls. Tooltip visibility is
 * kept across hide and show through the lastVal state. Drawing is handed to helper calls with the
 * flags, the remembered result and an activity launcher. The other two composables are a
 * transparent floating action button with an optional corner dot and a label that animates its
 * offset and opacity on entry.
 */
package io.drasavia.ui.screens.home.items

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.core.Config
import io.drasavia.ui.screens.home.model.RewardNotLoaded
import io.drasavia.ui.screens.home.model.HomeRewardViewModel
import io.drasavia.ui.screens.home.model.RewardSuccessResult
import io.drasavia.utils.compose.dp
import kotlinx.coroutines.delay

/**
 * Nothing is drawn unless the view model state is a RewardSuccessResult; in the RewardNotLoaded
 * state, reset() is called again on every recomposition while that state lasts.
 */
@Composable
fun CheckHomeMissionButton(
    scrollState: () -> LazyListState,
    mainHomeRewardModel: () -> HomeRewardViewModel
) {
    val context = LocalContext.current
    if (mainHomeRewardModel().state.value is RewardNotLoaded) {
        mainHomeRewardModel().reset()
    }
    if (mainHomeRewardModel().state.value is RewardSuccessResult) {
        // These plain locals are rebuilt from the remembered result on each recomposition, so both
        // start false each pass.
        var hasMission = false
        var hasDaily = false
        // remember has no keys, so the first success result seen is kept, and later success values
        // from the view model do not replace it while this call stays in composition.
        val state = remember { mutableStateOf(mainHomeRewardModel().state.value as RewardSuccessResult) }
        // Keyed on the lambda instance, so passing a different lambda builds a new handler for the
        // launcher.
        val resultHandler = remember(mainHomeRewardModel) {
            checkHomeMissionResultHandler(mainHomeRewardModel)
        }
        val startForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), resultHandler)
        state.value.data.data.run {
            // A mission counts as pending if any detail has goalValue different from currentValue,
            // e.g. goal 3 and current 1; a null or empty list leaves hasMission false.
            mission?.details?.forEach {
                if (it.goalValue != it.currentValue) {
                    hasMission = true
                }
            }
            bonus?.todayDailyBonus?.let { todayDailyBonus ->
                val now = System.currentTimeMillis()
                // Only the first bonus whose window contains now (both ends inclusive) is checked,
                // e.g. startAt 1000, endAt 2000 and now 1500 matches, and any later overlapping
                // entry is ignored.
                todayDailyBonus.firstOrNull {
                    now in it.startAt.time..it.endAt.time
                }?.let {
                    if (!it.completed) {
                        hasDaily = true
                    }
                }
            }
        }
        // The button shows if either feature is enabled, while the combined mission-and-bonus mode
        // needs both.
        val showMission = Config.enableDailyMission || Config.enableDailyBonus
        var showMissionAndBonus = Config.enableDailyMission && Config.enableDailyBonus
        // dy keeps the last scroll offset handled; rollingCount guards against starting a second
        // upward delay while one is pending.
        val dy = remember { mutableStateOf(0) }
        val rollingCount = remember { mutableStateOf(0) }
        val showFloatingButton = remember { mutableStateOf(showMission) }
        val showToolTip =
            remember { mutableStateOf(showMissionAndBonus && Config.isSessionStartShowDailySub) }
        val lastVal = remember { mutableStateOf(showMissionAndBonus && Config.isSessionStartShowDailySub) }
        val firstVal = remember { mutableStateOf(false) }
        val isRollingUpOrDown = remember { mutableStateOf(false) }
        // The session-start flag is cleared after it forces the tooltip on, so this forcing
        // happens once per time the flag is set; otherwise lastVal copies the current tooltip
        // visibility on each recomposition.
        if (showMissionAndBonus) {
            if (Config.isSessionStartShowDailySub) {
                setStateValue(lastVal, true)
                showToolTip.value = true
                Config.isSessionStartShowDailySub = false
            } else {
                lastVal.value = showToolTip.value
            }
        }
        if (showMission) {
            // Reading the offset here subscribes this composable to scrolling, and each new value
            // restarts the effect, cancelling any run still in progress.
            val value = scrollState().firstVisibleItemScrollOffset
            // Hide the button while scrolling down and show it again when scrolling up
            LaunchedEffect(value) {
                val dyValue = scrollState().firstVisibleItemScrollOffset
                if (dyValue != dy.value) {
                    // Offset growing means scrolling down: e.g. dy 40 and new 60 hides the button
                    // and stores a visible tooltip in lastVal so it can come back later.
                    if (dyValue > dy.value) {
                        if (showFloatingButton.value) {
                            if (showToolTip.value) {
                                lastVal.value = true
                                showToolTip.value = false
                            }
                            showFloatingButton.value = false
                        }
                    } else {
                        // Offset shrinking, e.g. dy 60 and new 20, waits 50 ms before showing the
                        // button and restoring a stored tooltip.
                        if (rollingCount.value == 0) {
                            rollingCount.value = 1
                            try {
                                delay(50)
                            } finally {
                                rollingCount.value = 0
                            }
                            showFloatingButton.value = true
                            if (lastVal.value) {
                                showToolTip.value = true
                                lastVal.value = false
                            }
                        }
                    }
                }
                dy.value = dyValue
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The button sits at the bottom-end of a full-size box and slides in from, and out to,
            // its own full height below while fading.
            AnimatedVisibility(
                showFloatingButton.value,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .testTag("dailyBonusFloatingButton")
                    .wrapContentSize()
                    .background(colorResource(io.drasavia.R.color.transparent)),
                enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) + fadeOut()
            ) {
                checkHomeMissionContent(showMissionAndBonus, state, showToolTip, firstVal, hasMission, context, startForResult, lastVal, hasDaily, isRollingUpOrDown)
            }
        }
    }
}

fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A square floating action button of size dp with a transparent background and resting elevation
 * only, since the pressed, hovered and focused elevations are zero. badgeCount goes to the content
 * call whatever showBadge is.
 */
@Composable
fun HomeDailyFloaingButton(
    imagePath: Any,
    badgeCount: Int,
    size: Int,
    borderColor: Color = colorResource(io.drasavia.R.color.selected_tab_dim),
    contentColor: Color = colorResource(io.drasavia.R.color.selected_tab_dim),
    elevation: Int = 0,
    label: String = "",
    showBadge: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.size(size.dp).background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        FloatingActionButton(
            onClick = onClick,
            modifier = Modifier
                .size(size.dp)
                .background(colorResource(io.drasavia.R.color.transparent)),
            backgroundColor = Color.Transparent,
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = elevation.dp,
                pressedElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            )
        ) {
            homeDailyFloatingButtonContent(size, borderColor, contentColor, imagePath, label, badgeCount)
        }
        // Declared after the button inside the same Box, so the 10 dp dot is drawn over the
        // button's top-end corner, inset by 2 dp.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(2.dp)
                    .wrapContentSize()
            ) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(colorResource(io.drasavia.R.color.chapter_lock), CircleShape)
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                )
            }
        }
    }
}

/**
 * A rounded, shadowed label whose horizontal offset starts at 200 and whose alpha starts at 0, so
 * it stays invisible until the effect animates offsetY.
 */
@Composable
fun TextWithAnimation(text: String) {
    val maxWidth = remember { mutableStateOf(0) }
    val density = LocalDensity.current
    val xOffset = remember { Animatable(200f) }
    // Despite its name, this value feeds graphicsLayer alpha, not a vertical offset.
    val offsetY = remember { Animatable(0f) }
    // Keyed on Unit, so the animation runs once each time the label enters composition.
    LaunchedEffect(Unit) {
        textWithAnimationEffect(xOffset, offsetY)
    }
    // The lambda form of offset is read during placement, so changes to xOffset move the label
    // without recomposing it.
    Box(
        modifier = Modifier
            .offset { textWithAnimationOffset(xOffset) }
            .graphicsLayer(alpha = offsetY.value)
            .onGloballyPositioned { maxWidth.value = it.size.width }
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(4.dp),
                clip = false
            )
            .background(colorResource(io.drasavia.R.color.selected_tab_dim), RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                color = colorResource(io.drasavia.R.color.white),
                fontSize = dp(12),
                textAlign = TextAlign.Center
            )
        )
    }
}
