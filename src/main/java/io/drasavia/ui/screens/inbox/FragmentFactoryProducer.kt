/*
 * Supplies a ViewModelProvider.Factory on demand. It resolves the lazily given ViewModelStoreOwner
 * and uses that owner's default factory when it offers one. Otherwise it falls back to the inbox
 * fragment's own default factory.
 */
package io.drasavia.ui.screens.inbox

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryProducer(
    private val thisViewModels: InboxComposeFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> thisViewModels.defaultViewModelProviderFactory
        }
    }
}
