/*
 * Renders the daily-bonus popup: a dimmed full-screen column holding a card whose content follows
 * the view model's state, then a close button that finishes the hosting Activity. While loading,
 * the card shows a spinner. On success, it draws one tile per scheduled bonus and a single button
 * whose label, colors and click action come from comparing the clock with each bonus's start and
 * end. The button only starts a rewarded ad when the ad manager reports an ad loaded and an open
 * bonus is still unclaimed. When the launched screen returns, the bonus data is reloaded, and an
 * error state shows a toast once per error value.
 */
package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.mbridge.msdk.activity.a_2
import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.DailyBonusItem
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.GradientButtonForLoading
import io.drasavia.ui.compose.TextButton
import io.drasavia.ui.screens.home.model.DailyBonusUiLoading
import io.drasavia.ui.screens.home.model.DailyBonusViewModel
import io.drasavia.ui.screens.home.model.MainDailyBonusModel.DailyBonusUiState
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.dp

/**
 * Draws one tile of the schedule row. Because it extends RowScope, weight(1f) gives every tile an
 * equal share of the row width. Its dimming, image and text color switch on whether the current
 * time lies inside the item's start/end window.
 */
@Composable
fun RowScope.DailyBonusRowItemView(
    dailyBonusItem: DailyBonusItem
) {
    // The time is read on each recomposition, so a tile only changes on-air state when something
    // else recomposes it.
    val now = System.currentTimeMillis()
    // The window is inclusive at both ends: with startAt 1000 and endAt 2000, now = 1000 and now =
    // 2000 are on air, now = 2001 is not.
    val isOnAir = now <= dailyBonusItem.endAt.time && dailyBonusItem.startAt.time <= now

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(112.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 日付
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (isOnAir) 1f else 0.4f)
                .height(24.dp)
                .background(colorResource(id = R.color.main))
                ,
            contentAlignment = Alignment.TopStart
        ) {
            // The stage label sits on a main-color header strip, which drops to 40% alpha outside
            // the item's window.
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = dailyBonusItem.stage,
                style = TextStyle(
                    color = Color.White,
                    fontSize = (14).dp(),
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = (12).dp()
                )
            )
        }

        // 本体
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // This 10%-alpha tint is drawn first, so it lies beneath the column that follows,
            // since a Box stacks its children in order.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.1f)
                    .background(colorResource(id = R.color.main))
                ,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // コインの写真
                Image(
                    modifier = Modifier
                        .size(56.dp),
                    painter = if (dailyBonusItem.completed) {
                        // Once the bonus is claimed, the bundled drawable replaces the remote
                        // reward image whether or not the window is open.
                        rememberAsyncImagePainter(R.drawable.mission_daily_bouns_present_get)
                    } else {
                        rememberAsyncImagePainter(dailyBonusItem.rewardImageUrl)
                    },
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Fit,
                    contentDescription = null
                )

                // The period text uses the main color while on air and the minor color otherwise.
                Text(
                    text = dailyBonusItem.periodText,
                    modifier = Modifier,
                    style = TextStyle(
                        color = colorResource(id = if (isOnAir) R.color.main else R.color.minor),
                        fontSize = (11).dp(),
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = (12).dp()
                    )
                )
            }
        }
    }
}

