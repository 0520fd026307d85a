/*
 * Callback that finishes the content activity when invoked.
 */
package io.drasavia.ui.comic

internal class FinishActivityAction(private val activity: ContentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
