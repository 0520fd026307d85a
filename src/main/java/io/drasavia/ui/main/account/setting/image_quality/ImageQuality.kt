/*
 * Defines the two selectable image-quality options, each pairing title and description string
 * resources with a short query string value.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.annotation.StringRes
import io.drasavia.R

enum class ImageQuality(@StringRes val titleResId: Int, @StringRes val textResId: Int, val queryValue: String) {
    HIGH(R.string.setting_image_quality_high, R.string.setting_image_quality_high_text, "h"),
    LOW(R.string.setting_image_quality_low, R.string.setting_image_quality_low_text, "l")
}
