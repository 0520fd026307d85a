/*
 * Builds a clickable column tile: the thumbnail, an optional status row, then one caption line
 * picked by precedence. A null status or sub text counts as empty, which hides that row. The
 * caption falls back from sub text, to the item's additional text for ranking items, to a view
 * count.
 */
package io.drasavia.ui.common.compose

import android.util.Size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.compose.TextFieldView
import io.drasavia.ui.compose.spacer

@Composable
fun ContentTileView(
    modifier: Modifier = Modifier,
    item: ElementItem,
    size: Size,
    statusText: String?,
    subText: String?,
    onClick: () -> Unit
) {
    val status = statusText ?: ""
    val sub = subText ?: ""

    // The whole column takes the click, so taps on the thumbnail or on any text all call onClick.
    Column(
        modifier = modifier.clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ComposeThumbnailView(element = item, size = size)
        if (status.isNotEmpty()) {
            // The 4 dp gap is added only together with the status row, and the value spacer
            // returns is invoked at once.
            spacer(height = 4)()
            val statusEnum = item.statusEnum
            // With no status enum the icon resource is null and only the text is passed.
            IconWithSingleTextView(
                text = status,
                iconRes = statusEnum?.drawableId,
                size = 12
            )
        }
        // Sub text wins over ranking: a ranking item with sub text "x" shows "x", not its
        // additional text.
        if (sub.isNotEmpty()) {
            TextFieldView(
                text = sub,
                textSize = 11,
                color = colorResource(id = R.color.c_666666_BBBBBB),
                maxLines = 1
            )
        } else if (item.isRanking) {
            // A null additional text still renders an empty line here, with no max-lines limit.
            TextFieldView(
                text = item.additionalText ?: "",
                textSize = 11,
                color = colorResource(id = R.color.c_619DAB))
        } else {
            // Reached only by non-ranking items without sub text, and an empty count leaves the
            // tile with no caption.
            if (item.getViewCount.isNotEmpty()) {
                IconWithSingleTextView(
                    text = item.getViewCount,
                    iconRes = R.drawable.ic_baseline_remove_red_eye_24,
                    size = 11,
                    colorRes = R.color.c_619DAB
                )
            }
        }
    }
}
