package io.drasavia.debug

import androidx.compose.runtime.MutableState
import io.drasavia.library.extensions.showToast
import io.drasavia.preferences.AppPreference
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun lookupDeviceId(showGdprPopup: MutableState<Boolean>, scope: CoroutineScope) {
    // -d dumps the log so far and exits, so the loop ends at the marker line or at the end of the
    // dump.
    val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "time"))
    val reader = BufferedReader(InputStreamReader(process.inputStream))
    try {

    // Each log line is read on the IO dispatcher until the hashed device id line shows up
    var line: String? = withContext(Dispatchers.IO) { reader.readLine() }

    while (line != null && !line.contains("addTestDeviceHashedId")) {
        line = withContext(Dispatchers.IO) { reader.readLine() }
    }

    if (line != null) {
        // Takes the first double-quoted text, so a line holding "AB12" yields AB12. With no
        // quotes, an empty id is stored.
        val regex = Regex("\"([^\"]+)\"")
        val matchResult = regex.find(line)
        val valueInQuotes = matchResult?.groups?.get(1)?.value
        AppPreference.appHashedDeviceId = valueInQuotes ?: ""
        AppPreference.appHashedDeviceId.isNotBlank().also { showGdprPopup.value = it }
    }

    // Also runs when no line matched, checking whatever id was stored earlier.
    if (AppPreference.appHashedDeviceId == "") {
        scope.showToast("Test Device Hashed Idがありませんでした。")
    }

    } finally {
        reader.close()
        process.destroy()
    }
}

fun launchDeviceIdLookup(showGdprPopup: MutableState<Boolean>) {
    try {
        val coroutineScope = CoroutineScope(Dispatchers.Default + Job())
        coroutineScope.launch {
            lookupDeviceId(showGdprPopup, this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
