/*
 * Provides three stateless composable buttons built on the Material Button, each forwarding its
 * click callback and fixing shape, padding or elevation so callers choose only content and colors.
 * They share no state and need no call order; ImageButton and TextButton resolve color resources
 * during composition.
 */
package io.drasavia.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import io.drasavia.R

@Composable
fun ActionButton(
    text: String,
    icon: ImageVector? = null,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
) {
    // Shape is fixed at an 8 dp rounded rectangle while colors come from the caller.
    Button(onClick = { onClick() }, modifier, shape = RoundedCornerShape(8.dp), colors = colors) {
        // With a null icon only the text is shown; the icon has a null description, so the text
        // alone labels the button.
        icon?.let { Icon(imageVector = it, contentDescription = null) }
        Text(text)
    }
}

/**
 * Draws a drawable resource centered in a flat circular button; colorRes defaults to transparent,
 * and a null iconTint leaves the image in its own colors.
 */
@Composable
fun ImageButton(
    @DrawableRes iconRes: Int,
    @ColorRes iconTint: Int? = null,
    @ColorRes colorRes: Int = android.R.color.transparent,
    contentDescription: String = "",
    modifier: Modifier = Modifier,
    onClicked: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Zero elevation and zero content padding let the image fill the circle with no shadow.
        Button(
            onClick = { onClicked() },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = colorResource(id = colorRes)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                colorFilter = iconTint?.let { ColorFilter.tint(colorResource(id = it)) }
            )
        }
    }
}

/**
 * A flat text button whose corner radius and text size are plain integers converted to dp and sp;
 * the color defaults read teal_200 and white from resources.
 */
@Composable
fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    borderColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Transparent,
    cornerRadius: Int = 8,
    backgroundColor: androidx.compose.ui.graphics.Color = colorResource(id = R.color.teal_200),
    contentColor: androidx.compose.ui.graphics.Color = colorResource(id = R.color.white),
    textSize: Int = 14,
    onClick: () -> Unit
) {
    val corner = RoundedCornerShape(cornerRadius.dp)
    // The stroke outlines the whole shape, and with the transparent default it is invisible but
    // still 1 dp wide.
    val bottomBorder = BorderStroke(width = 1.dp, color = borderColor)
    val buttonPadding = PaddingValues(0.dp)
    val textColor = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )

    Button(
        onClick = { onClick() },
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        shape = corner,
        border = bottomBorder,
        colors = textColor,
        contentPadding = buttonPadding
    ) {
        // A textSize of 14 becomes 14.sp, so the label follows the user's font scale.
        Text(text = text, fontSize = textSize.sp)
    }
}
