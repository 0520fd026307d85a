package io.drasavia.ui.screens.home

import android.content.Context
import android.content.Intent
import io.drasavia.ui.screens.popup.ComposePopupActivity

object SpecialMissionActivity {
    fun launch(context: Context, url: String, isSpecial: Boolean): Intent =
        Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", "daily_mission")
}
