/*
 * Renders the onboarding terms message as centred text whose terms-of-use and privacy-policy
 * phrases are styled and tagged with their link, and reports a tapped link through onClickLink.
 * The link values are copied from Config into state, the annotated string is rebuilt from that
 * state, and taps are mapped back to a character through the last text layout.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun OnBoardingTerms(
    color: Color = DrasaviaTheme.colors.gray030,
    style: SpanStyle = SpanStyle(color = Color.White),
    modifier: Modifier = Modifier,
    onClickLink: (String?) -> Unit,
) {
    val configuration = LocalConfiguration.current

    // Filled by Text's onTextLayout; while it is still null, taps are ignored because no position
    // can be turned into a character offset.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val actionText = stringResource(R.string.msg_onboarding_terms)
    val linkTermsOfUse = remember { mutableStateOf("") }
    val linkPrivacyPolicy = remember { mutableStateOf("") }

    // The effect re-runs whenever the Config value read at composition changes. The state starts
    // as an empty string, so the first composition annotates an empty link until the effect
    // updates it.
    LaunchedEffect(Config.linkTermsOfUse) {
        linkTermsOfUse.value = Config.linkTermsOfUse
    }

    LaunchedEffect(Config.linkPrivacyPolicy) {
        linkPrivacyPolicy.value = Config.linkPrivacyPolicy
    }

    val annotateString = buildAnnotatedString {
        append(actionText)

        // Each link title is found by the first occurrence of its string inside the full message.
        // The span runs from there for the title's length, so the title text must appear verbatim
        // in the message.
        OnBoardingLink.entries.forEach { item ->
            val fulltext = stringResource(item.title)
            val start = actionText.indexOf(fulltext)
            val end = start + fulltext.length

            addStyle(
                style = style,
                start = start,
                end = end,
            )

            val url = when (item) {
                OnBoardingLink.TERMS_OF_USE -> linkTermsOfUse.value
                OnBoardingLink.PRIVACY_POLICY -> linkPrivacyPolicy.value
            }
            addStringAnnotation(
                tag = "URL",
                annotation = url,
                start = start,
                end = end,
            )
        }
    }

    // Widths of 600dp and up use 20sp text with 24sp lines; a 411dp phone gets 14sp with 20sp
    // lines.
    val width = configuration.screenWidthDp
    val isIsTablet = width >= 600

    val textStyle = TextStyle(
        color = color,
        fontSize = if (isIsTablet) 20.sp else 14.sp,
        lineHeight = if (isIsTablet) 24.sp else 20.sp,
        textAlign = TextAlign.Center,
    )

    // Opens the link whose "URL" annotation lies under the tapped character.
    val textModifier = modifier.pointerInput(annotateString) {
        // Passing the same offset as both start and end returns only the annotations whose range
        // covers that single character.
        detectTapGestures { pos ->
            layoutResult.value?.let { layout ->
                val offset = layout.getOffsetForPosition(pos)
                annotateString.getStringAnnotations(
                    tag = "URL",
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let { annotation ->
                    onClickLink(annotation.item)
                }
            }
        }
    }

    Text(
        modifier = textModifier,
        text = annotateString,
        style = textStyle,
        onTextLayout = {
            layoutResult.value = it
        },
    )
}
