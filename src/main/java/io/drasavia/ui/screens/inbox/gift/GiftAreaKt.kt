/*
 * Builds the inbox gift cards on one shared layout. GiftArea turns off the ripple and passes every
 * slot and style to GiftAreaContent, and the two variants fill in the image, title, colors and
 * button styling. The circle-image variant keeps a remembered loading flag. When an ad is
 * involved, that flag follows the reward ad manager's loaded state and is also set on click, and
 * it switches the button text, color and gradient to gray. A helper draws text with an inline icon
 * in front of it.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.ui.compose.theme.appColors
import io.drasavia.ui.compose.theme.appTypography
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.theme.DrasaviaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiftArea(
    image: @Composable () -> Unit,
    title: @Composable () -> Unit,
    subtitle: String?,
    description: String,
    expireTime: GiftExpireTime,
    brush: Brush,
    color: Color,
    buttonTextId: Int,
    isButtonEnabled: Boolean = true,
    buttonColor: Color = DrasaviaTheme.colors.primary,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    // Providing null for the ripple configuration removes the ripple effect for everything
    // composed inside this block.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        // Arguments are passed by position, so their order must match GiftAreaContent's parameter
        // list. Same-typed neighbours such as the two Color values would still compile if swapped.
        GiftAreaContent(modifier, isButtonEnabled, image, subtitle, title, description, expireTime, buttonColor, brush, onClickButton, isLoading, buttonTextId, color)
    }
}

@Composable
fun GiftAreaWithCircleImage(
    imageUrl: String,
    isExpired: Boolean,
    subtitle: String?,
    title: String,
    description: String,
    expireTime: GiftExpireTime,
    buttonTextId: Int,
    showAd: Boolean,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    // remember keeps the flag across recompositions. It starts false, so the normal button shows
    // until an ad is awaited.
    val showLoading = remember {
        mutableStateOf(false)
    }
    // Keep showing the loading state while the reward ad is not loaded yet
    if (showAd) {
        // This runs on each recomposition while showAd is true and overwrites the flag with the
        // inverse of isLoaded. A click that set it true is therefore cleared once the ad reports
        // it is loaded.
        showLoading.value = !RewardAdManager.instance.isLoaded.collectAsStateWithLifecycle().value
    }
    GiftArea(
        modifier = modifier,
        description = description,
        expireTime = expireTime,
        subtitle = subtitle,
        buttonTextId = if (showLoading.value) GiftItemSet.AD_LOADING.textResId else buttonTextId,
        isButtonEnabled = !isExpired,
        buttonColor = if (isExpired) DrasaviaTheme.colors.gray070 else if (showLoading.value) DrasaviaTheme.colors.gray040 else DrasaviaTheme.colors.primary,
        brush = if (showLoading.value) Brush.linearGradient(listOf(appColors().gray040, appColors().gray040)) else Brush.linearGradient(
            DrasaviaTheme.colors.redGradient
        ),
        color = Color.White,
        isLoading = showLoading.value,
        image = {
            GiftCircleImage(isExpired, imageUrl)
        },
        title = {
            GiftCircleTitle(isExpired, title)
        },
        onClickButton = {
            if (showAd) showLoading.value = true
            onClickButton.invoke()
        }
    )
}

@Composable
fun GiftAreaWithImage(
    imageUrl: String,
    title: String,
    description: String,
    expireTime: GiftExpireTime,
    buttonTextId: Int,
    buttonTextRes: Int,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
) {
    // No subtitle, a transparent brush, and the default enabled state and button color.
    // buttonTextRes goes to the title, not the button.
    GiftArea(
        modifier = modifier,
        description = description,
        expireTime = expireTime,
        buttonTextId = buttonTextId,
        subtitle = null,
        brush = Brush.linearGradient(listOf(Color.Transparent, Color.Transparent)),
        color = DrasaviaTheme.colors.primary,
        image = {
            GiftImage(imageUrl)
        },
        title = {
            GiftImageTitle(title, buttonTextRes)
        },
        onClickButton = onClickButton
    )
}

@Composable
fun TextWithIconBefore(text: String, iconId: Int) {
    // This key must equal the id passed to appendInlineContent below, or the placeholder gets no
    // icon.
    val inlineContent: Map<String, InlineTextContent> = mapOf(
        "inlineContent" to InlineTextContent(
            Placeholder(
                width = 22.sp,
                height = 22.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            InlineIcon(iconId)
        }
    )
    val annotatedString = buildAnnotatedString {
        // alternateText stands in for the icon where the inline content is not drawn.
        appendInlineContent(id = "inlineContent", alternateText = "[icon]")
        this.append(" ")
        this.append(text)
    }
    Text(
        text = annotatedString,
        inlineContent = inlineContent,
        style = appTypography().body,
        color = appColors().gray010,
        modifier = Modifier.padding(bottom = 4.dp)
    )
}
