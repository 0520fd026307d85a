/*
 * Exposes LiveData state for a comment input; commentWatcher refreshes the counter, limit and post
 * flags on each text change through postValue, so observers receive the new values asynchronously.
 */
package io.drasavia.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.SimpleTextWatcher

class CommentTextViewModel(var contentType: String, var contentId: Int, var chapterId: Int, var isList: Boolean) : ViewModel() {
    val inputText = MutableLiveData<String>()
    /**
     * The counter starts as "0/400" and is rewritten as the text's length over the limit.
     */
    val limitText = MutableLiveData("0/$maxCommentLength")
    var isLimitTextView = MutableLiveData<Boolean>()
    var marginBottom = MutableLiveData(true)
    val isShowGuidelines = MutableLiveData(false)
    var isCanPost = MutableLiveData(false)
    var overLimitStringLength = MutableLiveData(false)
    var isGuest = MutableLiveData(UserPreference.isGuest())
    var commentWatcher: SimpleTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(value: String?) {
            // A null value is ignored, leaving every LiveData at its last value.
            value?.let { text ->
                isLimitTextView.postValue(true)
                marginBottom.postValue(true)
                // A 401-character text sets this true, while exactly 400 stays false.
                overLimitStringLength.postValue(text.length > maxCommentLength)
                limitText.postValue("${text.length}/$maxCommentLength")
                // Whether posting is allowed depends only on the text being non-empty.
                isCanPost.postValue(text.isNotEmpty())
            }
        }
    }

    companion object {
        const val maxCommentLength = 400
    }

}
