/*
 * Plays one fixed remote MP4 in an ExoPlayer view that starts muted, has no built-in controller
 * and scales by zooming. onCreate builds the player, wires the volume toggle and the close and
 * replay buttons to it, then prepares a progressive source and starts playback. The lifecycle
 * callbacks share the nullable player field: onResume resumes playback, onStop pauses it, and
 * onDestroy releases it and clears the field, so later null-safe calls do nothing.
 */
package io.drasavia.ui.player

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.drasavia.databinding.ActivityPlayerBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.ui.base.BaseActivity

class PlayerActivity : BaseActivity() {
    private var player: ExoPlayer? = null
    private val videoUrl = "https://www.learningcontainer.com/wp-content/uploads/2020/05/sample-mp4-file.mp4"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            intent.getStringExtra("intentUrl")
        } catch (e: Exception) {}
        (DefaultTrackSelector(baseContext))
        player = ExoPlayer.Builder(this).build()

        // Playback starts silent; the toggle below is set unchecked to match, so its first check
        // raises volume straight to full.
        player?.volume = 0f

        binding.playerVolumeButton.isChecked = false
        binding.playerVolumeButton.setOnCheckedChangeListener { _, isChecked ->
            player?.volume = if (isChecked) 1f else 0f
        }
        // Close does not finish the activity; it seeks to the player's duration, in milliseconds,
        // which moves playback to the end of the media.
        binding.playerCloseButton.safeClick {
            /** 下一次播放視頻的位置. */
            val playNextAreaDuration = player?.duration
            playNextAreaDuration?.let {
                /** 此部分長度為ms單位 */
                player?.seekTo(playNextAreaDuration)
            }
        }
        binding.playerReplayButton.safeClick {
            /** 下一次播放視頻的位置. */
            player?.seekTo(0L)
        }

        // The view shows the activity's own player; with the controller hidden, the buttons above
        // are the only controls, and zoom mode fills the view by cropping while keeping the aspect
        // ratio.
        binding.playerExoplayer?.apply {
            player = this@PlayerActivity.player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        // The data source factory sends this user agent; a progressive source reads the file as
        // one plain stream, suited to a single MP4.
        val userAgent = Util.getUserAgent(this, packageName)
        val uri = Uri.parse(videoUrl)
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        player?.addListener(PlayerEventListener())
        player?.prepare(videoSource)

        player?.playWhenReady = true

    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
        // When the activity is finishing, the player is released here, before onDestroy runs.
        if (isFinishing) player?.release()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
