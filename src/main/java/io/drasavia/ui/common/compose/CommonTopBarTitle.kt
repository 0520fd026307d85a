/*
 * A callable composable that draws a top bar title from a string resource, using the theme's title
 * typography and title color.
 */
package io.drasavia.ui.common.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.ui.compose.theme.DrasaviaTheme.colors
import io.drasavia.ui.compose.theme.DrasaviaTheme.typography

class CommonTopBarTitle(val titleRes: Int) {

    @Composable
    operator fun invoke() {
        // stringResource resolves the id against the current composition's resources, so the shown
        // text follows the active configuration.
        val title = stringResource(titleRes)
        Text(title, style = typography().titleStyle, color = colors().titleColor)
    }
}
