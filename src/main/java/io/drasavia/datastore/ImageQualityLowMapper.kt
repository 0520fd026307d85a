/*
 * Turns each Preferences snapshot into an ImageQuality from the string under
 * imageQualityUseMobileKey and emits it downstream.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.FlowCollector

internal class ImageQualityLowMapper(private val downstream: FlowCollector<ImageQuality>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[SettingPreferencesRepositoryImpl.imageQualityUseMobileKey]
        // Needs an exact entry-name match; a missing or unmatched string gives LOW.
        val imageQuality: ImageQuality = ImageQuality.entries.find { it.name == data } ?: ImageQuality.LOW
        downstream.emit(imageQuality)
    }
}
