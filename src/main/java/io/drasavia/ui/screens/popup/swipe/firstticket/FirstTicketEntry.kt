/*
 * Composable function object that renders FirstTicketScreen.EventPopupFirstTicket when invoked.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.runtime.Composable

class FirstTicketEntry : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FirstTicketScreen.EventPopupFirstTicket()
    }
}
