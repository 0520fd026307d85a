package io.drasavia.ui.player.video

interface AdDisplayCallback {
    fun onUserRewarded()
}
