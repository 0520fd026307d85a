/*
 * Supplies the content for each index of a pager that explains the first rental ticket. Each page
 * calls FirstTicketScreen.EventPopupFirstTicketPage with its own image, title, text and highlight
 * phrases. On pages 0 and 1 a click launches a coroutine that animates the shared PagerState to
 * the next page. On page 2, passed as the last page, a click calls the reward-distribution API.
 * When the response arrives, the code returns the reward's in-app notification to the calling
 * activity and finishes that activity. Any other index renders nothing.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FirstTicketPagerPage(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val context: Context
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) = when (page) {
        0 -> {
            FirstTicketScreen.EventPopupFirstTicketPage(
                imageRes = R.drawable.swipe_ticket_img_1,
                title = "レンタルチケットとは？",
                highlight = *arrayOf("ゲージ回復を待たずに、対象話を無料で読めるチケット"),
                text = "ゲージ回復を待たずに、対象話を無料で読めるチケットです。チケットの消費期限はないので、好きなときに使えます。",
                onClick = {
                    coroutineScope.launch {
                        // animateScrollToPage suspends, so it runs inside a coroutine on the given
                        // scope. From page 0 the target is page 1.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtLeast(0))
                    }
                }
            )
        }

        1 -> {
            FirstTicketScreen.EventPopupFirstTicketPage(
                imageRes = R.drawable.swipe_ticket_img_2,
                title = "レンタルチケットの入手方法",
                highlight = *arrayOf("毎日配布", "デイリーボーナス", "ミッション参加"),
                text = "受取BOXに毎日配布されるので、ぜひ受け取ってね！他にもデイリーボーナスやミッション参加でゲットできます。",
                onClick = {
                    coroutineScope.launch {
                        // From page 1 the target is page 2, the last page.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtLeast(0))
                    }
                }
            )
        }

        2 -> {
            FirstTicketScreen.EventPopupFirstTicketPage(
                imageRes = R.drawable.swipe_ticket_img_3,
                title = "チケットの使い方",
                highlight = *arrayOf("チケット対象作品", "レンタルゲージが回復中", "今回はチケットをすぐ使えるようにしたの"),
                text = "チケット対象作品で、レンタルゲージが回復中の時に使えます。今回はチケットをすぐ使えるようにしたのでこの機会にぜひ使ってみてね！",
                isLastPage = true,
                onClick = {
                    // Claim the reward, then hand its in-app notification back to the caller and close
                    Api.service.getRewardEventDistribute().send { res ->
                        if (context is BaseActivity) {
                            // The result is RESULT_OK even when the response has no
                            // inAppNotification, and in that case the Intent carries no extras.
                            // Nothing happens at all when the context is not a BaseActivity.
                            context.setResult(Activity.RESULT_OK, Intent().apply {
                                res.inAppNotification?.let {
                                    putExtra("category", it.category)
                                    putExtra("title", it.title)
                                    putExtra("message", it.message)
                                    putExtra("urlScheme", it.urlScheme)
                                    putExtra("presentationStyle", it.presentationStyle)
                                    putExtra("item", it.item)
                                }
                            })
                            // setResult has already been called before finish, so the caller
                            // receives the result when the activity closes.
                            context.finish()
                        }
                    }
                }
            )
        }

        else -> {}
    }
}
