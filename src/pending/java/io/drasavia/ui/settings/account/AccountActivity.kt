package io.drasavia.ui.settings.account

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.core.ui.settings.account.main.AccountGuestFragment
import app.core.ui.settings.account.main.AccountHomeFragment
import core.app.global.SessionState
import io.drasavia.R
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.settings.account.error.AccountErrorFragment
import io.drasavia.ui.settings.account.sign.SignInFragment
import io.drasavia.ui.settings.account.sign.SignUpFragment

class AccountActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {

    private var backStackCount = 0
    private var fragmentKey = ""
    private var isShowSignup = false
    private var isShowWarningPopup = false

    companion object {
        // True when the top activity has no fragment with the given tag
        @JvmStatic
        fun isFragmentMissing(fragmentTag: String): Boolean {
            // Throws NullPointerException when there is no top activity, so call this only while
            // one exists.
            val fragmentManager = topActivity?.supportFragmentManager!!
            val fragment = fragmentManager.findFragmentByTag(fragmentTag)

            trace("### fragmentManager!!.fragments: " + if (fragment != null) fragment.getSimpleName else null)
            return fragment == null
        }

        @JvmStatic
        fun getFragmentIntentKey(): String {
            return "fragment_intent_key"
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_menu)

        val intent = intent
        val bundle = intent.extras

        if (bundle != null) {
            fragmentKey = bundle.getString(getFragmentIntentKey(), "")
            // Defaults to true only when the intent carries other extras; with no extras at all
            // the field keeps its initial false.
            isShowSignup = bundle.getBoolean("IS_SHOW_SIGNUP", true)
            isShowWarningPopup = bundle.getBoolean("IS_SHOW_WARRING_POPUP", false)
        }

        val fragmentManager = supportFragmentManager.beginTransaction()

        supportFragmentManager.addOnBackStackChangedListener(this)

        when {
            fragmentKey == "ACCOUNTERROR" -> {
                // The tag lets isFragmentMissing("account_error") find this screen.
                fragmentManager.replace(R.id.menu_container, AccountErrorFragment(), "account_error")
            }
            fragmentKey == "SIGNIN" -> {
                val preBundle = Bundle()
                // Forwarded under the same keys the intent used, so the sign-in screen reads
                // identical flags.
                preBundle.putBoolean("IS_SHOW_SIGNUP", isShowSignup)
                preBundle.putBoolean("IS_SHOW_WARRING_POPUP", isShowWarningPopup)

                fragmentManager.add(R.id.menu_container, SignInFragment.newInstance(preBundle))
            }
            fragmentKey == "SIGNUP" -> {
                Bundle().putBoolean("IS_SHOW_SIGNUP", isShowSignup)
                fragmentManager.add(R.id.menu_container, SignUpFragment())
            }
            else -> {
                // Empty or unrecognised keys land here, and the current login state picks the
                // screen.
                if (SessionState.isAuthenticated.isLoggedIn()) fragmentManager.add(R.id.menu_container, AccountHomeFragment())
                else fragmentManager.add(R.id.menu_container, AccountGuestFragment())
            }
        }
        fragmentManager.commit()
    }

    override fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        trace("## BACK STACK : $backStackCount -> $count")
        // Kept only to show the previous count in the next trace.
        backStackCount = count
    }
}
