/*
 * Loads the received gifts from the API and exposes them as LiveData, reporting success or failure
 * through the inherited UI state. Calling getGiftHistory starts a load; the list is only replaced
 * on success and keeps its previous value on error.
 */
package io.drasavia.ui.main.inbox

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.drasavia.model.GiftItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.launch

class GiftHistoryViewModel : UiResultViewModel() {

    private val _giftList = MutableLiveData<ObservableArrayList<GiftItem>>()
    val giftList: LiveData<ObservableArrayList<GiftItem>> = _giftList

    fun getGiftHistory() {
        viewModelScope.launch {
            Api.service.getGiftReceived().sendWithMessage(
                {
                    // The list is set before the success state, so observers of either see the new
                    // gifts.
                    _giftList.value = it.data.gifts
                    setCurrentUiState(UiSuccess(it.data))
                },
                { _, code, message ->
                    setCurrentUiState(UiError(code, message))
                }
            )
        }
    }
}
