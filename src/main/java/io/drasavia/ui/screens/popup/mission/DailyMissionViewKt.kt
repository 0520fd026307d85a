/*
 * Shows the daily mission popup as a dimmed full-screen layer with a fixed-size card and a close
 * button, driven by the current value of the DailyMissionViewModel state. DailyMissionView picks
 * what the card shows from that state: a loading indicator, a one-off toast on error, or, on
 * success, a background image with TimerBox, the mission rows and an icon that runs
 * OpenHelpUrlAction. TimerBox gives a remembered seconds state to the view model's startTimer
 * once, then formats hours and minutes from whatever value that state holds. MissionItemBox counts
 * a mission as cleared when its current value equals its goal; that turns off its click and draws
 * the clear image over it. Both the close button and MissionItemBox need the hosting context to be
 * an Activity.
 */
package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.rememberAsyncImagePainter
import io.drasavia.R

import io.drasavia.library.extensions.showToast
import io.drasavia.model.DailyMissionData
import io.drasavia.model.DailyMissionItem
import io.drasavia.ui.compose.TextButton
import io.drasavia.ui.screens.home.model.DailyMissionViewModel
import io.drasavia.ui.screens.home.model.MainDailyMissionModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.dp

/**
 * Root popup composable; the card is fixed at 300 by 464 dp and the close button sits 16dp below
 * it, both centered over a half-transparent black background.
 */
