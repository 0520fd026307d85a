/*
 * Renders one coin-history tab label as text and writes its laid-out width, converted to Dp with
 * the supplied density, into tabWidthList at this tab's index.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import io.drasavia.core.CategoriesCoin
import io.drasavia.ui.compose.theme.DrasaviaTypography2

/**
 * index must already be a valid position in tabWidthList, because the layout callback replaces an
 * entry rather than appending, and an out-of-range index throws.
 */
class CoinHistoryTabContent(
    private val item: CategoriesCoin,
    private val tabWidthList: MutableList<Dp>,
    private val index: Int,
    private val density: Density
) {
    @Composable
    fun ColumnScope.Content() {
        Text(
            text = stringResource(item.label),
            // Stores the measured label width so the tab indicator can match it
            onTextLayout = {
                tabWidthList[index] = with(density) { it.size.width.toDp() }
            },
            style = DrasaviaTypography2.instance.scaledFor(LocalDensity.current).tabLabel,
        )
    }
}
