package io.drasavia.ui.menu

import android.os.Bundle
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.ui.base.BaseActivity

class MenuActivity : BaseActivity() {

    companion object {
        @JvmField
        var menuState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.menu_container, MenuHomeFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.MENU_HOLDER)
    }
}
