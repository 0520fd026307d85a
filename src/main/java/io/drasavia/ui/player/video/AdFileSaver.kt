/*
 * Plays a downloaded video ad full screen from a local file, then swaps to an end card with action
 * buttons once playback ends or the viewer taps through. VideoPlayerView builds the file path,
 * creates an ExoPlayer, and lets AdVideoPlayerListener push player events into remembered Compose
 * states. A once-a-second loop turns the playback position into a skip countdown, and that same
 * set of states decides which chips, buttons and end card are drawn. Every close, finish and
 * failure path casts the AdDisplayCallback to ComposeVideoPlayerActivity, so callers must pass
 * that activity. The smaller composables here draw the progress bar, mute icon, round icon buttons
 * and delayed text chips.
 */
package io.drasavia.ui.player.video

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.library.extensions.isNull
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.ui.compose.GradientButton
import io.drasavia.ui.compose.ObserveLifecycleEvent
import io.drasavia.utils.context
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.database.entity.AdFileSavedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Singleton holding ad flags shared across calls, plus the composables that make up the ad player
 * screen.
 */
object AdFileSaver {

    /**
     * Read by the debug trace in VideoPlayerView and passed on by onAdDisplayFailed; nothing in
     * this object assigns it.
     */
    var isAdShowing: Boolean = false
    var isAdFinished: Boolean = false
    var isPlayerReady: Boolean = false