/**
 * Hosts the popup. The view model defaults to the one scoped to the current ViewModelStoreOwner,
 * and LocalContext supplies the context for toasts, finishing the Activity and the ad call.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DailyBonusView(
    dailyBonusViewModel: DailyBonusViewModel = viewModel()
) {
    val context = LocalContext.current
    // Reading uiState.value below subscribes this composable, so each state change recomposes the
    // card.
    val uiState = dailyBonusViewModel.state

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .width(300.dp)
                .height(464.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .background(colorResource(id = R.color.mk_home_gacha_card_bg))
            ,
            contentAlignment = Alignment.TopStart
        ) {
            // The loading and success branches fill the card, the error branch only toasts, and
            // any other state leaves the card empty.
            when (uiState.value) {
                is DailyBonusUiLoading -> {
                    LoadingIndicator(
                        modifier = Modifier
                            .width(300.dp)
                            .height(520.dp)
                    )
                }

                is DailyBonusUiState.Success -> {
                    // remember has no key, so the first Success seen is kept while this branch
                    // stays in the composition. Leaving for Loading or Error and coming back
                    // creates a new snapshot.
                    val dailyBonuses = remember {
                        mutableStateOf(uiState.value as DailyBonusUiState.Success)
                    }
                    val activity = dailyBonuses.value.data.data.activity
                    val scheduleDailyBonusList = dailyBonuses.value.data.data.todayDailyBonus
                    // Float width divided by Int height; for example, 600 by 150 gives 4f, so the
                    // row below is a quarter as tall as it is wide.
                    val aspectRatio = activity.imageWidth.toFloat().div(activity.imageHeight)

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .semantics {
                                // Exposes test tags such as dailyBonusPlayButton as resource ids
                                // so UI automation can find them.
                                testTagsAsResourceId = true
                            }
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // タイトルと日程
                        LazyColumn(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A single item holds the whole row, so the tiles are not split into
                            // separate lazy items.
                            item {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(aspectRatio)
                                        .padding(horizontal = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Each scheduled bonus becomes one tile, in list order.
                                    scheduleDailyBonusList.forEach { dailyBonusItem ->
                                        DailyBonusRowItemView(dailyBonusItem)
                                    }
                                }
                            }
                        }

                        // This uses the same inclusive window as the tiles. firstOrNull picks the
                        // earliest matching item in list order if windows overlap, and yields null
                        // when none is open.
                        val now = System.currentTimeMillis()
                        val currentDailyBonusItem = scheduleDailyBonusList
                            .firstOrNull { now <= it.endAt.time && it.startAt.time <= now }

                        // Defaults are the "last" label, cloud-white colors and isRewardLoading
                        // false. Only the open, unclaimed case with a loaded ad switches them, so
                        // the button does nothing in every other case.
                        var buttonText = stringResource(id = R.string.daily_bonus_bottom_button_text_last)
                        var isRewardLoading = false
                        var buttonFonStartColor = colorResource(id = R.color.cloud_white)
                        var buttonFonEndColor = colorResource(id = R.color.cloud_white)

                        when(currentDailyBonusItem) {
                            // With no open window, the defaults stand unless a later item exists,
                            // so after the final item ends the label stays on "last".
                            null -> { // 開催期間中じゃない
                                // The labeled run lets return@nextItem stop forEach at the first
                                // item in list order that starts after now. For example, in the
                                // gap between item 2's end and item 3's start, the label shows
                                // item 3's period.
                                run nextItem@ {
                                    scheduleDailyBonusList.forEach {
                                        // 現在日時の次の開催の開始日時が取れたら抜ける
                                        if (now < it.startAt.time) {
                                            buttonText =
                                                stringResource(id = R.string.daily_bonus_bottom_button_text_notyet, it.periodText)
                                            return@nextItem
                                        }
                                    }
                                }
                            }
                            else -> { // 開催期間中
                                // This writes the open item's claimed flag into the ad manager's
                                // shared _isAllCompleted value during composition, again on every
                                // recomposition of this branch.
                                RewardAdManager.instance._isAllCompleted.value = currentDailyBonusItem.completed
                                if (currentDailyBonusItem.completed) { // 対象のボーナスは貰っている状態
                                    buttonText =
                                        if (currentDailyBonusItem == scheduleDailyBonusList.last()) {
                                            stringResource(id = R.string.daily_bonus_bottom_button_text_last)
                                        } else {
                                            scheduleDailyBonusList[scheduleDailyBonusList.indexOf(currentDailyBonusItem)+1]
                                                .let {
                                                    stringResource(id = R.string.daily_bonus_bottom_button_text_notyet, it.periodText)
                                                }
                                        }
                                } else { // 対象のボーナスはまだ貰っていない状態
                                    // get_reward shows while no ad is loaded. isRewardLoading
                                    // stays false, so a tap does nothing until the ad arrives.
                                    buttonText = stringResource(R.string.get_reward)
                                    // collectAsStateWithLifecycle collects the isLoaded flow while
                                    // the lifecycle is at least STARTED, so a newly loaded ad
                                    // recomposes this branch into the unlock label with gradient
                                    // colors. The call sits inside this branch, so the
                                    // subscription exists only while the open item is unclaimed.
                                    val isLoaded =
                                        RewardAdManager.instance.isLoaded.collectAsStateWithLifecycle()
                                    trace("### #### UNLOCK rewardedAd Rewarded 準備 : isLoaded = ${isLoaded}")// DEBUG
                                    if (isLoaded.value) {
                                        buttonText = stringResource(id = R.string.unlock)
                                        isRewardLoading = true
                                        buttonFonStartColor = colorResource(id = R.color.gradient_button_start)
                                        buttonFonEndColor = colorResource(id = R.color.gradient_button_end)
                                    }
                                }
                            }
                        }

                        // アクティビティ結果用のランチャー
                        val startForResult = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.StartActivityForResult()
                        ) {
                            // The callback ignores the result code and reloads the bonus data,
                            // whatever the launched screen returned.
                            dailyBonusViewModel.loadDailyBonus()
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("dailyBonusPlayButton")
                                .padding(bottom = 10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            GradientButtonForLoading(
                                text = buttonText,
                                startColor = buttonFonStartColor,
                                endColor = buttonFonEndColor,
                                height = 48,
                                onClick = {
                                    if (isRewardLoading && currentDailyBonusItem != null) {
                                        // The lambda uses the item and flags captured in this
                                        // composition; the view model receives the context, the
                                        // open item and the launcher that later triggers the
                                        // reload.
                                        dailyBonusViewModel.showRewardAd(context, currentDailyBonusItem, startForResult)
                                    }
                                }
                            )
                        }
                    }
                }

                is DailyBonusUiState.Error -> {
                    // The cast repeats the type the branch already matched, because uiState.value
                    // is a property read and is not smart-cast.
                    val errorMessage = (uiState.value as DailyBonusUiState.Error).message
                    // Keying the effect on the error value shows the toast once per distinct error
                    // rather than on every recomposition.
                    LaunchedEffect(uiState.value) {
                        showToast(context, errorMessage)
                    }
                }

                else -> {}
            }
        }

        a_2.q(16f, Modifier)

        // 閉じる
        TextButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp)
                .padding(horizontal = 16.dp),
            onClick = {
                (context as? Activity)?.finish()
            },
            text = stringResource(id = R.string.close),
            textSize = 20,
            contentColor = Color.White,
            backgroundColor = Color.Black,
        )
    }
}
