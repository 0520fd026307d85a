/*
 * Renders one line of clickable text in which the terms-of-use and privacy-policy labels become
 * bold, link-coloured spans, but only when both appear in the given description. Each span also
 * carries a string annotation tagged "terms" or "policy" that holds the matching Config link. On a
 * tap, the click offset is checked against those annotations. A bundle naming WebViewFragment is
 * then built for the matching link and passed to EmptyActivity.start. If either label is missing,
 * or the default empty description is used, the text shows plain with no tap targets.
 */
package io.drasavia.ui.main.account.myaccount.compose

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.dp
import io.drasavia.utils.context

@Composable
fun PolicyView(
    description: String = ""
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // These resource strings are the exact phrases searched for in the description, so any
        // wording mismatch leaves the text unlinked.
        val termsOfUse = stringResource(id = R.string.webview_terms_of_use)
        val privacyPolicy = stringResource(id = R.string.webview_privacy_policy)

        val text = buildAnnotatedString {
            append(description)

            var handle = true
            var startTermsOfUse = 0
            var startPrivacyPolicy = 0
            // indexOf returns the first match or -1, so only the first occurrence of each label is
            // linked, and only when both are found; any exception also falls back to plain text.
            try {
                startTermsOfUse = description.indexOf(termsOfUse)
                startPrivacyPolicy = description.indexOf(privacyPolicy)
                handle = startTermsOfUse >= 0 && startPrivacyPolicy >= 0
            } catch (e: Exception) {
                e.printStackTrace()
                handle = false
            }

            if (handle) {

                // End offsets are exclusive: a 5-character label found at index 9 is styled over
                // indices 9 until 14.
                addStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.link),
                        fontWeight = FontWeight.Bold
                    ), startTermsOfUse, startTermsOfUse + termsOfUse.length
                )

                // The annotation range mirrors the style range, so the highlighted area is exactly
                // the tappable area.
                addStringAnnotation(
                    tag = "terms",
                    annotation = Config.linkTermsOfUse,
                    start = startTermsOfUse,
                    end = startTermsOfUse + termsOfUse.length
                )

                addStyle(
                    SpanStyle(
                        color = colorResource(R.color.link),
                        fontWeight = FontWeight.Bold
                    ), startPrivacyPolicy, startPrivacyPolicy + privacyPolicy.length
                )

                addStringAnnotation(
                    tag = "policy",
                    annotation = Config.linkPrivacyPolicy,
                    start = startPrivacyPolicy,
                    end = startPrivacyPolicy + privacyPolicy.length
                )

            }
        }

        ClickableText(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            style = TextStyle(
                color = colorResource(id = R.color.colorTextDefault),
                fontSize = dp(14),
                textAlign = TextAlign.Start,
                lineHeight = dp(16)
            ),
            onClick = { offset ->

                text.getStringAnnotations(tag = "policy", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // The annotation's own value is not read; the URL is taken from Config
                        // again. getBundle may return null, and the empty Bundle used then still
                        // gets the fragment name.
                        val bundle = WebViewFragment.getBundle(
                            url = Config.linkPrivacyPolicy,
                            title = "",
                            isBackLeft = true
                        ) ?: Bundle()
                        // The FRAGMENT entry carries WebViewFragment's canonical class name in the
                        // bundle given to EmptyActivity.start.
                        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                        EmptyActivity.start(context = context, bundle)
                    }

                text.getStringAnnotations(tag = "terms", start = offset, end = offset)
                    .firstOrNull()?.let {
                        // This follows the same flow for the terms link; both lookups run on every
                        // tap, so an offset covered by both annotations would start both pages.
                        val bundle = WebViewFragment.getBundle(
                            url = Config.linkTermsOfUse,
                            title = "",
                            isBackLeft = true
                        ) ?: Bundle()
                        bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                        EmptyActivity.start(context = context, bundle)
                    }
            }
        )

    }
}
