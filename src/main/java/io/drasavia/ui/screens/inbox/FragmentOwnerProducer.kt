/*
 * A function object that returns the wrapped inbox fragment each time it is invoked.
 */
package io.drasavia.ui.screens.inbox

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val thisViewModels: InboxComposeFragment
) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
