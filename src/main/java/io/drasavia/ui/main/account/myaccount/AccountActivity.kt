package io.drasavia.ui.main.account.myaccount

import android.os.Bundle
import io.drasavia.R
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.main.account.myaccount.member.GuestMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.ui.main.account.myaccount.sign.SimpleSignUpFragment

class AccountActivity : BaseMyAccountActivity() {

    companion object {
        const val FRAGMENT_INTENT_KEY = "fragment_intent_key"
        const val IS_SHOW_SIGNUP = "IS_SHOW_SIGNUP"
        const val IS_SHOW_WARRING_POPUP = "IS_SHOW_WARRING_POPUP"
        const val IS_SHOW_SIMPLE_SIGNUP = "IS_SHOW_SIMPLE_SIGNUP"
        const val IS_CLOSE_BUTTON = "IS_CLOSE_BUTTON"
        const val IS_LEGACY_USER = "IS_LEGACY_USER"
        const val IS_FROM_ERROR_SCREEN = "IS_FROM_ERROR_SCREEN"

        @JvmStatic
        fun isHaveNotFragment(fragmentTag: String): Boolean {
            val fragment = BaseActivity.getTopActivity()?.supportFragmentManager?.findFragmentByTag(fragmentTag)
            trace("### fragmentManager!!.fragments: " + if (fragment != null) fragment.getSimpleName else null)
            return fragment == null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras ?: Bundle()
        intentValue = bundle.getString(FRAGMENT_INTENT_KEY, "")
        signinAttrValue = bundle.getBoolean(IS_SHOW_SIGNUP, true)
        isSigninWarringPopup = bundle.getBoolean(IS_SHOW_WARRING_POPUP, false)
        isLegacyUser = bundle.getBoolean(IS_LEGACY_USER, false)

        supportFragmentManager.addOnBackStackChangedListener(this)

        val transaction = supportFragmentManager.beginTransaction()
        when (intentValue) {
            FragmentIntentValue.ACCOUNTERROR.name -> {
                transaction.replace(R.id.container, MemberAccountErrorFragment.newInstance(bundle), "account_error")
            }
            FragmentIntentValue.SIGNIN.name -> {
                transaction.replace(R.id.container, SignInFragment.newInstance(bundle))
            }
            FragmentIntentValue.SIGNUP.name -> {
                transaction.replace(R.id.container, SignUpFragment.newInstance(bundle))
            }
            FragmentIntentValue.SIMPLE_SIGNUP.name -> {
                transaction.replace(R.id.container, SimpleSignUpFragment.newInstance(bundle))
            }
            else -> {
                if (UserPreference.isGuest) {
                    val fragment = GuestMyAccountFragment.getInstance(this)
                    customFragment = fragment
                    transaction.replace(R.id.container, fragment)
                } else {
                    val fragment = MemberMyAccountFragment.getInstance(this)
                    customFragment = fragment
                    transaction.replace(R.id.container, fragment)
                }
            }
        }
        transaction.commit()
    }
}
