package io.drasavia.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.settings.menu.MoreMainFragment

class MenuActivity : BaseActivity() {
    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_menu)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {

            // Added only on first creation; after recreation the fragment manager restores the
            // fragment already in the container.
            add(R.id.menu_container, MoreMainFragment())

            commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just at creation, so returning to this screen repeats the
        // call.
        lcs(LCS.MENU)
    }
}
