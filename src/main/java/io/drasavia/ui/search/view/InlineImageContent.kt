/*
 * Composable function object taking a String that draws the drawable resource with the stored id
 * across its whole box.
 */
package io.drasavia.ui.search.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class InlineImageContent(private val id: Int) : @Composable (String) -> Unit {
    @Composable
    override fun invoke(it: String) {
        // Only the end side gets padding, which leaves a 2dp gap after the image, and the content
        // is aligned to the start edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = 0.dp, end = 2.dp, bottom = 0.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // FillBounds stretches the image to the box on both axes without keeping its aspect
            // ratio, and a null contentDescription marks it as decorative for accessibility.
            Image(
                painter = painterResource(id),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
