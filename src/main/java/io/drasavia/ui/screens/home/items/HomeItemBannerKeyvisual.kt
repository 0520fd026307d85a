/*
 * Builds a rounded, coloured key-visual card from the first element of a section. The card has a
 * 126dp-tall area that layers an image, a divider and a badge-plus-title column, with a single
 * centred line of extra text below it. The card colour comes from the element's theme colour
 * string and falls back to R.color.main. Tapping anywhere on the card calls
 * homeBannerKeyvisualClick with the element and context. Tooling previews draw the image through
 * PreviewImage instead of Coil.
 */
package io.drasavia.ui.screens.home.items

import android.graphics.Rect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import io.drasavia.R
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.compose.preview.PreviewImage
import io.drasavia.ui.compose.TextFieldViewWithBox

@Composable
fun HomeBannerKeyvisual(section: SectionItem) {
    val context = LocalContext.current

    // Only the first element is drawn, and a null or empty list yields no card.
    section.elements?.let { elements ->
        elements.getOrNull(0)?.let { element ->
            val marginPixel = context.resources.getDimension(
                R.dimen.activity_horizontal_margin
            )
            // Pixels to dp
            val marginDp = (marginPixel / context.resources.displayMetrics.density).dp

            // Modifier order matters here. Padding comes first so the horizontal margin and 20dp
            // top gap stay outside the colour, clip then rounds the background, and clickable
            // after clip keeps the touch ripple inside the rounded shape. With a 48px margin at
            // density 3.0, marginDp is 16dp.
            val boxModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = marginDp, end = marginDp, top = 20.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    element.themeColor?.let {
                        // The theme colour may arrive with or without a leading '#', so 'FF5500'
                        // becomes '#FF5500' before parsing. A null theme colour uses R.color.main
                        // instead.
                        Color(android.graphics.Color.parseColor(if (it.startsWith("#")) it else "#$it"))
                    } ?: colorResource(R.color.main)
                )
                .clickable { homeBannerKeyvisualClick(element, context) }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = boxModifier
            ) {
                // Stacks the fixed-height layered area above the extra-text line.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Children of this Box are drawn in order, so the divider and text column
                    // paint over the image wherever they overlap.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .height(126.dp)
                    ) {
                        // Pins the image to the bottom-end corner and fills the 126dp height minus
                        // 10dp of top padding, with its width following the image.
                        val modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .padding(top = 10.dp, end = 8.dp)
                            .align(Alignment.BottomEnd)
                        // LocalInspectionMode is true in Compose tooling previews, where no
                        // network image is loaded.
                        if (LocalInspectionMode.current) {
                            PreviewImage(element.imageUrl, modifier)
                        } else {
                            AsyncImage(
                                element.imageUrl,
                                null,
                                modifier = modifier,
                                contentScale = ContentScale.FillHeight
                            )
                        }

                        // Aligned to the bottom, so it forms a 1dp line across the full width at
                        // the base of the image area.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomEnd),
                            thickness = 1.dp,
                            color = colorResource(R.color.opacity_6_white)
                        )
                        // Limited to 60% of the card width and centred vertically at the start,
                        // which leaves the end side to the image. On a 360dp-wide card this column
                        // is 216dp wide.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxWidth(0.6f)
                        ) {
                            // Draws element.badge.label above the title. A null title shows as
                            // empty text, and a long title is cut to two lines with an ellipsis.
                            TextFieldViewWithBox(
                                element.badge.label,
                                11,
                                Color.Black,
                                Color.White,
                                Rect(10, 3, 10, 3),
                                Rect(16, 6, 16, 6),
                                10,
                                boxFillWidth = false
                            )
                            (element.title ?: "").let { str ->
                                Text(
                                    text = str,
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        lineHeight = 22.sp,
                                    ),
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            top = 2.dp,
                                            end = 16.dp,
                                            bottom = 0.dp
                                        ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }
                    }

                    // Sits below the 126dp area across the full card width. A null additionalText
                    // still takes one line plus 30dp of vertical padding, and longer text is cut
                    // to one line.
                    Text(
                        text = element.additionalText ?: "",
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.White,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 15.dp),
                    )
                }
            }
        }
    }
}
