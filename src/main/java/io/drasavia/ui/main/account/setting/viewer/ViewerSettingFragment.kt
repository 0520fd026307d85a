package io.drasavia.ui.main.account.setting.viewer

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
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.ui.compose.theme.DrasaviaTheme
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerSettingFragment : Hilt_ViewerSettingFragment() {
    companion object {
        @JvmStatic
        fun getBundle(): Bundle {
            return bundleOf()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): ViewerSettingFragment {
            return ViewerSettingFragment().apply {
                arguments = bundle
            }
        }
    }

    val viewModel: ViewerSettingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isSelectedAuto by viewModel.isSelectedAuto.collectAsStateWithLifecycle()

                DrasaviaTheme {
                    ViewerSettingScreen(
                        isSelectedAuto = isSelectedAuto,
                        onClickBack = { activity?.finish() },
                        setIsSelectedAuto = {
                            lifecycleScope.launch { viewModel.saveIsSelectedAuto(it) }
                        },
                    )
                }
            }
        }
    }
}
