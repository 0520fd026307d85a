/*
 * Replaces the container fragment with a SignInFragment that receives FRAGMENT_TYPE "verify" and
 * IS_SHOW_SIGNUP true. The transaction is pushed onto the back stack as "SIGNUP_POP_BACK", so back
 * returns to the previous fragment.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.os.Bundle
import io.drasavia.R
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment

internal object SwitchToSignInAction : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
        bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
        // parentFragmentManager must be non-null when this runs, because !! throws otherwise.
        parentFragmentManager!!.beginTransaction().apply {
            addToBackStack("SIGNUP_POP_BACK")
            // The four animations are enter and exit, then popEnter and popExit for when the back
            // stack entry is popped.
            setCustomAnimations(
                R.anim.drasavia_slide_left_in,
                R.anim.drasavia_slide_left_out,
                R.anim.drasavia_slide_right_in,
                R.anim.drasavia_slide_right_out
            )
            replace(
                R.id.container_fragment,
                SignInFragment.newInstance(bundle)
            )
        }.commit()
    }
}
