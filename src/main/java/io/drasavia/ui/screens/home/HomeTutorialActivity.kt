package io.drasavia.ui.screens.home

import android.content.Context
import android.content.Intent
import io.drasavia.ui.screens.popup.ComposePopupActivity

object HomeTutorialActivity {
    fun launch(context: Context): Intent =
        Intent(context, ComposePopupActivity::class.java).putExtra("intentPopupType", "tutorial_home")
}
