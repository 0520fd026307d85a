/*
 * Returns the hosting activity's default ViewModel factory instead of the fragment's own, so
 * ViewModels can be shared at activity scope.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * アクティビティーのデフォルトのViewModelファクトリーを返す。
 */
class MagazineViewerMainFragmentActivityViewModelFactory(val thisActivityViewModels: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so call this
     * only while attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
