package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import kotlinx.collections.immutable.ImmutableList

@Composable
fun InboxTabRow(
    selectedTabIndex: Int,
    bargeGettable: BargeGettable,
    titles: ImmutableList<Int>,
    onClickTab: (Int) -> Unit
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = LocalDrasaviaColors.current.bgBase
    ) {
        titles.forEachIndexed { index, titleRes ->
            val showBadge = when (index) {
                0 -> bargeGettable.gift
                1 -> bargeGettable.message
                else -> false
            }
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onClickTab(index) }
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = stringResource(titleRes))
                    if (showBadge) {
                        Box(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(4.dp)
                                .background(colorResource(R.color.main), CircleShape)
                        )
                    }
                }
            }
        }
    }
}
