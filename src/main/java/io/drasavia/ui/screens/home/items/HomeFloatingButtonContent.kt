package io.drasavia.ui.screens.home.items

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.screens.home.model.HomeRewardViewModel
import io.drasavia.ui.screens.home.model.RewardSuccessResult
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.utils.compose.dp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal fun checkHomeMissionResultHandler(mainHomeRewardModel: () -> HomeRewardViewModel): (ActivityResult) -> Unit = {
    mainHomeRewardModel().reset()
}

@Composable
internal fun checkHomeMissionContent(
    showMissionAndBonus: Boolean,
    state: MutableState<RewardSuccessResult>,
    showToolTip: MutableState<Boolean>,
    firstVal: MutableState<Boolean>,
    hasMission: Boolean,
    context: Context,
    startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    lastVal: MutableState<Boolean>,
    hasDaily: Boolean,
    isRollingUpOrDown: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (Config.enableDailyMission) {
            HomeDailyFloaingButton(
                imagePath = R.drawable.currency_icon_dailymission,
                badgeCount = 0,
                size = 56,
                label = stringResource(R.string.daily_mission),
                showBadge = hasMission
            ) {
                showToolTip.value = false
                lastVal.value = false
                startForResult.launch(
                    Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", "daily_mission")
                )
            }
        }
        if (Config.enableDailyBonus) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (showMissionAndBonus && showToolTip.value && !isRollingUpOrDown.value) {
                    TextWithAnimation(stringResource(R.string.daily_bonus))
                    firstVal.value = true
                }
                HomeDailyFloaingButton(
                    imagePath = state.value.data.data.bonus?.homeButton?.imageUrl ?: R.drawable.ic_account_daily_bonus,
                    badgeCount = 0,
                    size = 56,
                    label = stringResource(R.string.daily_bonus),
                    showBadge = hasDaily
                ) {
                    showToolTip.value = false
                    lastVal.value = false
                    startForResult.launch(
                        Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", "daily_bonus")
                    )
                }
            }
        }
    }
}

@Composable
internal fun homeDailyFloatingButtonContent(
    size: Int,
    borderColor: Color,
    contentColor: Color,
    imagePath: Any,
    label: String,
    badgeCount: Int
) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberAsyncImagePainter(imagePath),
            contentDescription = label,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )
        if (badgeCount > 0) {
            Text(
                text = badgeCount.toString(),
                modifier = Modifier.align(Alignment.BottomCenter),
                fontWeight = FontWeight.Bold,
                style = TextStyle(color = contentColor, fontSize = dp(10))
            )
        }
    }
}

internal suspend fun textWithAnimationEffect(
    xOffset: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>
) {
    coroutineScope {
        launch { xOffset.animateTo(0f, tween(300)) }
        launch { offsetY.animateTo(1f, tween(300)) }
    }
}

internal fun textWithAnimationOffset(xOffset: Animatable<Float, AnimationVector1D>): IntOffset =
    IntOffset(xOffset.value.toInt(), 0)
