/*
 * Builds the inbox screen as a tab row above a horizontal pager, plus side effects that turn
 * result fields of uiState into toasts, a snackbar or a reward popup. A tab click writes the
 * shared selectedTabIndex, stores it in AppPreference and scrolls the pager inside coroutineScope.
 * The pager's refresh callback reads that same index to choose between the gift refresh and the
 * message refresh. Each LaunchedEffect is keyed on one result field, so its message appears once
 * for each new result value and not on every recomposition.
 */
package io.drasavia.ui.screens.inbox

import kotlinx.collections.immutable.toImmutableList
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.CategoriesInbox
import io.drasavia.core.Config
import io.drasavia.library.extensions.showToast
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.LocalDrasaviaColors
import io.drasavia.ui.screens.popup.offerwall.AppDriverRewardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun InboxComposeScreenContent(
    paddingValues: PaddingValues, uiState: InboxUiState, bargeGettable: BargeGettable,
    pagerState: PagerState, onRefreshGift: () -> Unit, onRefreshMessage: () -> Unit,
    onClickConfirm: (String, Int, String?) -> Unit, onClickWatchAd: (String, Int) -> Unit,
    onClickReceive: (String, Int) -> Unit, onClickGetCoin: () -> Unit,
    selectedTabIndex: MutableIntState, coroutineScope: CoroutineScope,
    context: Context, snackbarHostState: SnackbarHostState, removeAppDriverPopUp: () -> Unit
) {
    // Padding comes after background, so the background colour also fills the area covered by
    // paddingValues.
    val modifier = Modifier
        .fillMaxSize()
        .background(LocalDrasaviaColors.current.bgBase)
        .padding(paddingValues)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has one tab for each CategoriesInbox entry, in declaration order, and the
        // trailing lambda receives the newly chosen index.
        InboxTabRow(
            selectedTabIndex.intValue,
            bargeGettable,
            CategoriesInbox.entries.map {
                it.titleRes
            }.toImmutableList()
        ) {

            // The state is updated before the scroll is launched, so the row recomposes at once.
            // scrollToPage suspends, so it has to run in a coroutine.
            selectedTabIndex.intValue = it
            AppPreference.selectedInboxTabIndex = it
            coroutineScope.launch {
                pagerState.scrollToPage(it)
            }
        }

        HorizontalDivider(color = LocalDrasaviaColors.current.gray070)

        // Gift and message lists are converted to ImmutableList before they are handed to the
        // pager.
        io.drasavia.ui.screens.inbox.InboxHorizontalPager(
            uiState.giftState,
            uiState.messageState,
            uiState.gifts.toImmutableList(),
            uiState.messages.toImmutableList(),
            uiState.watchAdInfo,
            pagerState,
            uiState.refreshing,
            {
                // The index is read when a refresh fires, not when this lambda is built. Any index
                // other than 0 or 1 does nothing.
                when (selectedTabIndex.intValue) {
                    0 -> {
                        onRefreshGift()
                    }

                    1 -> {
                        onRefreshMessage()
                    }
                }
            },
            onClickConfirm,
            onClickWatchAd,
            onClickReceive,
            onClickGetCoin
        )
    }

    // If an error carries a null or empty message, nothing is shown. IdleState and LoadingState
    // show nothing either.
    LaunchedEffect(uiState.receiveResult) {
        when (val operation = uiState.receiveResult) {
            is SuccessResult -> {
                context.showToast(io.drasavia.R.string.inbox_message_received_thanks)
            }

            is LoadingErrorState -> {
                val errorMessage = operation.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    context.showToast(errorMessage)
                }
            }

            IdleState,
            LoadingState -> Unit
        }
    }

    LaunchedEffect(uiState.episodeReceiveResult) {
        val operation = uiState.episodeReceiveResult
        when (operation) {
            is SuccessResult -> {
                // A success that is not a toast type shows the rental snackbar, but only when
                // Config.rentWithTicketPagePath is non-empty. Every other success, including all
                // toast-type results, gets the thank-you toast.
                if (!operation.isToastType &&
                    Config.rentWithTicketPagePath.isNotEmpty()
                ) {
                    // This launches in coroutineScope, not in the effect's own scope, so a new
                    // episodeReceiveResult cancelling this effect does not cut the snackbar short.
                    // showSnackbar suspends until the snackbar is dismissed or times out.
                    coroutineScope.launch {
                        nclick(NClick.RENTAL_WITH_TICKET_DISPLAY)
                        snackbarHostState.showSnackbar(
                            message = "",
                            duration = SnackbarDuration.Long
                        )
                    }
                } else {
                    context.showToast(io.drasavia.R.string.inbox_episode_received_thanks)
                }
            }

            is LoadingErrorState -> {
                val errorMessage = operation.errorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    context.showToast(errorMessage)
                }
            }

            IdleState,
            LoadingState -> Unit
        }
    }

    // Only failures of adRewardResult are handled here. Its success leads to the reward popup
    // below.
    LaunchedEffect(uiState.adRewardResult) {
        val operation = uiState.adRewardResult
        if (operation is LoadingErrorState) {
            val errorMessage = operation.errorMessage
            if (!errorMessage.isNullOrEmpty()) {
                context.showToast(errorMessage)
            }
        }
    }

    val operation = uiState.adRewardResult
    // Both a SuccessResult and a non-null appDriverReward are required. lcs is keyed on the
    // result, so it runs once per result rather than on every recomposition.
    if (operation is SuccessResult && uiState.appDriverReward != null) {
        LaunchedEffect(operation) {
            lcs(
                LCS.DAILY_BONUS,
                adnetwork = "appdriver"
            )
        }
        // The null check above smart-casts appDriverReward, and a missing overWallLink becomes an
        // empty string.
        AppDriverRewardView(
            uiState.appDriverReward.point,
            uiState.overWallLink.orEmpty(),
            removeAppDriverPopUp
        )
    }
}
