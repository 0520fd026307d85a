/*
 * Holds the coming-soon content state for Compose and fetches it on creation and on each
 * getDetailDatas call. Each accepted response saves a request time keyed by content type and id.
 * Later fetches that are not start fetches replace the state only when that saved time is old
 * enough. Both server errors and thrown exceptions become Error states.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.utils.readRequestTime
import io.drasavia.utils.saveRequestTime
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class ComingViewModel(val contentType: String,
                      val contentId: Int,
                      val chapterFileSalesType: String) : BaseComingViewModel() {
    /**
     * Backed by Compose state, so composables that read imageUiState recompose when it changes.
     */
    private val imageUiStateHolder = mutableStateOf<ComingUiState>(ComingUiState.Loading)
    var imageUiState: ComingUiState
        get() = imageUiStateHolder.value
        internal set(value) {
            imageUiStateHolder.value = value
        }

    var authorItemString : String = ""
    init {
        // Passes isStart as true, so the first successful response replaces Loading no matter what
        // request time was saved before.
        getDetailDatas(true)
    }

    fun getDetailDatas(isStart:Boolean = false) {
        viewModelScope.launch {
            try {
                Api.service.getComingSoonContent(
                    contentType,
                    contentId,
                    chapterFileSalesType
                ).sendWithMessage({
                    val requestTime = readRequestTime("comingsoon_" + contentType + "_" + contentId)
                    if(requestTime == null || isStart){
                        saveRequestTime("comingsoon_" + contentType + "_" + contentId)
                        imageUiState = ComingUiState.Success(it)
                    }else{
                        // refresh only when the last request is at least 10 minutes old
                        val minutes = (System.currentTimeMillis() - requestTime.time) / 60000
                        // Integer division floors the result, so 9 minutes 59 seconds gives 9, and
                        // the fresh data is dropped while the old state stays.
                        if (minutes >= 10){
                            saveRequestTime("comingsoon_" + contentType + "_" + contentId)
                            imageUiState = ComingUiState.Success(it)
                        }
                    }
                }){ _: String, i: Int, s: String ->
                    imageUiState = ComingUiState.Error(i, s)
                }

            } catch (_: Exception) {
                // Exceptions from the call or its callbacks become a generic 500 error.
                imageUiState = ComingUiState.Error(500, getToStringFromRes(R.string.errorDefault))
            }
        }
    }

    fun cancelTimers() {
        // Cancels every coroutine in viewModelScope, including fetches still in flight, while
        // leaving the scope usable for new launches.
        viewModelScope.coroutineContext.cancelChildren()
    }
}
