/*
 * Player event listener for the video pager that overrides no callbacks, so every event uses the
 * interface defaults.
 */
package io.drasavia.ui.demo.videopager;

import com.google.android.exoplayer2.Player;

public final class VideoPagerPlayerListener implements Player.Listener {
}
