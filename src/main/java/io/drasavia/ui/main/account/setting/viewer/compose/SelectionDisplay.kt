/*
 * Draws static, non-interactive previews of two direction settings panels: an automatic mode that
 * shows both directions side by side, and a fixed mode that shows one direction row. Both panels
 * and the automatic items build their direction rows from the private IconText and TextIcon
 * helpers, which differ only in whether the arrow comes before or after the label. The highlighted
 * direction is shown only through colour, accent against inactive, taken from DrasaviaTheme.
 */
package io.drasavia.ui.main.account.setting.viewer.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun AutoSelectionDisplay(
    modifier: Modifier = Modifier
) {
    // Clip comes before background, so the panel colour is cut to the rounded corners. Padding
    // comes after background, so the 12dp gap stays inside the coloured panel.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(DrasaviaTheme.shapes.radiusMedium))
            .background(DrasaviaTheme.colors.panelBackground)
            .padding(12.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both items get weight 1f, so they split the remaining width equally. In the 280dp
        // preview, 280 minus 24dp of padding minus the 15dp spacer leaves 241dp, or 120.5dp each.
        // The first item passes true and the second passes false.
        AutoDisplayItem(
            R.drawable.icon_drasavia_right,
            R.string.menu_setting_sub_selection_auto_right,
            true,
            modifier = Modifier
                .weight(1f)
        )
        Spacer(Modifier.width(15.dp))
        AutoDisplayItem(
            R.drawable.icon_drasavia_left,
            R.string.menu_setting_sub_selection_auto_left,
            false,
            modifier = Modifier
                .weight(1f)
        )
    }
}

/**
 * widthDp of 280 gives the weighted items a bounded width to split.
 */
@Preview(widthDp = 280)
@Composable
fun AutoSelectionDisplayPreview() {
    DrasaviaTheme {
        AutoSelectionDisplay()
    }
}

@Composable
fun FixedSelectionDisplay(
    modifier: Modifier = Modifier
) {
    // Order matters here. The first 12dp padding sits inside the panel colour, and the white
    // background then fills only the inner area. The last padding insets the content by 10dp on
    // the top, bottom and end, with none at the start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(DrasaviaTheme.shapes.radiusMedium))
            .background(DrasaviaTheme.colors.panelBackground)
            .padding(12.dp)
            .background(Color.White)
            .padding(top = 10.dp, bottom = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // With End arrangement, both labels hug the right edge, 24dp apart. The colours are fixed,
        // so the left-to-right label is always the accented one.
        IconText(
            DrasaviaTheme.colors.inactive,
            stringResource(R.string.menu_setting_sub_rtl)
        )
        Spacer(Modifier.width(24.dp))
        TextIcon(
            DrasaviaTheme.colors.accent,
            stringResource(R.string.menu_setting_sub_ltr)
        )
    }
}

@Preview
@Composable
fun FixedSelectionDisplayPreview() {
    DrasaviaTheme {
        FixedSelectionDisplay()
    }
}

/**
 * Arrow before label. Rotating the downward triangle 90 degrees clockwise makes it point left.
 */
@Composable
private fun IconText(color: Color, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null content description makes the arrow decorative for accessibility, so the text
        // alone describes the direction.
        Icon(
            painterResource(R.drawable.icon_triangle_down),
            null,
            modifier = Modifier.rotate(90f),
            tint = color
        )
        Text(
            text = text,
            style = DrasaviaTheme.typography.jpT14Regular,
            color = color
        )
    }
}

/**
 * Mirror of IconText: the label comes first, then the same triangle rotated -90 degrees so it
 * points right.
 */
@Composable
private fun TextIcon(color: Color, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            style = DrasaviaTheme.typography.jpT14Regular,
            color = color
        )
        Icon(
            painterResource(R.drawable.icon_triangle_down),
            null,
            modifier = Modifier.rotate(-90f),
            tint = color
        )
    }
}

@Composable
fun AutoDisplayItem(
    @DrawableRes iconRes: Int,
    @StringRes descriptionRes: Int,
    isRightToLeft: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // An Unspecified tint draws the drawable in its own colours instead of tinting it.
            Icon(painterResource(iconRes), null, tint = Color.Unspecified)
            Text(
                text = stringResource(descriptionRes),
                style = DrasaviaTheme.materialTypography.caption,
                color = DrasaviaTheme.colors.secondaryText
            )
        }

        // A white strip with 10dp vertical padding holds the two direction labels.
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two calls pick opposite colours from the same flag and keep fixed labels. When
            // true, the left-pointing item is highlighted; when false, the right-pointing one is.
            IconText(
                if (isRightToLeft) DrasaviaTheme.colors.accent else DrasaviaTheme.colors.inactive,
                stringResource(R.string.menu_setting_sub_rtl)
            )
            // The weighted spacer takes all free width, pushing the left label to the start of the
            // row and the right label to the end.
            Spacer(Modifier.weight(1f))
            TextIcon(
                if (isRightToLeft) DrasaviaTheme.colors.inactive else DrasaviaTheme.colors.accent,
                stringResource(R.string.menu_setting_sub_ltr)
            )
        }
    }

}
