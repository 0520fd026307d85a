/*
 * Draws one selectable row: a selected or unselected indicator icon beside a title and a
 * caption-style description, both loaded from string resources. The caller owns the selection
 * state, passing it in as selected and changing it in the click callback.
 */
package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun RadioButtonSelection(
    selected: Boolean,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    modifier: Modifier = Modifier,
    setIsSelectedAuto: () -> Unit,
) {
    // clickable comes before padding, so the touch target and ripple include the vertical padding.
    // A tap anywhere on the full-width row calls setIsSelectedAuto, which receives no value, so
    // the caller must know which option was chosen.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { setIsSelectedAuto() }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted. A null contentDescription
        // means screen readers rely on the texts next to the icon.
        Icon(
            painter = painterResource(
                id = if (selected) R.drawable.ic_station_select else R.drawable.ic_location_service_unselect,
            ),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        // Title and description are stacked 4dp apart and left-aligned, with the title in gray010
        // body style over the description in lighter gray030 caption style.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(titleRes),
                color = DrasaviaTheme.colors.gray010,
                style = DrasaviaTheme.typography.bodyStyle,
            )
            Text(
                text = stringResource(descriptionRes),
                color = DrasaviaTheme.colors.gray030,
                style = DrasaviaTheme.typography.captionStyle,
            )
        }
    }
}
