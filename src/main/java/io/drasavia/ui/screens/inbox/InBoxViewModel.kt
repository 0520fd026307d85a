package io.drasavia.ui.screens.inbox

import androidx.lifecycle.ViewModel
import io.drasavia.R
import io.drasavia.datastore.PreferenceMarker
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request

class InBoxViewModel(
    private val settingPreferencesRepository: PreferenceMarker,
) : ViewModel() {

    val mutableUiState = MutableStateFlow(InboxUiState())
    val uiState: StateFlow<InboxUiState> = mutableUiState

    private val mutableBargeGettable = MutableStateFlow(BargeGettable())
    val bargeGettable: StateFlow<BargeGettable> = mutableBargeGettable

    fun recovery() {
        mutableUiState.value = InboxUiState()
        reloadInbox()
        getLimitCoinCampaign()
    }

    fun reloadInbox() {
        getGift()
        getMessage()
    }

    fun getGift() {
        mutableUiState.update { it.copy(giftState = LoadingState) }
        Api.service.getGiftUnreceived().sendWithMessage({ model ->
            val gifts = model.data.gifts.filterNotNull()
            mutableUiState.update {
                it.copy(isLoading = false, refreshing = false, giftState = LoadedState, gifts = gifts)
            }
            mutableBargeGettable.update { badge ->
                badge.copy(gift = gifts.any { !it.received && GiftItemSet.isReceiveType(it.item) })
            }
        }, { _, _, message ->
            mutableUiState.update {
                it.copy(isLoading = false, refreshing = false, giftState = LoadingErrorState(message))
            }
        })
    }

    fun getMessage() {
        mutableUiState.update { it.copy(messageState = LoadingState) }
        Api.service.getInbox("message").sendWithMessage({ model ->
            val messages = model.data.messages.filterNotNull()
            mutableUiState.update {
                it.copy(isLoading = false, refreshing = false, messageState = LoadedState, messages = messages)
            }
            mutableBargeGettable.update { it.copy(message = messages.isNotEmpty()) }
        }, { _, _, message ->
            mutableUiState.update {
                it.copy(isLoading = false, refreshing = false, messageState = LoadingErrorState(message))
            }
        })
    }

    fun getLimitCoinCampaign() {
        mutableUiState.update {
            it.copy(
                limitCoinCampaign = AppPreference.limitCoinCampaign,
                overWallLink = AppPreference.overWallLink,
                viewableImpURL = AppPreference.viewableImpURL,
            )
        }
    }

    fun getViewableImpURL(url: String) {
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun getAppDriverVideoReward() {
        mutableUiState.update { it.copy(appDriverReward = AppPreference.appDriverRewardItem) }
    }

    fun receiveAll() {
        mutableUiState.update { it.copy(isLoading = true) }
        Api.service.putInboxReceiveAll().sendWithMessage({
            mutableUiState.update { it.copy(isLoading = false, receiveResult = SuccessResult(true)) }
            reloadInbox()
        }, { _, _, message ->
            mutableUiState.update { it.copy(isLoading = false, receiveResult = LoadingErrorState(message)) }
        })
    }

    fun receiveGift(distributionType: String, configId: Int) {
        mutableUiState.update { it.copy(isLoading = true) }
        Api.service.putInboxReceive(distributionType, configId).sendWithMessage({
            mutableUiState.update { it.copy(isLoading = false, episodeReceiveResult = SuccessResult(true)) }
            reloadInbox()
        }, { _, _, message ->
            mutableUiState.update { it.copy(isLoading = false, episodeReceiveResult = LoadingErrorState(message)) }
        })
    }

    fun claimGift(configId: Int, distributionType: String, token: String) {
        mutableUiState.update { it.copy(isLoading = true) }
        Api.service.putInboxReceive(distributionType, configId, token).sendWithMessage({
            mutableUiState.update { it.copy(isLoading = false, adRewardResult = SuccessResult(true)) }
            reloadInbox()
        }, { _, _, message ->
            mutableUiState.update { it.copy(isLoading = false, adRewardResult = LoadingErrorState(message)) }
        })
    }

    fun showGiftDialog() {
        mutableUiState.update {
            it.copy(isLoading = false, dialogMessage = getToStringFromRes(R.string.gift_present))
        }
    }
}
