package io.drasavia.ui.screens.home

import android.content.Context
import android.content.Intent
import io.drasavia.ui.screens.popup.ComposePopupActivity

object TutorialActivity {
    fun launch(context: Context, popupType: String, startAdGuide: Boolean): Intent =
        Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", popupType)
}
