/*
 * Click handler that does nothing, shared through one companion instance.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

class FirstTicketPageNoop : () -> Unit {
    companion object {
        val instance = FirstTicketPageNoop()
    }

    override fun invoke() {}
}
