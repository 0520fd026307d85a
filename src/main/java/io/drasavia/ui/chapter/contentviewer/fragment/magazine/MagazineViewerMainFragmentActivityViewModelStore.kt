/*
 * Returns the hosting activity's ViewModelStore, so ViewModels resolved through it outlive this
 * fragment.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * アクティビティーのViewModelStoreを返す。
 */
class MagazineViewerMainFragmentActivityViewModelStore(val thisActivityViewModels: Fragment) :
    Function0<ViewModelStore> {

    /**
     * Valid only while attached, because requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
