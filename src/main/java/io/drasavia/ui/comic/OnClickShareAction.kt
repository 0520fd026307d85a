/*
 * Callback that forwards the share action to the appbar's onClickShare.
 */
package io.drasavia.ui.comic

internal class OnClickShareAction(private val receiver: ContentAppbar) : () -> Unit {
    override fun invoke() {
        receiver.onClickShare()
    }
}
