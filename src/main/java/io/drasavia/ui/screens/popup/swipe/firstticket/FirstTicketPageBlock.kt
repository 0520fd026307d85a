/*
 * Function object that holds one page's image, title, text, highlight phrases, last-page flag and
 * click handler, and forwards them to FirstTicketScreen.EventPopupFirstTicketPage when invoked,
 * spreading the highlight array into its vararg parameter.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.runtime.Composable

class FirstTicketPageBlock(
    private val imageRes: Int,
    private val title: String,
    private val text: String,
    private val highlight: Array<String>,
    private val isLastPage: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = FirstTicketScreen.EventPopupFirstTicketPage(
        imageRes = imageRes,
        title = title,
        text = text,
        isLastPage = isLastPage,
        highlight = *highlight,
        onClick = onClick
    )
}
