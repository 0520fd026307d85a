/*
 * Renders the viewer settings page: a top bar with a back action over a scrollable column with a
 * title, a description and two radio options, automatic and fixed. Each option is followed by its
 * own display. The screen keeps no selection state of its own. It draws from the `isSelectedAuto`
 * it is given, and each option reports a fixed true or false through `setIsSelectedAuto`, so the
 * caller must feed the new value back in for the radio buttons to change.
 */
package io.drasavia.ui.main.account.setting.viewer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.common.compose.CommonTopBar
import io.drasavia.ui.common.compose.RadioButtonSelection
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.account.setting.viewer.compose.AutoSelectionDisplay
import io.drasavia.ui.main.account.setting.viewer.compose.FixedSelectionDisplay
import io.drasavia.ui.compose.theme.AppTheme

@Composable
fun ViewerSettingScreen(
    isSelectedAuto: Boolean,
    onClickBack: () -> Unit,
    setIsSelectedAuto: (Boolean) -> Unit,
) {

    // Only the width is checked, not the orientation. For example, 720dp counts as wide and the
    // option displays get a fixed 500dp width, while 400dp makes them fill the available width.
    val isTabletLandscape = LocalConfiguration.current.screenWidthDp >= 600
    val customModifier = if (isTabletLandscape) {
        Modifier.width(500.dp)
    } else {
        Modifier.fillMaxWidth()
    }

    // The scaffold's padding is applied before the 20dp side padding, so the content sits below
    // the top bar and is also inset from the edges.
    Scaffold(
        topBar = {
            CommonTopBar(
                onClickBack = onClickBack,
                titleRes = R.string.viewer_setting_title
            )
        },
        containerColor = colorResource(id = R.color.neutral_800),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.viewer_setting_week_title),
                modifier = Modifier.padding(top = 24.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title
            )

            Text(
                text = stringResource(id = R.string.viewer_setting_week_desc),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.body
            )

            // The two buttons use `isSelectedAuto` and its negation, so exactly one of them is
            // ever marked. Tapping the option that is already selected sends the same value again.
            RadioButtonSelection(
                selected = isSelectedAuto,
                titleRes = R.string.viewer_setting_week_choice_auto,
                modifier = Modifier.padding(top = 32.dp),
                descriptionRes = R.string.viewer_setting_week_choice_auto_desc,
                setIsSelectedAuto = { setIsSelectedAuto(true) }
            )

            // The top padding is added after the width setting, so the 8dp gap is kept inside the
            // 500dp or full width rather than added to it.
            AutoSelectionDisplay(modifier = customModifier.padding(top = 8.dp))

            RadioButtonSelection(
                selected = !isSelectedAuto,
                titleRes = R.string.viewer_setting_week_choice_fixed,
                modifier = Modifier.padding(top = 24.dp),
                descriptionRes = R.string.viewer_setting_week_choice_fixed_desc,
                setIsSelectedAuto = { setIsSelectedAuto(false) }
            )

            FixedSelectionDisplay(modifier = customModifier.padding(top = 8.dp))
        }
    }
}

@PreviewLightDark
@Composable
fun ViewerSettingScreenPreview() {
    DrasaviaTheme {
        // The preview shows the automatic option selected, and its callbacks do nothing, so taps
        // do not change the preview.
        ViewerSettingScreen(isSelectedAuto = true, onClickBack = {}, setIsSelectedAuto = {})
    }
}
