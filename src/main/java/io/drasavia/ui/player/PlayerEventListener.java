/*
 * Implements Player.Listener without overriding any callback, so each callback keeps the
 * interface's default empty behavior.
 */
package io.drasavia.ui.player;

import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
}
