// Stand-in for the vendor log-collection SDK's logger: it writes each entry to logcat and sends nothing.
package com.cynovio.android.logger

import android.util.Log
import logging2.LogLevel

object CynoVioLogger {
    @JvmStatic
    fun log(projectKey: String, level: LogLevel, message: String?, fields: Map<String, Any?>) {
        val text = "${level.name} $message $fields"
        when (level) {
            LogLevel.ERROR -> Log.e(projectKey, text)
            LogLevel.INFO -> Log.i(projectKey, text)
            else -> Log.d(projectKey, text)
        }
    }
}
