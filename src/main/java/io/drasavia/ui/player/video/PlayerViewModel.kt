/*
 * Holds one Compose visibility flag, starting true, that visibleState and isVisible expose as the
 * same state object.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class PlayerViewModel : ViewModel() {
    val visibleState = mutableStateOf(true)
    val isVisible: MutableState<Boolean> = visibleState
}
