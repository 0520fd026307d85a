/*
 * Renders the help menu label as centred, full-width text in the dark grey ink colour, meant to
 * sit inside a row such as a button's content. The button label style is resolved from the current
 * density, so the text size follows the screen's density.
 */
package io.drasavia.ui.main.account.setting.help

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasavia.R
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.compose.theme.DrasaviaTypography2

@Composable
fun HelpListRowContent(outlinedButtonScope: RowScope) {
    with(outlinedButtonScope) {
        commonTextView(
            text = stringResource(id = R.string.menu_help),
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            color = colorResource(id = R.color.ink_dark_grey),
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).buttonLabel,
            textAlign = TextAlign.Center
        )
    }
}
