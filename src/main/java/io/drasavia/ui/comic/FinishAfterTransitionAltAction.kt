/*
 * Callback that ends the content activity through supportFinishAfterTransition, so exit
 * transitions play.
 */
package io.drasavia.ui.comic

internal class FinishAfterTransitionAltAction(private val activity: ContentActivity) : () -> Unit {
    override fun invoke() {
        activity.supportFinishAfterTransition()
    }
}
