/*
 * Renders a settings screen where the user picks one image quality for mobile data and one for
 * Wi-Fi. The screen holds no state. The selected values arrive as parameters, and each tap is only
 * reported through a callback. The caller must therefore update its own state and recompose before
 * the radio selection moves. ImageQualitySettingScreen stacks a heading and two
 * ImageQualitySettingItem groups in a scrolling column, and each group lists every ImageQuality
 * entry as a radio option.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.common.compose.CommonTopBar
import io.drasavia.ui.common.compose.RadioButtonSelection
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import io.drasavia.ui.compose.theme.LocalDrasaviaTypography

/**
 * Shows a title and then one radio row per ImageQuality entry. Only the entry equal to
 * selectedQuality is marked selected. Tapping any row, including the one already selected, passes
 * that entry to onClickQuality.
 */
@Composable
private fun ImageQualitySettingItem(
    @StringRes titleResId: Int,
    selectedQuality: ImageQuality,
    modifier: Modifier = Modifier,
    onClickQuality: (quality: ImageQuality) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = titleResId),
            color = LocalDrasaviaColors.current.textPrimary,
            style = LocalDrasaviaTypography.current.titleMedium,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // Rows follow enum declaration order, so adding a constant adds a row with no change
            // here, as long as it supplies titleResId and textResId.
            ImageQuality.entries.forEach { quality ->
                RadioButtonSelection(
                    selected = quality == selectedQuality,
                    titleRes = quality.titleResId,
                    descriptionRes = quality.textResId,
                    setIsSelectedAuto = { onClickQuality(quality) }
                )
            }
        }
    }
}

/**
 * Both groups offer the same options but report through separate callbacks, so the mobile and
 * Wi-Fi choices stay independent of each other.
 */
@Composable
fun ImageQualitySettingScreen(
    selectedMobileQuality: ImageQuality,
    selectedWifiQuality: ImageQuality,
    onClickBack: () -> Unit,
    onClickMobileQuality: (ImageQuality) -> Unit,
    onClickWifiQuality: (ImageQuality) -> Unit
) {

    // innerPadding from the Scaffold is applied first so content starts below the top bar. The
    // horizontal padding and verticalScroll then sit inside that area.
    Scaffold(
        topBar = {
            CommonTopBar(onClickBack = onClickBack, titleRes = R.string.setting_image_quality)
        },
        containerColor = colorResource(id = R.color.background),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // 상단 설명 텍스트
                Text(
                    text = stringResource(id = R.string.profile_quality_standard),
                    modifier = Modifier.padding(top = 24.dp),
                    color = LocalDrasaviaColors.current.textPrimary,
                    style = LocalDrasaviaTypography.current.headlineSmall,
                )

                // 모바일 상태 이용 시
                ImageQualitySettingItem(
                    titleResId = R.string.setting_image_quality_mobile,
                    selectedQuality = selectedMobileQuality,
                    modifier = Modifier.padding(top = 32.dp),
                    onClickQuality = onClickMobileQuality,
                )

                // WiFi 상태 이용 시
                ImageQualitySettingItem(
                    titleResId = R.string.setting_image_quality_wifi,
                    selectedQuality = selectedWifiQuality,
                    modifier = Modifier.padding(top = 24.dp),
                    onClickQuality = onClickWifiQuality,
                )
            }
        }
    )
}

@PreviewLightDark
@Composable
fun ImageQualitySettingScreenPreview() {
    // The preview passes no-op callbacks, so tapping a row in it never changes the HIGH
    // selections.
    DrasaviaTheme() {
        ImageQualitySettingScreen(
            selectedMobileQuality = ImageQuality.HIGH,
            selectedWifiQuality = ImageQuality.HIGH,
            onClickBack = { },
            onClickMobileQuality = { },
            onClickWifiQuality = { },
        )
    }
}
