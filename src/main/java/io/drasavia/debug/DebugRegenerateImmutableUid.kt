/*
 * Builds a new uid from the stored immutableUid plus a random number, saves it to immutable.txt,
 * and puts what the file then holds into the shared Compose state.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.runtime.MutableState
import io.drasavia.core.BasePreferences
import io.drasavia.utils.overwriteDocumentFile
import io.drasavia.utils.readTextFileContent

class DebugRegenerateImmutableUid(
    private val newDeviceUid: MutableState<String>,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val currentUid = BasePreferences.base.get("immutableUid", "")
        // Gives 0 to 999, so a stored "abc" with 512 becomes "abc512"; an empty stored value
        // leaves just the number.
        val uid = Math.floor(Math.random() * 1000).toInt()
        // Writes the stored uid with a random suffix to the documents file, then reloads it
        overwriteDocumentFile(context, "immutable.txt", "$currentUid$uid")
        val savedUid = readTextFileContent(context, "immutable.txt")
        if (savedUid.isNotEmpty()) {
            newDeviceUid.value = savedUid
        }
    }
}
