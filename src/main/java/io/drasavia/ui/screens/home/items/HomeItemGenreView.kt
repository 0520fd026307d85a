/*
 * Draws a genre section: a 16 spacer, a title row only when the title is non-empty, then a
 * horizontal row where each element goes through homeGenreCardRow with the current context.
 * HomeGenreItem draws one genre as a fixed-width clickable column, with a grey circle holding a
 * tinted icon loaded asynchronously from the element's image URL and a one-line title below it. A
 * click hands the element back to the caller's onClick, so what a click does is left to the
 * caller.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.spacer

@Composable
fun HomeGenreCard(section: SectionItem) {
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        spacer(16)()
        if (section.title.isNotEmpty()) {
            CardTitle(
                section.title,
                section.urlScheme,
                section.id,
                section.elementUiType,
                Modifier.padding(16.dp, 0.dp, 16.dp, 10.dp)
            )
        }

        // A null element list becomes an empty list, so the row then shows no cards.
        CardLazyRow(
            elements = section.elements ?: ArrayList(),
            content = { _, element -> homeGenreCardRow(element, context = context) }
        )
    }
}

@Composable
fun HomeGenreItem(element: ElementItem, onClick: (element: ElementItem) -> Unit) {
    // The 92dp width minus 10dp padding on each side leaves 72dp, which matches the circle below;
    // clickable comes after padding, so taps in that 10dp margin are not caught.
    Column(
        Modifier
            .width(92.dp)
            .wrapContentHeight()
            .padding(10.dp)
            .clickable {
                onClick(element)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The grey circle is painted first and the box is then clipped to the same circle, so
        // content cannot draw outside it.
        Box(
            Modifier
                .size(72.dp)
                .background(colorResource(id = R.color.tab_border_grey), CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // A 40dp icon centred in the 72dp circle leaves 16dp on each side; the tint paints the
            // loaded image in dark grey, and the null description means screen readers skip it.
            Image(
                painter = rememberAsyncImagePainter(element.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.darker_grey))
            )
        }

        // A null title shows as empty text; longer titles are cut to one line with an ellipsis.
        Text(
            text = element.title ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.darker_grey),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
