/*
 * Renders one row of a plain in-memory list by index: it casts the element to a coin history item,
 * draws its coin info with 20 dp vertical padding, then draws a divider in the border colour.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfo

/**
 * [CoinHistoryFilteredItem] row of the filtered coin history list
 */
class CoinHistoryFilteredItem(
    private val items: List<Any?>
) {

    /**
     * The index must be in range and its element must be a CoinHistoryItem, otherwise the lookup
     * or cast throws; a null element also fails the cast rather than being skipped.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        (items[index] as CoinHistoryItem).let {
            CoinInfo(
                coinHistoryItem = it,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 20.dp)
            )

            HorizontalDivider(
                color = colorResource(R.color.border_color)
            )
        }
    }
}
