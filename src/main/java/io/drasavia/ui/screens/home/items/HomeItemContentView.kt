/*
 * Renders one home section as a vertical block: a 16 spacer, a title row only when the title is
 * non-empty, then a horizontal row with one card per element. The lowercase function passes its
 * arguments straight to HomeContentItem. HomeContentItem remembers an element count, a start time
 * and a derived card size, and hands all three, plus the context, to every card it draws.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.spacer
import java.util.Date

@Composable
fun homeContentItem(section: SectionItem, large: Boolean = false) = HomeContentItem(section, large)

@Suppress("FunctionName")
@Composable
fun HomeContentItem(section: SectionItem, large: Boolean = false) {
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
                Modifier.padding(16.dp, 0.dp, 16.dp, 8.dp)
            )
        }

        // Remembered without keys, so the count and the start time keep their first values across
        // recompositions, even if a new section arrives.
        val itemCount = remember { mutableStateOf(section.elements?.size ?: 0) }
        // Date().time is epoch milliseconds, taken once on first composition.
        val cardStartTime = remember { mutableStateOf(Date().time) }
        // Fallback card size when the first element has no size of its own
        val preSize = if (large) IntSize(128, 182) else IntSize(96, 136)
        // Only the first element's size is read; a null list, an empty list or a null dimension
        // falls back to preSize, so a large section with no elements gets 128 by 182.
        val w = section.elements?.getOrNull(0)?.width ?: preSize.width
        val h = section.elements?.getOrNull(0)?.height ?: preSize.height
        // Remembered per w, h and preSize, so the size is derived again when they change.
        // h is passed before w.
        val prebaked = remember(w, h, preSize) { derivedStateOf { derivedSizeOf(h, w, preSize) } }

        // A null element list becomes an empty list, so the row then shows no cards.
        CardLazyRow(
            elements = section.elements ?: ArrayList(),
            content = { _, element -> homeContentItemCards(element, itemCount, cardStartTime, prebaked, context) }
        )
    }
}
