/*
 * Opens the log viewer library's LogcatActivity with an explicit intent started from the debug
 * activity.
 */
package io.drasavia.debug

import android.content.Intent
import com.weijiaxing.logviewer.LogcatActivity

class DebugOpenLogcat(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                LogcatActivity::class.java
            )
        )
    }
}
