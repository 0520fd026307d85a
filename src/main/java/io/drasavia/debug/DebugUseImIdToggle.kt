/*
 * Switches the shown uid between the one saved in immutable.txt and the immutableUid preference,
 * then records the choice in debugUseImId.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.runtime.MutableState
import io.drasavia.core.BasePreferences
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.readTextFileContent

class DebugUseImIdToggle(
    private val newDeviceUid: MutableState<String>,
    private val context: Context
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
            val uid = readTextFileContent(context, "immutable.txt")
            // An empty read leaves the shown uid unchanged, and the else branch works the same
            // way.
            if (uid.isNotEmpty()) {
                newDeviceUid.value = uid
            }
        } else {
            val uid = BasePreferences.base.get("immutableUid", "")
            if (uid.isNotEmpty()) {
                newDeviceUid.value = uid
            }
        }
        AppPreference.debugUseImId = value
    }
}