    /**
     * Shows the ad in data, or finishes the activity at once when data, fileName or the resolved
     * file is missing. progress is the start offset in milliseconds, used for the first seek and
     * as the initial saved position.
     */
    @Composable
    fun VideoPlayerView(
        data: AdFileSavedData?,
        fileName: String?,
        drasaviaAdListener: AdDisplayCallback,
        progress: Int,
        defaultVolume: Boolean = true,
        viewModel: PlayerViewModel = viewModel<PlayerViewModel>()
    ) {
        val mContext = LocalContext.current
        // Holds the position saved on ON_PAUSE for the seek on ON_RESUME. It starts at the start
        // offset.
        val savedPosition = remember { mutableStateOf(progress.toLong()) }
        // A null fileName gives no file here, so the finish branch below handles it.
        val mDownloadFile = fileName?.let {
            // Builds the ad's local file from the context, the given fileName, the ad id and the
            // ad's own file name; its absolutePath becomes the media URI below.
            createAdvertisementFilePath(
                mContext,
                it,
                data?.id,
                data?.fileName
            )
        }
        // Logs the ad id and current isAdShowing flag each time this composable runs.
        trace("#### VideoPlayerView ; " + data?.id + " - " + isAdShowing, data?.id)
        // All three must be present to play; otherwise the else branch at the bottom closes the
        // activity.
        if (!isNull(data) && !isNull(mDownloadFile) && fileName != null) {
            // Enabled with an empty handler, so back presses are consumed and do nothing while the
            // ad is on screen.
            BackHandler(true) { }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = android.R.color.transparent))
            ) {
                val coroutineScope = rememberCoroutineScope()
                // Backs the mute toggle: true means sound on (volume 1), false means muted.
                val visibleState = viewModel.visibleState
                val isReplay = remember { mutableStateOf(false) }
                // Created once per composition and released by the DisposableEffect when this
                // subtree leaves composition.
                val exoPlayer = remember { ExoPlayer.Builder(mContext).build() }
                DisposableEffect(exoPlayer) {
                    onDispose { exoPlayer.release() }
                }
                // The factory and media source are rebuilt on each recomposition, but only the
                // instance in place when the AndroidView factory runs is handed to the player.
                val dataSourceFactory = DefaultDataSourceFactory(
                    mContext,
                    Util.getUserAgent(
                        mContext,
                        "VideoPlayer"
                    )
                )
                val mediaItem = MediaItem.fromUri(Uri.parse(mDownloadFile?.absolutePath))
                val mediaSource =
                    ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                // Set by the player listener once playback is ready; starting the countdown loop
                // below depends on it.
                val isReady = remember { mutableStateOf(false) }
                val isEnded = remember { mutableStateOf(false) }
                val showClose = remember { mutableStateOf(false) }
                val hideVideo = remember { mutableStateOf(false) }
                // Set when the viewer taps the receive chip.
                val isClicked = remember { mutableStateOf(false) }
                // -1 marks "no countdown computed yet"; the skip chip stays hidden until the first
                // tick writes a real value, and replay resets it to -1.
                val skipCountdown = remember { mutableStateOf(-1L) }
                val showReceive = remember { mutableStateOf(false) }
                // Drives the progress bar; it changes only when the countdown loop, the listener
                // or the receive chip writes it, so the bar moves in roughly one-second steps.
                val currentPosition = remember { mutableStateOf(0L) }
                // Cleared once the countdown reaches zero or the end controls appear, so the skip
                // chip does not come back.
                val showSkipCountdown = remember { mutableStateOf(true) }
                trace("#### VideoPlayerView isReplay ; " + isReplay.value)
                // Player events update the ready, ended, replay and position states; the listener is added once, not on every recomposition
                remember { exoPlayer.addListener(
                    AdVideoPlayerListener(
                        fileName,
                        isEnded,
                        drasaviaAdListener,
                        data,
                        isReplay,
                        isReady,
                        exoPlayer,
                        currentPosition
                    )
                ) }
                // The effect launches the first time isReady is true and is cancelled if this
                // branch leaves composition.
                if (isReady.value) {
                    LaunchedEffect(Unit) {
                        // Updates the playback position and the skip countdown once a second
                        while (!isReplay.value) {
                            currentPosition.value = exoPlayer.currentPosition
                            // Integer seconds left before skipping, e.g. skipable 5 and position
                            // 3200 ms gives 5 - 3 = 2; an ad with no skipable value counts from 0,
                            // so it goes straight to the receive chip.
                            val remaining = (data?.skipable ?: 0) - currentPosition.value / 1000
                            skipCountdown.value = remaining
                            // At zero or below the skip countdown gives way to the receive chip;
                            // the loop keeps running until isReplay is set.
                            if (remaining <= 0) {
                                showSkipCountdown.value = false
                                showReceive.value = true
                            }
                            delay(1000L)
                        }
                    }
                }
                // Nothing in this composable sets it to false.
                val showPlayerView = remember { mutableStateOf(true) }
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                ) {
                    if (showPlayerView.value || !hideVideo.value) {
                        // The factory runs only when the view is first created, so the media
                        // source, start seek and auto-play are applied once. Seeking before
                        // prepare makes playback begin at the progress offset instead of at zero.
                        AndroidView(
                            factory = {
                                PlayerView(mContext).apply {
                                    player = exoPlayer
                                    exoPlayer.setMediaSource(mediaSource)
                                    exoPlayer.seekTo(progress.toLong())
                                    exoPlayer.prepare()
                                    exoPlayer.playWhenReady = true
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(bottom = 8.dp)
                        )
                        DisposableEffect(Unit) {
                            onDispose { }
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize()
                ) {
                    // Enabled gradient for the action buttons; disabledColors uses one grey for
                    // both stops, giving a flat look.
                    val gradientColors = listOf(
                        Color(R.color.gradient_button_start.toColorFromRes),
                        Color(R.color.gradient_button_end.toColorFromRes)
                    )
                    val disabledColors = listOf(
                        Color(R.color.gradient_button_disabled.toColorFromRes),
                        Color(R.color.gradient_button_disabled.toColorFromRes)
                    )
                    // Toggles the download button between its download and downloaded labels,
                    // colours and icon.
                    val isFirstClick = remember { mutableStateOf(true) }
                    // isEnded is set by the player listener at the natural end or by tapping the
                    // receive chip; both routes pause the player and show the end card.
                    if (isEnded.value) {
                        LaunchedEffect(Unit) {
                            exoPlayer.pause()
                            hideVideo.value = true
                        }
                        // End card
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Same ad folder as the video, but keyed by the end card's file name.
                            val endCardFile = createAdvertisementFilePath(
                                mContext,
                                fileName,
                                data?.id,
                                data?.endCardName
                            )
                            // The end card is drawn only when the ad has a non-empty end card URL.
                            if (data?.endCardUrl?.isNotEmpty()!!) {
                                Column(modifier = Modifier.fillMaxSize()) {
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Start from the ad's own dimensions; a successful runCatching
                                    // overwrites both with on-screen pixel sizes.
                                    var endCardHeight: Int? = data?.endCardheight
                                    var endCardWidth: Number? = data?.endCardwidth
                                    // Only tablets compare height to width; on phones isPortrait
                                    // is always false.
                                    val isPortrait = if (!Config.isPhone) {
                                        data?.endCardheight!! > data.endCardwidth
                                    } else false
                                    runCatching {
                                        // A zero width would divide by zero below; throwing sends
                                        // control to onFailure, which only prints the stack trace,
                                        // so no end card is drawn.
                                        if (data?.endCardwidth!! == 0) throw Exception("no EndCard")
                                        // Scale the end card to the shorter side of the screen
                                        val screenWidth =
                                            if (DrasaviaApplication.instance.context!!.resources.displayMetrics.heightPixels >
                                                DrasaviaApplication.instance.context!!.resources.displayMetrics.widthPixels
                                            ) DrasaviaApplication.instance.context!!.resources.displayMetrics.widthPixels
                                            else DrasaviaApplication.instance.context!!.resources.displayMetrics.heightPixels
                                        endCardWidth = screenWidth
                                        // Keeps the card's aspect ratio at the new width, with
                                        // integer division: a 1080 px short side and a 600x900
                                        // card give 1080 * 900 / 600 = 1620 px height.
                                        endCardHeight = screenWidth * data?.endCardheight!! / data.endCardwidth
                                    }.fold(
                                        onSuccess = {
                                            if (endCardFile != null) {
                                                // Phones size the image by the computed ratio (e.g.
                                                // 1080 / 1620 ≈ 0.67); other devices let it fill the
                                                // column and fit inside it.
                                                if (Config.isPhone) {
                                                    val imageLoaderBuilder = ImageLoader.Builder(mContext)
                                                    Image(
                                                        painter = rememberAsyncImagePainter(
                                                            endCardFile,
                                                            imageLoaderBuilder.build()
                                                        ),
                                                        contentDescription = null,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .aspectRatio(
                                                                if (isPortrait) 1f
                                                                else endCardWidth!!.toFloat() / endCardHeight?.toFloat()!!
                                                            ),
                                                        contentScale = if (Config.isPhone) ContentScale.Fit
                                                        else ContentScale.FillHeight
                                                    )
                                                } else {
                                                    val imageLoaderBuilder = ImageLoader.Builder(mContext)
                                                    Image(
                                                        painter = rememberAsyncImagePainter(
                                                            endCardFile,
                                                            imageLoaderBuilder.build()
                                                        ),
                                                        contentDescription = null,
                                                        modifier = Modifier.fillMaxSize(),
                                                        contentScale = ContentScale.Fit
                                                    )
                                                }
                                            }
                                        },
                                        onFailure = { it.printStackTrace() }
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }

                    Row(
                        modifier = Modifier
                            .padding(12.dp)
                            .fillMaxWidth()
                    ) {
                        // When the ad is not muteable, the volume is forced to 0 on every
                        // recomposition and no toggle is shown.
                        if (data != null && !data.muteable) {
                            exoPlayer.volume = 0f
                        } else {
                            // Mute toggle: clicking flips visibleState, and the recomposition that
                            // follows redraws the icon and sets the volume to match.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(colorResource(id = R.color.player_background)),
                                contentAlignment = Alignment.Center
                            ) {
                                IconButton(
                                    onClick = {
                                        viewModel.visibleState.value = !visibleState.value
                                    },
                                    modifier = Modifier.size(24.dp)
                                ) {
                                    // Draws the full or reduced icon from the same state that sets
                                    // the volume on the next line.
                                    changeIcon(viewModel)
                                    exoPlayer.volume = if (viewModel.visibleState.value) 1f else 0f
                                }
                            }
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                        if (isEnded.value) {
                            // Replay clears every end state, rewinds to 0 and plays. Setting
                            // isReplay also stops the countdown loop and keeps the receive chip
                            // visible during the replay.
                            IconPlayerButton(painterResource(id = R.drawable.replay)) {
                                isEnded.value = false
                                showReceive.value = false
                                hideVideo.value = false
                                showPlayerView.value = true
                                skipCountdown.value = -1L
                                isReplay.value = true
                                exoPlayer.seekTo(0)
                                exoPlayer.play()
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // Shows the skip chip only for skippable ads, after the first countdown
                        // tick and until the countdown finishes; the chip has no click action.
                        if (data?.skipable!! > 0 && skipCountdown.value > -1L && showSkipCountdown.value) {
                            TextChips(stringResource(R.string.txt_skip, skipCountdown.value), onClick = { })
                        }
                        // && binds tighter than ||, so the chip shows when showReceive is set,
                        // during a replay, or for a non-skippable ad that has not ended.
                        if (showReceive.value || isReplay.value || data.skipable == 0 && !isEnded.value) {
                            Spacer(modifier = Modifier.width(8.dp))
                            // 1000L reaches TextChips as delayMillis and is passed to
                            // delayAppearance. Tapping saves the position, pauses, and sets
                            // isEnded, which opens the end card and close button.
                            TextChips(stringResource(R.string.ad_tap_here), 1000L) {
                                isClicked.value = true
                                showReceive.value = false
                                currentPosition.value = exoPlayer.currentPosition
                                exoPlayer.pause()
                                isEnded.value = true
                            }
                        }
                        // The close button appears once the ad has ended or showClose is set.
                        if (isEnded.value || showClose.value) {
                            // Remembered so the same lambda is reused. It hides the skip countdown
                            // and, unless this is a replay, shows the receive chip.
                            val hideChips = remember<suspend CoroutineScope.() -> Unit> {
                                {
                                    showSkipCountdown.value = false
                                    showReceive.value = !isReplay.value
                                }
                            }
                            // Runs the lambda on the composing thread before the close button is
                            // drawn, so those state writes happen during this composition.
                            runBlocking(block = hideChips)
                            // Closing needs drasaviaAdListener to be a ComposeVideoPlayerActivity;
                            // any other AdDisplayCallback throws ClassCastException.
                            IconPlayerButton(painterResource(id = R.drawable.ic_player_close)) {
                                (drasaviaAdListener as ComposeVideoPlayerActivity).finishWithCompletion()
                            }
                        }
                    }
                    if (isEnded.value) {
                        // Content ads (non-zero contentId with a non-blank contentType) get the
                        // download button; the rest may get a link button.
                        if ((data == null || data.contentId != 0) && !data?.contentType.isNullOrBlank()) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                Spacer(modifier = Modifier.weight(1f))
                                val buttonText = stringResource(
                                    if (isFirstClick.value) R.string.player_download else R.string.player_downloaded
                                )
                                val brush = Brush.horizontalGradient(
                                    if (isFirstClick.value) gradientColors else disabledColors
                                )
                                val icon = if (isFirstClick.value) painterResource(id = R.drawable.ic_player_download) else null
                                GradientButton(
                                    text = buttonText,
                                    color = Color(
                                        if (isFirstClick.value) R.color.white_fixed.toColorFromRes
                                        else R.color.gray_border.toColorFromRes
                                    ),
                                    brush = brush,
                                    onClick = { isFirstClick.value = !isFirstClick.value }
                                )
                                Spacer(modifier = Modifier.height(30.dp))
                            }
                        } else {
                            // Only url schemes with these path segments get a labelled button; its
                            // click only writes the scheme to the trace log.
                            if (data?.urlScheme?.contains("/outbrowser/")!! ||
                                data.urlScheme.contains("/offerwall") ||
                                data.urlScheme.contains("/document/")
                            ) {
                                Column(modifier = Modifier.fillMaxSize()) {
                                    Spacer(modifier = Modifier.weight(1f))
                                    GradientButton(
                                        text = data.label,
                                        color = Color(
                                            if (isFirstClick.value) R.color.white_fixed.toColorFromRes
                                            else R.color.gray_border.toColorFromRes
                                        ),
                                        brush = Brush.horizontalGradient(gradientColors),
                                        onClick = { trace("#### urlScheme ; " + data.urlScheme) }
                                    )
                                    Spacer(modifier = Modifier.height(30.dp))
                                }
                            }
                        }
                    }
                }
                // ExoPlayer reports an unset, negative duration until the media is known, so the
                // bar waits for a positive duration, which also keeps ProgressDuration from
                // dividing by zero.
                if (exoPlayer.duration > 0L) {
                    // The lambda is still inside the outer Box's scope, so ProgressDuration can
                    // align itself to that Box's bottom edge.
                    ScopedView {
                        ProgressDuration(
                            currentPosition.value.toFloat(),
                            exoPlayer.duration.toFloat()
                        )
                    }
                }
                // Pausing the screen saves the position and pauses the player. Resuming seeks back
                // and plays only if the ad has not ended, so a shown end card stays paused.
                ObserveLifecycleEvent({ event ->
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            savedPosition.value = exoPlayer.currentPosition
                            exoPlayer.pause()
                        }

                        Lifecycle.Event.ON_RESUME -> {
                            if (!isEnded.value) {
                                exoPlayer.seekTo(savedPosition.value)
                                exoPlayer.play()
                            }
                        }

                        else -> {
                        }
                    }
                })
            }
        } else {
            // Without a playable file there is nothing to show, so the activity finishes right
            // away; this also needs the callback to be a ComposeVideoPlayerActivity.
            val activity = drasaviaAdListener as ComposeVideoPlayerActivity
            activity.finishWithCompletion()
        }
    }

    /**
     * Returns the current value of the given state.
     */
    fun isReplay(adShownState: MutableState<Boolean>): Boolean = adShownState.value

    /**
     * Reports a failed ad to the activity with the ad id, the shared isAdShowing flag and the ad
     * site.
     */
    fun onAdDisplayFailed(drasaviaAdListener: AdDisplayCallback, adEntry: AdFileSavedData, adSite: String) {
        // The trace runs on an IO coroutine in a new scope that is not awaited, so it may run
        // after the activity has been notified.
        CoroutineScope(Dispatchers.IO).launch {
            trace("#### onAdDisplayFailed ; " + adEntry.id, adEntry.id)
        }
        val id = adEntry.id
        // Throws ClassCastException if the callback is not a ComposeVideoPlayerActivity.
        val activity = drasaviaAdListener as ComposeVideoPlayerActivity
        activity.onAdDisplayFailed(id, isAdShowing, adSite)
    }

    /**
     * Invokes content directly with no layout of its own, so the caller's receiver scope (here
     * BoxScope) stays in effect inside it.
     */
    @Composable
    fun ScopedView(content: @Composable () -> Unit) {
        content()
    }

    @Composable
    fun BoxScope.ProgressDuration(progress: Float = 0f, duration: Float = 0f) {
        // Fraction played, e.g. 15000 ms of 30000 ms gives 0.5; duration must be positive, as at
        // the only call above.
        LinearProgressIndicator(
            progress = progress / duration,
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .align(Alignment.BottomCenter)
                .semantics(mergeDescendants = true) { },
            color = colorResource(id = R.color.divider_light),
            backgroundColor = colorResource(id = R.color.white_fixed),
        )
    }

    @Composable
    fun changeIcon(viewModel: PlayerViewModel) {
        Image(
            painter = painterResource(
                id =
                if (viewModel.visibleState.value) R.drawable.skip_icon_full else
                    R.drawable.skip_icon_10
            ),
            contentDescription = null
        )
    }

    @Composable
    fun IconPlayerButton(
        iconPainter: Painter,
        onActionClick: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.player_background)),
            contentAlignment = Alignment.Center
        ) {
            IconButton(
                onClick = { onActionClick() },
                modifier = Modifier.size(24.dp)
            ) {
                Image(
                    painter = iconPainter,
                    contentDescription = stringResource(R.string.ad_close),
                )
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun TextChips(
        chipText: String,
        delayMillis: Long = 0L,
        onClick: (() -> Unit)?
    ) {
        val visible = remember { mutableStateOf(100) }
        LaunchedEffect(Unit) { visible.value = 100 }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .delayAppearance(delayMillis),
        ) {
            Chip(
                onClick = { onClick?.invoke() },
                modifier = Modifier
                    .wrapContentWidth()
                    .height(44.dp),
                border = ChipDefaults.outlinedBorder,
                colors = ChipDefaults.outlinedChipColors(
                    backgroundColor = colorResource(id = R.color.player_background),
                    contentColor = colorResource(id = R.color.white_fixed)
                )
            ) { Text(chipText) }
        }
    }
}
