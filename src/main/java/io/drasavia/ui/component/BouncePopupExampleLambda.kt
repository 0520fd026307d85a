/*
 * Wraps BouncePopupExample as a composable function object, capturing the notification and its
 * finish callback for each invoke.
 */
package io.drasavia.ui.component

import androidx.compose.runtime.Composable
import io.drasavia.model.base.InAppNotification

class BouncePopupExampleLambda(
    private val inAppNotification: InAppNotification,
    private val callbackListener: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BouncePopupExample(inAppNotification, callbackListener)
    }
}
