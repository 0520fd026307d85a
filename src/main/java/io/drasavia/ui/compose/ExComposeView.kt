/*
 * Shared Compose building blocks: a centred text line with a leading inline icon, three full-width
 * gradient buttons, a tinted icon with a clickable wrapper, and two Lottie animation views. The
 * three buttons are built the same way: zero elevation, an 8dp rounded shape and zero content
 * padding, with the gradient painted on an inner Box that fills the button. IconButtonView only
 * adds a click target around IconView, which does the drawing. Both Lottie views load a
 * composition from a raw resource id; one drives progress itself and reports when it reaches the
 * end, the other loops on its own.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes

/**
 * Puts an icon before the text by reserving an inline placeholder under the key "iconId". The key
 * passed to appendInlineContent must match the key in the inlineContent map, or the slot stays
 * empty. The placeholder is sized in sp, so the 24sp icon scales with the user's font size.
 */
@Composable
fun DrawableWrapper(
    textContent: String,
    textStyle: TextStyle,
    color: Color,
    iconPainter: Painter,
    filter: ColorFilter?
) {
    Text(buildAnnotatedString {
        appendInlineContent(id = "iconId")
        Spacer(modifier = Modifier.width(4.dp))
        append(textContent)
    },
        inlineContent = mapOf(
            "iconId" to InlineTextContent(
                Placeholder(
                    width = 24.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // The image is drawn into the placeholder's box. A null filter leaves the
                // painter's own colours unchanged.
                Image(
                    painter = iconPainter,
                    contentDescription = null,
                    colorFilter = filter
                )
            }
        ), modifier = Modifier
        .fillMaxWidth(),
        color = color,
        textAlign = TextAlign.Center,
        style = textStyle
    )
}

/**
 * Default arguments are evaluated during composition, so the default brush is read from the two
 * colour resources each time. That brush runs left to right from colorPrimaryDeep to
 * colorPrimaryLight. The padding and height are plain Ints that are converted to dp below.
 */
@Composable
fun GradientButton(
    text: String,
    color: Color = Color(R.color.colorYellowBackground2.toColorFromRes),
    brush: Brush = Brush.Companion.horizontalGradient(
        listOf(
            colorResource(id = R.color.colorPrimaryDeep),
            colorResource(id = R.color.colorPrimaryLight)
        )
    ),
    padding: Int = 20,
    height: Int = 48,
    onClick: () -> Unit
) {
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    )
    val buttonShape = RoundedCornerShape(8.dp)
    // Padding comes after the fixed height in the chain, so it insets the button inside the full
    // width and acts as a side margin. For example, a 360dp-wide parent with the default padding
    // of 20 gives a 320dp by 48dp button.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(Alignment.CenterVertically)
        .height(height.dp)
        .padding(horizontal = padding.dp, vertical = 0.dp)

    // Content padding is set to zero so the inner Box covers the whole button. With Material's
    // default padding, a band of the button's own background colour would show around the
    // gradient.
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        elevation = buttonElevation,
        shape = buttonShape,
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        // The Box fills the button and paints the brush, so the gradient takes the place of the
        // button's plain background. The label is centred on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = color)
        }
    }
}

/**
 * Behaves like GradientButton, except the caller passes two colours and the horizontal gradient is
 * built here from them.
 */
@Composable
fun GradientButtonForLoading(
    text: String,
    color: Color = colorResource(id = R.color.colorYellowBackground2),
    startColor: Color = colorResource(R.color.colorPrimaryDeep),
    endColor: Color = colorResource(R.color.colorPrimaryLight),
    padding: Int = 20,
    height: Int = 48,
    onClick: () -> Unit
) {
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    )
    val buttonShape = RoundedCornerShape(8.dp)
    val buttonModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(Alignment.CenterVertically)
        .height(height.dp)
        .padding(horizontal = padding.dp, vertical = 0.dp)

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        elevation = buttonElevation,
        shape = buttonShape,
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        // The brush is rebuilt from startColor and endColor on every recomposition, so new colours
        // show right away.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(listOf(startColor, endColor))),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = color)
        }
    }
}

