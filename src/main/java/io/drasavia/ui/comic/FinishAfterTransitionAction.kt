/*
 * Callback that finishes the activity, letting any shared-element exit transition run first.
 */
package io.drasavia.ui.comic

internal class FinishAfterTransitionAction(private val activity: ContentActivity) : () -> Unit {
    override fun invoke() {
        activity.supportFinishAfterTransition()
    }
}
