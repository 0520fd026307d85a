/*
 * Keeps ready-made composable lambdas in mutable fields, typed for Row, Box or no scope, for use
 * as slot content. Two row lambdas draw single-line, centered, bold text: a gray label, and a red
 * notice led by an inline info icon. A box lambda draws a small red Badge whose content is the
 * empty lambda2. lambda4 draws nothing, and lambda6 shows RentalTicketRow.
 */
package io.drasavia.ui.main.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.compose.theme.LocalDrasaviaTypography
import io.drasavia.utils.compose.dp

object ComposableSingletonsComposeAccountViewKt {
    /**
     * The text is bold both through fontWeight and through the copy of jpT13Normal, and anything
     * past one line ends in an ellipsis.
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.ticket_on_ticketing),
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.text_gray_v2),
            textAlign = TextAlign.Center,
            style = LocalDrasaviaTypography.current.jpT13Normal.copy(fontWeight = FontWeight.Bold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * Draws nothing. lambda3 passes it as the Badge content, so the badge has no text, only its
     * colored shape.
     */
    internal var lambda2: @Composable RowScope.() -> Unit = {

    }

    /**
     * The offset shifts the 6 by 6 dp dot 2 dp right and 8 dp up from where the BoxScope places
     * it.
     */
    internal var lambda3: @Composable BoxScope.() -> Unit = {
        Badge(
            Modifier
                .width(6.dp)
                .height(6.dp)
                .offset(2.dp, (-8).dp),
            colorResource(R.color.red_v2),
            content = lambda2
        )
    }

    /**
     * Box content that draws nothing.
     */
    internal var lambda4: @Composable BoxScope.() -> Unit = {

    }

    /**
     * The typography comes from DrasaviaTypography2.of with the current density. Its infoTextStyle
     * styles the text, and red_v2 colors both the text and, through the tint, the icon.
     */
    internal var lambda5: @Composable RowScope.() -> Unit = {
        val iconPainter = painterResource(R.drawable.ic_info_filled_16)

        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        val textGray = DrasaviaTypography2.Companion.of(density = LocalDensity.current)

        Text(
            buildAnnotatedString {
                // The painter's toString() is the inline content id. The inlineContent map below
                // is keyed by the same expression, so the icon fills this slot. If the two strings
                // differed, the slot would stay empty.
                appendInlineContent(iconPainter.toString())
                append(" ")
                append(stringResource(R.string.ticket_owned_help))
            },
            modifier,
            colorResource(R.color.red_v2),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textGray.infoTextStyle,
            inlineContent = mapOf(
                iconPainter.toString()
                        to InlineTextContent(Placeholder(dp(16), dp(16), PlaceholderVerticalAlign.TextCenter)) {
                    // The icon fills a placeholder sized dp(16) each way and centered on the text
                    // line. Its null contentDescription means accessibility services do not
                    // announce it.
                    Image(
                        iconPainter,
                        null,
                        colorFilter = ColorFilter.tint(colorResource(R.color.red_v2))
                    )
                }
            )
        )
    }

    /**
     * Renders RentalTicketRow with the fixed argument 777.
     */
    internal var lambda6: @Composable () -> Unit = {
        RentalTicketRow(777)
    }
}
