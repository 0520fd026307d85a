/*
 * Hosts the home screen as a Compose view inside a fragment and sends a language request through
 * the API service each time the view is created.
 */
package io.drasavia.ui.screens.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class HomeComposeFragment(schemeType: String) : BaseFragment() {

    /**
     * Provides the no-argument constructor Android needs to recreate the fragment, passing an
     * empty scheme type.
     */
    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Api.service.getLanguage().send()
        return ComposeView(requireContext()).apply {
            setContent { HomeComposeScreen() }
        }

    }
}
