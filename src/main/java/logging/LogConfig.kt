package logging

import android.util.Log
import coil.util.Logger

class LogConfig(override var level: Int = Log.DEBUG) : Logger {

    override fun log(tag: String, priority: Int, message: String?, throwable: Throwable?) {
        Companion.log(tag, priority, message, throwable)
    }

    companion object {
        fun log(tag: String, priority: Int, message: String?, throwable: Throwable?) {
            if (message != null) {
                Log.println(priority, tag, message)
            }
            if (throwable != null) {
                Log.println(priority, tag, throwable.stackTraceToString())
            }
        }
    }
}
