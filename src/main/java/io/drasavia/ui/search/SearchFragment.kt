/*
 * Hosts the search screen in a fragment and keeps its scheme type in the fragment arguments. The
 * arguments hold the value across re-creation, the getter reads it back, and onCreateView passes
 * it to SearchComposeScreen both as the keyword and as the switch for splitting the title.
 */
package io.drasavia.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import io.drasavia.ui.base.BaseFragment

class SearchFragment(schemeType: String = "") : BaseFragment() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it re-creates through
        // the no-argument constructor.
        arguments = bundleOf("schemeType" to schemeType)
    }

    /**
     * Returns an empty string when the arguments or the key are missing.
     */
    val schemeType: String
        get() = arguments?.getString("schemeType").orEmpty()

    @ExperimentalFoundationApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A blank scheme type turns splitting off, so the title stays as the hint.
                SearchComposeScreen(schemeType.isNotBlank(), schemeType)
            }
        }
    }
}
