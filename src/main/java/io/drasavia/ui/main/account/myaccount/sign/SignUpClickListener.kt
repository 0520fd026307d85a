/*
 * Forwards clicks to SignUpFragment: mode 0 goes to handleClick, any other mode goes to
 * handleAlternateClick, and each call passes the same shared BooleanRef.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.view.View
import kotlin.jvm.internal.Ref

class SignUpClickListener(
    val flagRef: Ref.BooleanRef,
    val fragment: SignUpFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                SignUpFragment.handleClick(flagRef, fragment, v)
            }

            else -> {
                SignUpFragment.handleAlternateClick(flagRef, fragment, v)
            }
        }

    }
}
