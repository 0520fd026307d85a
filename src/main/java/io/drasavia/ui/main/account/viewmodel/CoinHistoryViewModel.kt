/*
 * Backs the coin history screen with a paged stream of all history, one-shot lists of distributed
 * or used history, and a list of expiring coins. Each one-shot fetch runs in viewModelScope. It
 * first sets the inherited currentUiState to a loading state. It then sets either success with a
 * copy of the list or an error with the returned code and message. Results also go into uiState,
 * where distributed and used lists share the history field and coins have their own field. A
 * request counter lets only the latest history request's success be applied.
 */
package io.drasavia.ui.main.account.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasavia.core.Config
import io.drasavia.model.CoinExpireModel
import io.drasavia.model.CoinHistoryItem
import io.drasavia.model.CoinHistoryModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.DataError
import io.drasavia.ui.compose.activity.DataLoadingState
import io.drasavia.ui.compose.activity.DataResultViewModel
import io.drasavia.ui.compose.activity.DataSuccess
import io.drasavia.ui.compose.activity.DefaultLoadingState
import io.drasavia.ui.main.library.paging.CoinHistoryPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoinHistoryViewModel : DataResultViewModel() {
    private val _uiState = MutableStateFlow(CoinHistoryUiState())
    val uiState: StateFlow<CoinHistoryUiState> = _uiState.asStateFlow()
    private var historyRequest = 0

    fun getCoinHistoryAll(): Flow<PagingData<CoinHistoryItem>> {
        val pagingConfig = PagingConfig(Config.pagedListPageSize)
        // The factory runs again whenever the paging source is invalidated, giving a fresh
        // CoinHistoryPagingSource. cachedIn keeps loaded pages in viewModelScope so collecting
        // again does not reload them, though each call to this method builds a new Pager.
        return Pager(config = pagingConfig) {
            CoinHistoryPagingSource()
        }.flow.distinctUntilChanged().cachedIn(this.viewModelScope)
    }

    fun getCoinHistoryDistributed() {
        viewModelScope.launch {
            currentUiState = DefaultLoadingState
            // Example: getCoinHistoryDistributed takes 1, then getCoinHistoryUsed takes 2; if the
            // distributed reply arrives afterwards, 1 != 2 and it is dropped.
            val request = ++historyRequest
            Api.service.getDistributedCoinHistory().sendWithMessage(
                { model: CoinHistoryModel ->
                    if (request == historyRequest) {
                        _uiState.update {
                            // Distributed and used histories share this field, so only the most
                            // recently requested history is applied.
                            it.copy(history = model.data.history)
                        }
                        // ArrayList copies the list into the success state.
                        currentUiState = DataSuccess(ArrayList(model.data.history))
                    }
                },
                { _, code: Int, message: String ->
                    currentUiState = DataError(code, message)
                }
            )
        }
    }

    fun getCoinHistoryUsed() {
        viewModelScope.launch {
            currentUiState = DefaultLoadingState
            val request = ++historyRequest
            Api.service.getUsedCoinHistory().sendWithMessage(
                { model: CoinHistoryModel ->
                    if (request == historyRequest) {
                        _uiState.update {
                            it.copy(history = model.data.history)
                        }
                        currentUiState = DataSuccess(ArrayList(model.data.history))
                    }
                },
                { _, code: Int, message: String ->
                    currentUiState = DataError(code, message)
                }
            )
        }
    }

    fun getCoinExpireList() {
        viewModelScope.launch {
            currentUiState = DefaultLoadingState
            // No counter here: this writes only coins, which the history fetches never touch.
            Api.service.getCoinExpireList().sendWithMessage(
                { model: CoinExpireModel ->
                    _uiState.update { it.copy(coins = model.data.coins) }
                    currentUiState = DataSuccess(ArrayList(model.data.coins))
                },
                { _, code: Int, message: String ->
                    currentUiState = DataError(code, message)
                }
            )
        }
    }

    /**
     * Sets DataLoadingState, not the DefaultLoadingState that the fetches start with.
     */
    fun resetLoadingState() {
        currentUiState = DataLoadingState
    }
}
