package io.drasavia.ui.menu

import io.drasavia.ui.base.BaseActivity

class MenuActivity : BaseActivity() {
    companion object {
        @JvmField
        var menuState: Int = 0
    }
}
