/*
 * Draws a one-dp divider in the ink_divider colour for separating rows of a lazy list; the item
 * scope is only used as a receiver.
 */
package io.drasavia.ui.main.account.setting.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R

@Composable
fun HelpListItemDivider(itemScope: LazyItemScope) {
    with(itemScope) {
        Divider(
            color = colorResource(id = R.color.ink_divider),
            thickness = 1.dp
        )
    }
}
