/*
 * Shows one of two legacy sign-in fragments in R.id.container_fragment, chosen from the launch
 * extras. onCreate reads the error flag and the migration type, builds the chosen fragment's
 * arguments, adds the fragment in a single transaction and sets a slide-up enter transition.
 * Pressing back gives a slide-down exit.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import io.drasavia.R
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment

class LegacyMemberSingInActivity : BaseActivity() {
    /**
     * Both fields keep these defaults when the intent has no extras or lacks the matching keys.
     */
    var migrationType = ""
    var isLegacySigninError = false

    /**
     * Two no-argument callbacks; nothing in this class implements or calls them.
     */
    interface OnLegacyUserReactionListener {
        fun onEmailSignUp()
        fun onSkipSignUp()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legacy_signin_container)

        intent.extras?.let {
            isLegacySigninError = it.getBoolean("account_error", false)
            migrationType = it.getString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, "")
        }

        val fragmentMgr: FragmentManager = this.supportFragmentManager
        val fragmentTx = fragmentMgr.beginTransaction()


        // When "account_error" is true, the error fragment receives the migration type. Otherwise
        // the sign-in fragment receives FRAGMENT_TYPE "legacy" and no migration type.
        if (isLegacySigninError) {
            val errorBundle = Bundle()
            errorBundle.putString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, migrationType)
            fragmentTx.add(
                R.id.container_fragment,
                LegacyMemberSingInErrorFragment.newInstance(errorBundle)
            )
            fragmentTx.setCustomAnimations(
                R.anim.activity_slide_up,
                R.anim.activity_slide_down
            )
            overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_none)
        } else {
            val fragmentBundle = Bundle()
            fragmentBundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "legacy")
            fragmentTx.add(
                R.id.container_fragment, LegacyMemberSingInFragment.newInstance(
                    fragmentBundle
                )
            )
            fragmentTx.setCustomAnimations(
                R.anim.activity_slide_up,
                R.anim.activity_slide_down
            )
            overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_none)
        }

        fragmentTx.commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is set after super, which finishes the activity, because an exit
        // transition must be set after finish() to take effect.
        overridePendingTransition(R.anim.activity_none, R.anim.activity_slide_down)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
