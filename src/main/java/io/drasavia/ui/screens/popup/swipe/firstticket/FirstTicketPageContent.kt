/*
 * Draws one page card as a composable function object. A white column with rounded corners stacks
 * a full-width image, a bold centred title, body text with the highlight phrases coloured purple,
 * and one button. The isLastPage flag picks the button's label and colours. Both buttons run the
 * same onClick callback.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.ui.compose.HighlightText
import io.drasavia.ui.compose.TextButton

/**
 * Every field is fixed at construction, so each invocation redraws the same page. imageRes must be
 * a drawable resource ID because painterResource loads it.
 */
class FirstTicketPageContent(
    private val imageRes: Int,
    private val title: String,
    private val highlight: Array<String>,
    private val text: String,
    private val isLastPage: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arrangement adds no gaps between children, so all vertical spacing comes from the
        // explicit Spacers. The 8dp rounded shape clips only the background colour and not the
        // child content.
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.bg_white),
                    shape = RoundedCornerShape(8.dp)
                ),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image fills the card's width and takes as much height as it needs.
            // ContentScale.Crop fills its bounds without distortion by cutting off overflow
            // instead of letting it show as empty space.
            Image(
                painterResource(imageRes),
                contentDescription = "Sample Image",
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 10.dp),
                style = TextStyle(
                    color = colorResource(R.color.text_black),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            // The body text is given the black colour both directly and through the style.
            HighlightText(
                text = text,
                color = colorResource(R.color.text_black),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = TextStyle(
                    color = colorResource(R.color.text_black),
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                ),
                formatText = *highlight.map { it to colorResource(R.color.purple) }.toTypedArray()
            )
            Spacer(Modifier.height(10.dp))
            // Both branches use the same click callback. Only the label and the content, border
            // and background colours differ. The last page has a fixed label, and the other pages
            // use the shared "next" string resource.
            if (isLastPage) {
                TextButton(
                    text = "レンタルチケットをゲット",
                    contentColor = colorResource(R.color.white),
                    borderColor = colorResource(R.color.purple),
                    backgroundColor = colorResource(R.color.green_C7C7CD),
                    onClick = { onClick() }
                )
            } else {
                TextButton(
                    text = stringResource(R.string.text_common_next),
                    contentColor = colorResource(R.color.blue_002),
                    borderColor = colorResource(R.color.white),
                    backgroundColor = colorResource(R.color.text_black),
                    onClick = { onClick() }
                )
            }
            // Bottom padding inside the card, below the button.
            Spacer(Modifier.height(12.dp))
        }
    }
}
