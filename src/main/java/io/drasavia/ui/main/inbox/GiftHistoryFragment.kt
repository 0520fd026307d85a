package io.drasavia.ui.main.inbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

class GiftHistoryFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): GiftHistoryFragment {
            return GiftHistoryFragment()
        }

        @JvmStatic
        fun newInstance(param: Bundle?): GiftHistoryFragment {
            // A null param leaves the fragment with no arguments.
            return GiftHistoryFragment().apply {
                arguments = param
            }
        }

        /**
         * Always returns an empty bundle, because this screen takes no arguments.
         */
        @JvmStatic
        fun getBundle(
        ): Bundle = bundleOf(
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The Scaffold content lambda ignores the padding it receives, and this suppresses the lint
     * warning about that.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole screen is drawn in Compose, so no layout file is inflated.
        return ComposeView(requireContext()).apply {

            setContent {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(R.string.gift_present),
                            navigationIcon = navigationIcon(
                                painterResource(R.drawable.ic_arrow_back_ios),
                                onTab = {
                                    activity?.finish()
                                }
                            )
                        )
                    },
                    // background color of body
                    // basic background
                    backgroundColor = colorResource(id = R.color.bg_basic),
                ) {
                    GiftHistoryComposeScreen()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
