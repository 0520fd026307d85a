/*
 * Overwrites the stored immutableUid with deviceUid combined with a random whole number from 0 to
 * 99.
 */
package io.drasavia.debug

import io.drasavia.core.BasePreferences
import io.drasavia.preferences.AppPreference

object DebugRandomizeImmutableUid : Function0<Unit> {
    override fun invoke() {
        BasePreferences.base.set("immutableUid", AppPreference.deviceUid + (Math.random() * 100).toInt())
    }
}
