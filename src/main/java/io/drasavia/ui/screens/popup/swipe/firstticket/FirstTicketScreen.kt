package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

object FirstTicketScreen {

    @Composable
    operator fun invoke() = EventPopupFirstTicket()

    @Composable
    fun EventPopupFirstTicket() {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val pagerState = rememberPagerState(pageCount = FirstTicketPageCount())
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.width(300.dp),
                pageContent = { page -> FirstTicketPagerPage(coroutineScope, pagerState, context)(this, page) }
            )
        }
    }

    @Composable
    fun EventPopupFirstTicketPage(
        imageRes: Int,
        title: String,
        text: String,
        isLastPage: Boolean = false,
        vararg highlight: String,
        onClick: () -> Unit
    ) {
        FirstTicketPageContent(imageRes, title, arrayOf(*highlight), text, isLastPage, onClick)()
    }
}
