package io.drasavia.debug

import android.app.Activity
import app.support.AppUtils
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.screens.home.LowQualityModeTutorialPopupView
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels

fun Activity.showPopup(force: Boolean = false) {
    if (force || ContentPreference.visibleTutorialPopup(TutorialPopupModels.lowQualityModeTutorialModel.id)) {
        startActivity(AppUtils.createPopupIntent(this, LowQualityModeTutorialPopupView.TAG))
    }
}
