/*
 * Watches ExoPlayer events for a rewarded ad video and mirrors them into Compose state. Playing
 * changes go straight to playingState. A player error, or an end with no positive duration, is
 * reported through AdFileSaver. A full end on the first showing rewards the user and logs
 * completion. The shared flags isAdFinished and isPlayerReady in AdFileSaver carry state across
 * listeners.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import io.drasavia.utils.database.entity.AdFileSavedData

class AdVideoPlayerListener(
    private val adUrl: String?,
    private val errorState: MutableState<Boolean>,
    private val adCallback: AdDisplayCallback,
    private val savedAdData: AdFileSavedData?,
    private val adShownState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val durationState: MutableState<Long>
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        playingState.value = isPlaying
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Marks the player ready even on error, so waiting code is not left blocked.
        AdFileSaver.isPlayerReady = true
        adUrl?.let { _ ->
            errorState.value = true
            // Failure is reported only on the first showing, and only if nothing has finished the
            // ad yet; the flag is set before the call so later events skip it.
            if (!AdFileSaver.isReplay(adShownState) && !AdFileSaver.isAdFinished) {
                AdFileSaver.isAdFinished = true
                AdFileSaver.onAdDisplayFailed(adCallback, savedAdData!!, adUrl)
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // An unknown duration is not positive, so it takes the failure branch below.
            if (player.duration.toFloat() > 0) {
                // A whole first play earns the reward, once; a replay earns nothing more.
                if (!AdFileSaver.isReplay(adShownState) && !errorState.value) {
                    adCallback.onUserRewarded()
                    (adCallback as? ComposeVideoPlayerActivity)?.sendAdvertisementLog(savedAdData!!.id, "completed", adUrl.orEmpty())
                }
                durationState.value = player.duration
                // Setting errorState after completion means a repeated STATE_ENDED fails the
                // reward check above and does not pay twice.
                errorState.value = true
            } else {
                // Ended without a valid duration: report the ad as failed once
                adUrl?.let {

                    // The error state is raised even on a replay; only the failure report is
                    // guarded.
                    errorState.value = true
                    if (!AdFileSaver.isReplay(adShownState) && !AdFileSaver.isAdFinished) {
                        AdFileSaver.isAdFinished = true
                        AdFileSaver.onAdDisplayFailed(adCallback, savedAdData!!, adUrl)
                    }
                }
            }
        }
    }
}
