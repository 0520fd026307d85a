/*
 * Clears advertisement files and data through the activity, catching any Exception and printing
 * its stack trace so the click does not crash the screen.
 */
package io.drasavia.debug

import io.drasavia.utils.clearAdvertisementFileAndData

class DebugClearAdvertisementData(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        try {
            activity.clearAdvertisementFileAndData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