@Composable
fun DailyMissionView(dailyMissionModel: DailyMissionViewModel = viewModel()) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .size(300.dp, 464.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.Gray)
                .wrapContentSize(Alignment.BottomEnd),
        ) {
            // The branch is chosen from the state's current value; any subtype not listed here
            // leaves the card empty grey.
            when (val state = dailyMissionModel.state.value) {
                is MainDailyMissionModel.DailyMissionUiState.HomeModelEmpty -> {
                    LoadingIndicator(modifier = Modifier.width(300.dp).height(520.dp))
                }

                is MainDailyMissionModel.DailyMissionUiState.Error -> {
                    // Keyed on the Error value, so the toast shows once when that value first
                    // appears, not on every recomposition; only a new, non-equal Error shows it
                    // again.
                    LaunchedEffect(state) {
                        context.showToast(state.message)
                    }
                }

                is MainDailyMissionModel.DailyMissionUiState.Success -> {

                    val screenWidthDp = LocalConfiguration.current.screenWidthDp
                    val bgHeight = 138.dp
                    val bgModifier = Modifier.height(bgHeight).fillMaxWidth()

                    // remember has no key, so data stays the first Success value seen while this
                    // branch stays composed; a later Success with other data is not shown here.
                    val item = remember { mutableStateOf(state) }
                    val data = item.value.response.data

                    /** 배경 이미지 */
                    var painter = painterResource(id = R.drawable.img_thumb_default)
                    // The remote background replaces the default thumbnail only when missionType
                    // is exactly "special"; any other value, or null, keeps the default drawable.
                    data?.missionType?.equals("special")?.let { isSpecial ->
                        if (isSpecial) {
                            // Coil loads backgroundImageUrl asynchronously and draws nothing until
                            // the image arrives.
                            painter = rememberAsyncImagePainter(data.backgroundImageUrl)
                        }
                    }
                    // Drawn first and cropped to fill the whole card, so the mission column
                    // declared after it is laid on top.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )


                    /** 이벤트 뷰들 */
                    Column(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .align(Alignment.BottomCenter)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        /** 1. 타이머 뷰 */
                        TimerBox(dailyMissionModel, data)
                        // After the timer come the rows, then the go icon, each 16dp apart.
                        Spacer(modifier = Modifier.height(16.dp))

                        /** 2. 미션 아이템들 */
                        data.details?.let {
                            // Rows are drawn only when details has exactly three entries; any
                            // other count, including an empty list, shows no mission rows at all.
                            if (it.size == 3) {
                                for (i in 0..2) {
                                    // With the size check above, getOrNull never returns null
                                    // here.
                                    it.getOrNull(i)?.let { item ->
                                        MissionItemBox(item, data.clearImageUrl, data.fontColor)
                                    }
                                    // Added after every row, including the last, so the gap before
                                    // the go icon is 6dp plus the 16dp spacer below.
                                    Spacer(modifier = Modifier.height(6.dp))
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(16.dp))

                        /** 3. 이벤트 페이지 */
                        Icon(
                            painter = painterResource(id = R.drawable.icon_go),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.End)
                                .clickable(onClick = {
                                    OpenHelpUrlAction(context, data).invoke()
                                }),
                            tint = Color.White
                        )

                    }
                }

                else -> {}
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Closing finishes the hosting Activity; if the context is not an Activity, the safe cast
        // makes the click do nothing.
        TextButton(
            text = stringResource(id = R.string.close),
            modifier = Modifier
                .wrapContentWidth()
                .height(36.dp)
                .padding(horizontal = 20.dp),
            contentColor = Color.White,
            backgroundColor = Color.Black,
            onClick = {
                (context as? Activity)?.finish()
            }
        )
    }
}

/**
 * Shows the remaining time as hours and minutes in a white pill, coloured with the mission's
 * fontColor.
 */
@Composable
fun TimerBox(dailyMissionModel: DailyMissionViewModel, data: DailyMissionData) {
    // Captured once from data.remainingSecond when first composed; changes to data later do not
    // reset it.
    val rememberTotalSeconds = remember { mutableStateOf(data.remainingSecond) }
    val totalSeconds = rememberTotalSeconds
    // Keyed on Unit, so startTimer gets this state object only once per entry into composition;
    // the digits update only when the state's value is written.
    LaunchedEffect(Unit) {
        dailyMissionModel.startTimer(totalSeconds)
    }

    // Seconds are dropped, not rounded: 7384 seconds gives 7384 / 3600 = 2 hours and (7384 % 3600)
    // / 60 = 184 / 60 = 3 minutes, shown as "02:03".
    val hours = totalSeconds.value / 3600
    val minutes = (totalSeconds.value % 3600) / 60
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(34.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // parseColor throws IllegalArgumentException when fontColor is not a colour string it
            // accepts, such as "#RRGGBB".
            val color = Color(AndroidColor.parseColor(data.fontColor))
            val text = stringResource(id = R.string.daemonmission_endfor)
            val image = R.drawable.icon_time

            Text(
                text = text,
                modifier = Modifier.padding(start = 17.dp, end = 8.dp)
            )

            androidx.compose.material.Icon(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = color
            )

            // %02d pads to two digits but does not cap them, so 100 or more hours prints three
            // digits; String.format uses the default locale.
            Text(
                text = String.format("%02d:%02d", hours, minutes),
                modifier = Modifier.padding(start = 8.dp, end = 17.dp),
                color = color,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * One mission row: a reward badge, the title with reward and progress text, and an arrow when the
 * row can be opened.
 */
@Composable
fun MissionItemBox(data: DailyMissionItem, clearImageUrl: String, missionColor: String) {
    val context = LocalContext.current
    // A hard cast, so composing this row outside an Activity throws ClassCastException.
    val activity = context as Activity

    val color = Color(AndroidColor.parseColor(missionColor))

    // Cleared only on exact equality; a currentValue above goalValue counts as not cleared.
    val isCleared = (data.goalValue == data.currentValue)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = {
                if (isCleared) return@clickable

                data.urlScheme?.let {
                    // A null urlScheme skips the block and an empty one returns, so only a
                    // non-empty scheme on an uncleared row runs the action; isCleared is always
                    // false by this point.
                    if (it.isEmpty()) return@let
                    MissionItemClickAction(isCleared, data, context, activity).invoke()
                }
            })
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Circular reward badge filled with the mission colour; the icon and amount are
            // stacked from the top.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(color),
                contentAlignment = Alignment.TopCenter,
            ) {
                Box(modifier = Modifier.fillMaxSize().padding(top = 6.dp), contentAlignment = Alignment.TopCenter) {
                    // Only a rewardType of exactly "ticket" gets the ticket icon; every other
                    // value, null included, gets the point icon.
                    androidx.compose.material.Icon(
                        painter = painterResource(
                            id = if (data.rewardType == "ticket")
                                R.drawable.icon_gift_ticket
                            else
                                R.drawable.icon_gift_point
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(26.dp),
                        tint = Color.White
                    )


                    // The 22dp top padding pushes the amount below the 26dp icon inside the same
                    // top-aligned Box.
                    Text(
                        text = data.rewardAmount.toString(),
                        fontSize = dp(12),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(top = 22.dp)
                    )
                }
            }


            Spacer(modifier = Modifier.width(8.dp))


            // weight(1f) gives the text column all the width left between the badge and the
            // optional arrow.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.title,
                    fontSize = dp(13),
                    color = colorResource(R.color.textPrimary),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight with fill = false lets this text shrink and ellipsize only when space
                    // runs short, so the progress count after it stays visible.
                    Text(
                        text = "${data.rewardAmount} ${data.rewardType}",
                        fontSize = dp(10),
                        color = colorResource(R.color.textSecondary),
                        modifier = Modifier
                            .wrapContentWidth()
                            .weight(1f, fill = false)
                            .padding(end = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    Text(
                        text = "(${data.currentValue}/${data.goalValue})",
                        fontSize = dp(10),
                        color = color,
                    )
                }
            }

            // Shown under the same condition as the click handler: a non-empty urlScheme on an
            // uncleared row.
            data.urlScheme?.let {
                if (it.isNotEmpty() && !isCleared) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_small_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.textPointSecondary)
                    )
                }
            }
        }
        // Declared after the Row in the same Box, so it covers the whole row: a white layer at 0.8
        // alpha dims the content and the clear image is centred on top.
        if (isCleared) {
            Box(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .alpha(0.8f)
                        .background(color = Color.White)
                )
                Image(
                    painter = rememberAsyncImagePainter(clearImageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(200.dp, 30.dp)
                )
            }
        }
    }
}
