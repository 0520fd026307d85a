/*
 * Hosts the account screens. onCreate reads a fragment key and two flags from the launch extras.
 * In one transaction it places the matching fragment: the error, sign-in, sign-up or simple
 * sign-up screen, or, for any other key, the member or guest account screen chosen by login state.
 * The activity registers itself as a back-stack listener, so onBackStackChanged can keep
 * backStackCount current. The companion exposes the extras key and a tag lookup on the top
 * activity.
 */
package io.drasavia.ui.main.account.myaccount

import android.annotation.SuppressLint
import android.os.Bundle
import core.app.global.SessionState
import io.drasavia.R
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.trace
import io.drasavia.ui.main.account.myaccount.member.GuestMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment

class AccountActivity : BaseMyAccountActivity() {

    /**
     * Last seen back-stack entry count; it starts at 0 and changes only in onBackStackChanged,
     * which logs the old and new counts.
     */
    private var backStackCount = 0
    private var fragmentKey = ""
    private var isShowSignup = false
    private var isShowWarningPopup = false

    companion object {
        const val FRAGMENT_INTENT_KEY = "fragment_intent_key"
        const val IS_SHOW_SIGNUP = "IS_SHOW_SIGNUP"
        const val IS_SHOW_WARRING_POPUP = "IS_SHOW_WARRING_POPUP"
        const val IS_SHOW_SIMPLE_SIGNUP = "IS_SHOW_SIMPLE_SIGNUP"
        const val IS_CLOSE_BUTTON = "IS_CLOSE_BUTTON"
        const val IS_LEGACY_USER = "IS_LEGACY_USER"
        const val IS_FROM_ERROR_SCREEN = "IS_FROM_ERROR_SCREEN"

        // True when the top activity has no fragment with the given tag
        @JvmStatic
        fun isHaveNotFragment(fragmentTag: String): Boolean {
            // The !! assertion throws NullPointerException when there is no top activity.
            val fragmentManager = topActivity?.supportFragmentManager!!
            val fragment = fragmentManager.findFragmentByTag(fragmentTag)

            trace("### fragmentManager!!.fragments: " + if (fragment != null) fragment.getSimpleName else null)
            return fragment == null
        }

        @JvmStatic
        fun getFragmentIntentKey(): String {
            return FRAGMENT_INTENT_KEY
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val bundle = intent.extras

        if (bundle != null) {
            fragmentKey = bundle.getString(getFragmentIntentKey(), "")
            // When extras exist but lack this flag, sign-up defaults to shown (true); without any
            // extras the field stays false.
            isShowSignup = bundle.getBoolean("IS_SHOW_SIGNUP", true)
            isShowWarningPopup = bundle.getBoolean("IS_SHOW_WARRING_POPUP", false)
        }

        val fragmentManager = supportFragmentManager.beginTransaction()

        // The activity itself is the listener, so changes arrive at onBackStackChanged below.
        supportFragmentManager.addOnBackStackChangedListener(this)

        // Keys are checked in order; an empty or unknown key, as when no extras were passed, falls
        // to the account screen.
        when {
            fragmentKey == "ACCOUNTERROR" -> {
                // The tag lets isHaveNotFragment("account_error") find this screen.
                fragmentManager.replace(R.id.container, MemberAccountErrorFragment.newInstance(bundle), "account_error")
            }
            fragmentKey == "SIGNIN" -> {
                val preBundle = Bundle()
                preBundle.putBoolean("IS_SHOW_SIGNUP", isShowSignup)
                preBundle.putBoolean("IS_SHOW_WARRING_POPUP", isShowWarningPopup)

                // Unlike the error screen, this is added without a tag, so isHaveNotFragment
                // cannot find it by tag.
                fragmentManager.add(R.id.container, SignInFragment.newInstance(preBundle))
            }
            fragmentKey == "SIGNUP" -> {
                Bundle().putBoolean("IS_SHOW_SIGNUP", isShowSignup)
                fragmentManager.add(R.id.container, SignUpFragment())
            }
            fragmentKey == FragmentIntentValue.SIMPLE_SIGNUP.name -> {
                // This fragment goes into main_layout rather than container and receives the
                // launch extras unchanged.
                fragmentManager.add(R.id.main_layout, SimpleSignUpFragment.newInstance(bundle))
            }
            else -> {
                // Logged-in members go into contentFrame and guests into container; either
                // instance is also kept in customFragment.
                if (SessionState.isAuthenticated.isLoggedIn()) fragmentManager.add(R.id.contentFrame, MemberMyAccountFragment.getInstance(this).also { customFragment = it })
                else fragmentManager.add(R.id.container, GuestMyAccountFragment.getInstance(this).also { customFragment = it })
            }
        }
        fragmentManager.commit()
    }

    /**
     * For example, a pop from 2 entries logs 2 -> 1 and leaves backStackCount at 1.
     */
    override fun onBackStackChanged() {
        val count = supportFragmentManager.backStackEntryCount
        trace("## BACK STACK : $backStackCount -> $count")
        backStackCount = count
    }
}
