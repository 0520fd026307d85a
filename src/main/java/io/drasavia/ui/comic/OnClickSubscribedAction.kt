/*
 * Callback that passes the tapped view on to the appbar's onClickSubscribed handler.
 */
package io.drasavia.ui.comic

import android.view.View

internal class OnClickSubscribedAction(private val receiver: ContentAppbar) : (View) -> Unit {
    override fun invoke(view: View) {
        receiver.onClickSubscribed(view)
    }
}
