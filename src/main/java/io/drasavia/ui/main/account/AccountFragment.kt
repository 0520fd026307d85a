package io.drasavia.ui.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import io.drasavia.ui.base.BaseFragment

class AccountFragment(var schemeType: String) : BaseFragment() {

    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { MainAccountView(childFragmentManager) }
        }
    }
}
