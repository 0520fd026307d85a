/*
 * Renders a fixed-size thumbnail with rounded corners for an element. The ElementItem overload
 * turns a null image URL into "" and a null original flag into false, then hands off to the
 * parameterised overload. That overload loads the image with Coil's AsyncImage, or with
 * PreviewImage in inspection mode. It swaps the background colour once a load succeeds, lays an
 * optional badge and a 2 dp border on top, and pins an optional ranking text to the bottom-left
 * corner. The only state is the remembered loading flag, which the success callback moves from
 * true to false.
 */
package io.drasavia.ui.common.compose

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.OutlineTextView
import io.drasavia.ui.compose.preview.PreviewImage

@Composable
fun ComposeThumbnailView(
    element: ElementItem,
    size: Size = Size(80, 114)
) {
    ComposeThumbnailView(
        imgUrl = element.imageUrl ?: "",
        size = size,
        gaugeUsable = element.gaugeUsable,
        original = element.original ?: false,
        ranking = element.ranking
    )
}

@Composable
fun ComposeThumbnailView(
    imgUrl: String = "",
    size: Size = Size(80, 114),
    title: String = "",
    gaugeUsable: Boolean? = false,
    original: Boolean? = false,
    ranking: String? = null
) {
    // Remembered across recompositions and cleared only by the success callback, so a failed or
    // unfinished load keeps the loading colour.
    val isLoading = remember {
        mutableStateOf(true)
    }
    val context = LocalContext.current
    val bgColor = if (isLoading.value) {
        colorResource(id = R.color.c_CCCCCC_32303d)
    } else {
        colorResource(id = R.color.c_307EF5_D68E3B)
    }

    val isOriginal = original ?: false

    // A ranking adds a 6 dp strip below the image, so the default 80x114 becomes an outer box of
    // 80x120 while the image box stays 114 high.
    val imgHeight = if (ranking.isNullOrEmpty()) size.height else size.height + 6
    Box(
        modifier = Modifier
            .width(size.width.dp)
            .height(imgHeight.dp), contentAlignment = Alignment.TopStart
    ) {
        // Shared by the clipping box and the image so both take exactly the requested image
        // height, not the taller outer height.
        val mod = Modifier
            .fillMaxWidth()
            .height(size.height.dp)

        // Clipping here rounds the corners of everything inside: the image, the badge and the
        // border.
        Box(modifier = mod.clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart) {
            // In previews, PreviewImage gets the same URL and background in place of a network
            // load.
            if (LocalInspectionMode.current) {
                PreviewImage(imagePath = imgUrl, mod.background(bgColor))
            } else {
                // Loading background is shown until the image has loaded
                val onSuccess = remember {
                    { _: AsyncImagePainter.State.Success -> isLoading.value = false }
                }
                // Crop fills the box and trims overflow, and the background colour shows behind
                // the image until it arrives.
                AsyncImage(
                    model = imgUrl,
                    contentDescription = title,
                    modifier = mod.background(bgColor),
                    onSuccess = onSuccess,
                    contentScale = ContentScale.Crop
                )
            }
            // Declared after the image so the badge draws over it at the top-start corner.
            if (isOriginal) {
                // original
                Image(
                    painter = painterResource(id = R.drawable.com_original),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // 枠線用 View
            Box(
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp))
                    .border(
                        BorderStroke(
                            2.dp,
                            colorResource(id = R.color.c_000000_2b2b2b)
                        )
                    ),
            )
        }

        val rankingStr = ranking
        if (rankingStr != null) {
            // Aligned to the outer box, so the large text sits in the extra 6 dp strip and
            // overlaps the image's lower edge.
            OutlineTextView(
                text = rankingStr,
                textSize = 48,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 2.dp)
            )
        }
    }
}