/**
 * Unlike the other two buttons, the height is fixed at 48dp and cannot be changed by the caller.
 */
@Composable
fun GradientButtonWithIcon(
    text: String,
    color: Color,
    gradient: Brush,
    padding: Int = 20,
    painter: Painter?,
    onClick: () -> Unit
) {
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    )
    val buttonShape = RoundedCornerShape(8.dp)
    val buttonModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(Alignment.CenterVertically)
        .height(48.dp)
        .padding(horizontal = padding.dp, vertical = 0.dp)

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        elevation = buttonElevation,
        shape = buttonShape,
        contentPadding = PaddingValues(0.dp, 0.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When painter is null, only the text is shown. Otherwise the image and text sit
                // side by side with no space between them, centred as a group.
                if (painter != null) {
                    Image(painter = painter, contentDescription = null)
                }
                Text(text = text, color = color)
            }
        }
    }
}

@Composable
fun IconButtonView(
    resId: Int,
    colorResId: Int? = null,
    sizeDp: Int? = null,
    onClick: (() -> Unit)? = null
) {
    // A null onClick is replaced by an empty lambda, so the box is still clickable but does
    // nothing. The test tag lets UI tests find the view.
    val modifier = Modifier
        .testTag("iconButtonView")
        .clickable(
            onClick = onClick ?: {},
        )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconView(resId, colorResId, sizeDp)
    }
}

/**
 * Size is applied before padding, so the padding eats into the given size. For example, sizeDp 24
 * with paddingDp 4 gives a 24dp box with a 16dp area for the icon. A null value simply skips that
 * modifier.
 */
@Composable
fun IconView(
    resId: Int,
    colorResId: Int? = null,
    sizeDp: Int? = null,
    paddingDp: Int? = null
) {
    var modifier: Modifier = Modifier
    sizeDp?.let {
        modifier = modifier.size(it.dp)
    }
    paddingDp?.let {
        modifier = modifier.padding(it.dp)
    }
    val painter = painterResource(id = resId)
    // Without a colour resource, the icon takes the current content colour from the surrounding
    // material3 scope.
    val color = colorResId?.let { colorResource(id = it) } ?: LocalContentColor.current
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        tint = color
    )
}

/**
 * The composition loads asynchronously, and its value changes once loading finishes. The first
 * effect is keyed on that value, so it restarts playback from the start whenever the composition
 * changes. It plays once at the animatable's default settings.
 */
@Composable
fun LottieMoveTwiceView(
    modifier: Modifier,
    resId: Int,
    finishAnimation: () -> Unit
) {
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val animationState = rememberLottieAnimatable()
    LaunchedEffect(key1 = lottieComposition.value) {
        animationState.animate(lottieComposition.value)
    }
    // This effect re-runs on every change in progress. finishAnimation fires only when progress is
    // exactly 1f.
    LaunchedEffect(key1 = animationState.value) {
        if (animationState.value == 1f) {
            finishAnimation()
        }
    }

    // Progress is passed in explicitly, so each frame shows the animatable's current state.
    LottieAnimation(
        composition = lottieComposition.value,
        progress = animationState.value,
        modifier = modifier.then(Modifier.fillMaxSize())
    )
}

/**
 * Loops the animation forever while isPlaying is true. The caller's modifier goes on the
 * animation, not on the surrounding Column.
 */
@Composable
fun LottieView(
    modifier: Modifier,
    resId: Int,
    isPlaying: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Optional content is placed above the animation and centred horizontally. When it is
        // null, nothing is added.
        if (content != null) {
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }

        // isPlaying is forwarded to playback; restartOnPlay uses the default
        LottieAnimation(
            composition = lottieComposition.value,
            modifier = modifier.then(Modifier.fillMaxSize()),
            isPlaying = isPlaying,
            iterations = LottieConstants.IterateForever
        )
    }
}
