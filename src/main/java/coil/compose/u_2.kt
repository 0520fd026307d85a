package coil.compose

import androidx.datastore.preferences.core.Preferences
import io.drasavia.datastore.ImageQualityHighMapper
import io.drasavia.datastore.ImageQualityLowMapper
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class u_2(private val flow: Flow<Preferences>, private val variant: Int) : Flow<ImageQuality> {
    override suspend fun collect(collector: FlowCollector<ImageQuality>) {
        when (variant) {
            6 -> flow.collect(ImageQualityLowMapper(collector))
            7 -> flow.collect(ImageQualityHighMapper(collector))
        }
    }
}
