/*
 * Holds the loaded chapter detail in LiveData so the viewer activity and its fragment share one
 * copy.
 */
package io.drasavia.ui.chapter.comicviewer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.model.DetailModel

class ComicViewerViewModel : ViewModel() {
    var content = MutableLiveData<DetailModel>()
}
