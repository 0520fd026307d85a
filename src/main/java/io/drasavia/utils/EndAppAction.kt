/*
 * Exposes ExitProcess.endApp for the held context as a no-argument function.
 */
package io.drasavia.utils

import android.content.Context

internal class EndAppAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        ExitProcess.endApp(context)
    }
}
