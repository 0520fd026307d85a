/*
 * Supplies a ViewModelProvider with a ComingPushViewModel built from the given content type and
 * id, whatever model class is requested.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ComingPushViewModelFactory(val contentType: String, val contentId: Int) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ComingPushViewModel(contentType, contentId) as T
}
