/*
 * Keeps four composable lambdas: a full-width divider, two loading rows and a CoinHistoryTabRow
 * fed with fixed mock inputs. The two loading rows take LazyItemScope as their receiver, so they
 * can only be used as item content inside a lazy list. The tab row lambda uses the same one-item
 * paging setup as the screen lambda.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasavia.R
import io.drasavia.core.CategoriesCoin
import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.compose.DrasaviaDividers
import io.drasavia.ui.compose.activity.DataSuccess
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.search.view.LoadingIndicator
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.flowOf

/**
 * Composable lambda singletons used by the coin history tab row: divider, loading rows
 * and a mock-data rendering of the tab row.
 */
@Suppress("ktlint")
public object ComposableSingletonsCoinHistoryTabRow {
    /**
     * The divider fills the width, and its color is read from the color_f5f5f5 resource during
     * composition.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        DrasaviaDividers.Horizontal(modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.color_f5f5f5))
    }

    /**
     * This loading row hands its drawing entirely to the LoadingIndicator from the search view.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * This second loading row is a spinner centred in a full-width box with 16 dp of padding on
     * every side. The padding gives the row height beyond the spinner itself.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(all = 16.dp), contentAlignment = Alignment.Center) {
            // The spinner takes the theme's primary color rather than its own default.
            CircularProgressIndicator(color = DrasaviaTheme.colors.primary)
        }
    }

    /**
     * The paging flow is collected here during composition, the same way as in the screen lambda.
     * Because of that, it has to stay inside this composable body.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        CoinHistoryTabRow(
            categoriesCoin = CategoriesCoin.COIN_HISTORY,
            coinsList = listOf(CoinHistoryItem.mock()).toImmutableList(),
            coinExpireList = listOf(CoinExpireItem.mock()).toImmutableList(),
            coinPagingItems = flowOf(PagingData.from(listOf(CoinHistoryItem.mock()))).collectAsLazyPagingItems(),
            getContent = { _, _ -> },
            loadingState = DataSuccess(data = "1"),
            resetLoadingState = { }
        )
    }
}
