package io.drasavia.ui.main.account.myaccount.sign

import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.main.account.myaccount.compose.PolicyView

/**
 * Held in an object, so each lambda is built once and the same instance is reused.
 */
internal object ComposableSingletonsPkcSignInFragment {
    // Policy notice shown on the sign-in screen (string resource id)
    internal val lambda_1: @Composable () -> Unit = { PolicyView(R.string.policy_sign_in.toStringFromRes) }
}
