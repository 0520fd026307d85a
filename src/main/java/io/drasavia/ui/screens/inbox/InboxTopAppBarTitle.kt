/*
 * Draws the inbox string resource in the theme's text colour and title style. It takes no
 * parameters, so every call shows the same text.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/** Title of the inbox top app bar. */
object InboxTopAppBarTitle {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.inbox),
            color = DrasaviaTheme.colors().textColor,
            style = DrasaviaTheme.typography().titleStyle
        )
    }
}
