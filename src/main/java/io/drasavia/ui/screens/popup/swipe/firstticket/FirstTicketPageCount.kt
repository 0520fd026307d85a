/*
 * Function object that always returns a fixed page count of three.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

class FirstTicketPageCount : () -> Int {
    private val pageCount = 3
    override fun invoke() = pageCount
}
