/*
 * Lazily supplies the hosting activity's default ViewModelProvider.Factory. requireActivity throws
 * if it is invoked while the fragment is not attached.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer constructor(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
