/*
 * Holds composable lambdas that each show PolicyView with the sign-up policy text resolved from a
 * string resource; as object fields, each lambda is created once and reused.
 */
package io.drasavia.ui.main.account.myaccount.sign

import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.main.account.myaccount.compose.PolicyView

internal object ComposableSingletonsSignUpFragment {
    // Policy notice shown on the sign-up screen (string resource id)
    internal val lambda_1: @Composable () -> Unit = { PolicyView(R.string.policy_sign_up.toStringFromRes) }

    /**
     * Renders the same sign-up policy text as lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = { PolicyView(R.string.policy_sign_up.toStringFromRes) }
}
