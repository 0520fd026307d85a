/*
 * Supplies a ViewModelProvider with a ComingViewModel for the given content, with the sales type
 * defaulting to "product" when the caller omits it.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComingViewModelFactory(val contentType: String, val contentId: Int, val chapterFileSalesType: String = "product") :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ComingViewModel(contentType, contentId, chapterFileSalesType) as T
}
