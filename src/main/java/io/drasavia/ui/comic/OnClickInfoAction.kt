/*
 * Callback that forwards the appbar's info action to onClickInfo.
 */
package io.drasavia.ui.comic

internal class OnClickInfoAction(private val receiver: ContentAppbar) : () -> Unit {
    override fun invoke() {
        receiver.onClickInfo()
    }
}
