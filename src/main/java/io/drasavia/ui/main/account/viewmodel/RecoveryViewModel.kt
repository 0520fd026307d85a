/*
 * Loads distribution recovery data and exposes the latest coin item through a state flow. getData
 * launches the request, and on success it shows any non-empty server message as a toast and then
 * pushes the coin into the flow.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.CoinItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RecoveryViewModel : ViewModel() {
    sealed interface RecoveryUiState {
        object Loading : RecoveryUiState
        data class Success<T>(val data: T) : RecoveryUiState
        data class Error(val errorCode: Int, val message: String) : RecoveryUiState
    }

    var currentUiState by mutableStateOf<RecoveryUiState>(RecoveryUiState.Loading)

    /**
     * Holds null until a response that carries a coin arrives, and observers read it through
     * updateData.
     */
    private val _updateData = MutableStateFlow<CoinItem?>(null)
    val updateData: StateFlow<CoinItem?> = _updateData

    fun getData(){
        viewModelScope.launch {
            Api.service.getDistributionRecovery().sendWithMessage({
                try {
                    if (it.result.getMessage.isNotEmpty()) {
                        this@launch.showToast(it.result.getMessage)
                    }
                    // A null coin leaves the previous value in the flow unchanged.
                    it.data.inventory.coin?.let {
                        _updateData.value = it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        }
    }

}
