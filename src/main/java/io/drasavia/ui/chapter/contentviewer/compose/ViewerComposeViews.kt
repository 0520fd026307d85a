/*
 * Builds the viewer's floating recommendation button. FloatingMessageView places a pill-shaped
 * white button between guidelines set 10% in from each side. A click sets a remembered flag; on
 * the next composition one of the banner item's popups is chosen at random, its app link is opened
 * through openScheme, and the flag is cleared. recommendButtonContent supplies the button's label
 * and star icon, and MagazineMrecView emits no UI.
 */
package io.drasavia.ui.chapter.contentviewer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import io.drasavia.R
import io.drasavia.model.item.PopupsBannerItem
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.utils.openScheme
import kotlin.random.Random

// Button content: a bold label followed by an icon in the same color.
val recommendButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text color matches the icon tint, and the weight is raised to W700 on the typography
        // style built for the current density.
        Text(
            text = "おすすめをご紹介します",
            color = colorResource(id = io.drasavia.R.color.light_blue_900),
            style = DrasaviaTypography2.create(LocalDensity.current)
                .textStyle.copy(
                    fontWeight = FontWeight.W700
                )
        )
        // An 8 dp gap separates the label from the star icon.
        Spacer(
            modifier = Modifier
                .width(width = 8.dp)
        )
        Icon(
            painter = painterResource(id = io.drasavia.R.drawable.star),
            contentDescription = null,
            tint = colorResource(id = io.drasavia.R.color.light_blue_900)
        )
    }
}

@Composable
fun FloatingMessageView(item: PopupsBannerItem) {
    // Full width makes the guidelines fractions of the layout width, e.g. 360 dp gives guidelines
    // at 36 and 324 dp.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (button) = createRefs()
        val startGuideline = createGuidelineFromStart(.1f)
        val endGuideline = createGuidelineFromEnd(.1f)
        // The button sets it, and it is cleared once the chosen popup's link is opened.
        var openPopup by remember { mutableStateOf(false) }
        // The link is opened during composition, not inside onClick; the flag is true only on the
        // first recomposition after a click, so each click opens at most one link.
        if (openPopup) {
            // pick one of the banner's popups at random
            val popups = item.popups
            // Null or empty popups open nothing, but the flag is still cleared below.
            if (!popups.isNullOrEmpty()) {
                // nextInt(size) returns 0 up to size minus 1, e.g. size 3 gives 0, 1 or 2, so the
                // index is always in range.
                val random = Random.nextInt(popups.size)
                LocalContext.current.openScheme(popups[random].appLinkUrl)
            }
            // Clearing the flag stops the link from reopening on every later recomposition.
            openPopup = false
        }

        Box(
            modifier = Modifier.constrainAs(button) {
                start.linkTo(startGuideline)
                end.linkTo(endGuideline)
                // fillToConstraints makes the box exactly as wide as the space between the
                // guidelines, 288 dp in the 360 dp example.
                width = Dimension.fillToConstraints
            },
            contentAlignment = Alignment.Center
        ) {
            // A 50 percent corner on a 48 dp tall button gives a 24 dp radius, so both ends are
            // fully round.
            val shapes = RoundedCornerShape(50)
            // The clip uses the same shape as the button, so the click ripple stays inside the
            // pill.
            Button(
                onClick = { openPopup = true },
                modifier = Modifier
                    .height(48.dp)
                    .clip(shapes),
                shape = shapes,
                border = BorderStroke(
                    1.dp,
                    color = colorResource(id = R.color.white)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.white)
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

            ) {
                // The border and background are both white, so the outline does not stand out and
                // only the blue label and icon contrast.
                recommendButtonContent()
            }
        }
    }
}

@Composable
fun MagazineMrecView() {

}
