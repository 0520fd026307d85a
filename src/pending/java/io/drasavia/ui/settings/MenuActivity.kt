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

        supportFragmentManager.beginTransaction().run {

            // Added on every onCreate, so the same fragment is placed in the container each time
            // the activity is created.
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
