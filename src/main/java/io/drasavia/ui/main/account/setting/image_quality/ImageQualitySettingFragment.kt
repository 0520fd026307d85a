/*
 * Shows the image-quality settings screen inside a Compose view hosted by a Hilt-injected
 * fragment. The fragment collects the view model's mobile and Wi-Fi quality flows in a
 * lifecycle-aware way and passes the current values into ImageQualitySettingScreen. The screen's
 * click callbacks send the chosen quality back to the matching save method on the view model.
 */
package io.drasavia.ui.main.account.setting.image_quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.ui.compose.theme.DrasaviaTheme

@AndroidEntryPoint
class ImageQualitySettingFragment : Hilt_ImageQualitySettingFragment() {
    companion object {
        @JvmStatic
        fun getBundle(): Bundle {
            // The bundle carries no keys; newInstance attaches whatever bundle it is given,
            // including null, as the fragment arguments.
            return bundleOf()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): ImageQualitySettingFragment {
            return ImageQualitySettingFragment().apply {
                arguments = bundle
            }
        }
    }

    val viewModel: ImageQualitySettingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the Compose
            // content is not kept past the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val selectedMobileQuality by viewModel.mobileImageQuality.collectAsStateWithLifecycle()
                val selectedWifiQuality by viewModel.wifiImageQuality.collectAsStateWithLifecycle()

                DrasaviaTheme {
                    ImageQualitySettingScreen(
                        selectedMobileQuality = selectedMobileQuality,
                        selectedWifiQuality = selectedWifiQuality,
                        onClickBack = { activity?.finish() },
                        onClickMobileQuality = { viewModel.saveMobileImageQuality(it) },
                        onClickWifiQuality = { viewModel.saveWifiImageQuality(it) },
                    )
                }
            }
        }
    }
}
