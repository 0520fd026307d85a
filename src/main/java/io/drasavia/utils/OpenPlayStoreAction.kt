/*
 * Exposes Config.openAppInPlayStore for the held context as a no-argument function.
 */
package io.drasavia.utils

import android.content.Context
import io.drasavia.core.Config

internal class OpenPlayStoreAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        Config.openAppInPlayStore(context)
    }
}
