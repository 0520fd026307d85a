package io.drasavia.ui.screens.home

object LowQualityModeTutorialPopupView {
    const val TAG = "release_note"
}
