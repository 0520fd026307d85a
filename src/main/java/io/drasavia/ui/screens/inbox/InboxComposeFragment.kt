/*
 * Hosts the inbox Compose UI inside a fragment and owns the InBoxViewModel through the viewModels
 * delegate. When the view is created, the fragment restores the view model and may preset the
 * stored inbox tab from schemeType. It also initializes the reward ad manager with the host
 * activity.
 */
package io.drasavia.ui.screens.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.comic.ad.RewardAdManager

/**
 * schemeType defaults to empty, and an empty value matches no branch in onViewCreated.
 */
class InboxComposeFragment(
    private val schemeType: String = ""
) : HiltInboxComposeFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel: InBoxViewModel by viewModels()

    /**
     * Returns the same instance as the delegate, exposed to JVM callers under the name
     * inboxViewModel.
     */
    @JvmName("inboxViewModel")
    fun getViewModel(): InBoxViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The fragment is passed as the ViewModelStoreOwner and the ComposeView as the
                // container.
                InboxComposeFragmentContent(viewModelStoreOwner = this@InboxComposeFragment, container = this@apply)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化设置
        viewModel.recovery()

        // The branch strings are lowercased, so only "gift" selects tab 0 and only "message"
        // selects tab 1. Other values, including "GIFT", leave the stored index unchanged.
        when (schemeType) {
            "GIFT".lowercase() -> AppPreference.setSelectedInboxTabIndex(0)
            "MESSAGE".lowercase() -> AppPreference.setSelectedInboxTabIndex(1)
        }

        // If the fragment has no activity, the ad manager is not initialized.
        activity?.let { RewardAdManager.instance.initialize(it) }
    }
}
