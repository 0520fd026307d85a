package io.drasavia.ui.screens.popup.swipe.firstticket

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.compose.theme.DrasaviaTheme

class SwipePopupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DrasaviaTheme {
                FirstTicketScreen()
            }
        }
    }
}
