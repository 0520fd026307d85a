/*
 * Shows the first element of a section as a full-width banner image loaded with Coil. The image is
 * sized by the element's width-to-height ratio and calls bannerImageClick on tap. A remembered
 * flag flips once loading succeeds, which swaps the background colour behind the image.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import io.drasavia.R
import io.drasavia.model.item.SectionItem

@Composable
fun HomeBannerImage(section: SectionItem, topPadding: Int = 20) {
    val context = LocalContext.current
    // Kept across recompositions and set to false only by onSuccess, so a failed load keeps the
    // loading background.
    val isLoadingImage = remember { mutableStateOf(true) }
    val bgColor = if (isLoadingImage.value) colorResource(R.color.tag_background_1) else colorResource(R.color.tag_background_3)

    // A null or empty elements list renders nothing.
    section.elements?.let { elements ->
        elements.getOrNull(0)?.let { element ->
            val ratio = ((element.width ?: 1).toFloat() / (element.height ?: 1))
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = topPadding.dp)
            ) {
                // The onSuccess lambda is remembered so the same instance is passed on every
                // recomposition.
                AsyncImage(
                    element.imageUrl,
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio)
                        .clickable { bannerImageClick(element, context) }
                        .background(bgColor),
                    onSuccess = remember { { _: Any? -> isLoadingImage.value = false } }
                )
            }
        }
    }
}
