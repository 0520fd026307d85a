/*
 * Click handler that scrolls a pager to a fixed page from a coroutine launched in the given scope.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoinHistoryTabClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Jumps without animation.
            pagerState.scrollToPage(index)
        }
    }
}
