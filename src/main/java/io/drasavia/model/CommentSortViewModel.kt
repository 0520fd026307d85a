package io.drasavia.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CommentSortViewModel : ViewModel() {
    var sortText: MutableLiveData<String>? = MutableLiveData()
}
