package io.drasavia.debug

import android.content.Context
import io.drasavia.core.BasePreferences
import io.drasavia.utils.userResetRestartApplication

class DebugResetPreferences(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // Removes every preference except the server domain, push token and immutable uid
        BasePreferences.pref
            ?.all
            ?.filterKeys { !listOf("server_domain", "deviceToken", "immutableUid").contains(it) }
            ?.keys
            ?.forEach { BasePreferences.base.removeCommit(it) }
        // The restart runs after the removals, and still runs when pref is null and nothing was
        // removed.
        userResetRestartApplication(context)
    }
}
