/*
 * Draws the inbox screen with Compose and binds it to the fragment's view model. It collects the
 * UI state, copies campaign values into AppPreference and routes each InboxComposeScreen callback
 * to view-model calls, analytics, navigation or URL schemes. For a rewarded gift, onClickWatchAd
 * gets an approval token and shows a reward ad. If that ad has no fill, it falls back to
 * AdDownloadHelper, whose video player reports back through startForResult, and that result claims
 * the gift. The clickedGetCoinButton flag links onClickGetCoin to the ON_RESUME effect, so
 * campaign data is fetched again after the user returns from the webview.
 */
package io.drasavia.ui.screens.inbox

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.CategoriesInbox
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.inbox.GiftHistoryFragment
import io.drasavia.ui.player.download.AdDownloadHelper
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.flow.update

class InboxComposeContent(
    private val fragment: InboxComposeFragment,
    private val composeView: ComposeView
) {
    @Composable
    operator fun invoke() {
        // uiState is collected with plain collectAsState, which does not depend on lifecycle.
        // bargeGettable uses the lifecycle-aware collector, which pauses while the lifecycle is
        // below STARTED.
        val uiState by fragment.getViewModel().uiState.collectAsState()
        val bargeGettable by fragment.getViewModel().bargeGettable.collectAsStateWithLifecycle()
        // remember keeps this flag across recompositions but not across recreation of the
        // composition, so a pending refresh is lost if the view is rebuilt.
        var clickedGetCoinButton by remember { mutableStateOf(false) }
        // Runs on every resume but refetches only when the flag is set. Clearing the flag
        // afterwards keeps later resumes from fetching again.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            if (clickedGetCoinButton) {
                fragment.getViewModel().getLimitCoinCampaign()
                clickedGetCoinButton = false
            }
        }

        // The effect restarts only when limitCoinCampaign or overWallLink changes. viewableImpURL
        // is read here but is not a key, so a change to it alone does not rerun this block.
        LaunchedEffect(uiState.limitCoinCampaign, uiState.overWallLink) {
            AppPreference.limitCoinCampaign = uiState.limitCoinCampaign
            AppPreference.overWallLink = uiState.overWallLink
            AppPreference.viewableImpURL = uiState.viewableImpURL
            // The impression is reported once per run of the effect, and only when the URL is
            // non-null.
            uiState.viewableImpURL?.let { getViewableImpUrl ->
                // 노출 보고
                fragment.getViewModel().getViewableImpURL(getViewableImpUrl)
            }
        }

        // The launcher is registered during composition. Its callback handles the result from
        // ComposeVideoPlayerActivity, which the fallback ad path starts below.
        val startForResult = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // A claim is made only when the result carries extras with reward set to true.
                // Other values under result code 100 do nothing.
                100 -> {
                    result.data?.let { intent ->
                        if (intent.extras?.getBoolean("reward") == true) {
                            showToast(composeView, getToStringFromRes(R.string.movie_ad_completed_info))
                            val distributionType = intent.extras?.getString(
                                "key_distributiontype"
                            ).orEmpty()
                            // getInt already returns 0 for a missing key, and the elvis operator
                            // covers a null extras bundle, so a missing id becomes 0. A missing
                            // type or token becomes an empty string.
                            val configId = intent.extras?.getInt("itemConfigId")
                                ?: 0
                            val token = intent.extras?.getString("key_adToken").orEmpty()
                            // 보상형은 무조건 받기 호출
                            fragment.getViewModel().claimGift(configId, distributionType, token)

                            // RewardAdManager is initialized again only while the fragment is
                            // still attached to an activity. Nothing happens if getInstance()
                            // returns null.
                            fragment.activity?.let { activity ->
                                val rakManager = RewardAdManager.getInstance()
                                rakManager?.initialize(activity)
                            }
                        }
                    }
                }

                // Result code 200 only reloads the inbox. Any other result code is ignored.
                200 -> {
                    fragment.getViewModel().reloadInbox()
                }
            }
        }

        DrasaviaTheme {
            InboxComposeScreen(
                uiState = uiState,
                bargeGettable = bargeGettable,
                onNavigate = {
                    unduplicateState {
                        val bundle = Bundle()
                        // EmptyActivity gets the fragment class to host from the "FRAGMENT" extra.
                        bundle.putString("FRAGMENT", GiftHistoryFragment::class.java.canonicalName)
                        val reference = WeakReference(getContext(InboxComposeFragment()))
                        val intent = Intent(reference.get(), EmptyActivity::class.java)
                        intent.putExtras(bundle)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a Context that
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The activity is started only if the weak reference still resolves to a
                        // context.
                        reference.get()?.startActivity(intent)
                    }
                },
                onAction = {
                    unduplicateState {
                        // The analytics event is sent before the bulk receive request.
                        nclick(NClick.INBOX_GIFT_RECEIVEALL)
                        fragment.getViewModel().receiveAll()
                    }
                },
                onRefreshMessage = {
                    with(fragment.getViewModel()) {
                        // isLoading is set before the reload so the refresh indicator shows at
                        // once. onRefreshGift below runs the same three steps.
                        mutableUiState.update { it.copy(isLoading = true) }
                        reloadInbox()
                        getLimitCoinCampaign()
                    }
                },
                onRefreshGift = {
                    with(fragment.getViewModel()) {
                        mutableUiState.update { it.copy(isLoading = true) }
                        reloadInbox()
                        getLimitCoinCampaign()
                    }
                },
                checkBadgeAndLCS = { category: Int ->
                    val inboxCategory =
                        CategoriesInbox.categories.getOrNull(category)
                            ?.name
                            ?.lowercase()
                    lcs(eventCategory = LCS.INBOX, eventLabel = inboxCategory)
                },
                getMessage = { fragment.getViewModel().getMessage() },
                getGift = { fragment.getViewModel().getGift() },
                onClickConfirm = { distributionType: String, configId: Int, url: String? ->
                    url?.let {
                        // Nothing runs when url is null, and that includes the analytics event. A
                        // type "daily" with configId 5 gives the label "daily&id=5".
                        nclick(
                            NClick.INBOX_GIFT_CHECKOUT,
                            eventLabel = "$distributionType&id=$configId"
                        )
                        openScheme(composeView.context, url)
                    }
                },
                onClickWatchAd = { distributionType: String, configId: Int ->
                    fragment.getViewModel().getAppDriverVideoReward()

                    unduplicateState {
                        // The flag is set when the reward ad has no fill, so the first ad's reward
                        // and complete listeners skip their claim and toast while the fallback ad
                        // handles them. It is reset to false when the fallback succeeds.
                        var isDrasaviaAd = false
                        // On success, model.data.token is the token that every claimGift path
                        // below passes on for this gift.
                        sendWithMessage(
                            Api.service.getInboxApproval(distributionType, configId),
                            success = { model ->
                                RewardAdManager.getInstance().showAdDaily(
                                    null,
                                    null,
                                    null,
                                    "DailyBonus",
                                    rewardListener = {
                                        if (!isDrasaviaAd)
                                            fragment.getViewModel()
                                                .claimGift(configId, distributionType, model.data.token)
                                    },
                                    noFillListener = {
                                        isDrasaviaAd = true
                                        AdDownloadHelper.loadAd(
                                            AdSite.DailyBonus,
                                            0,
                                            success = {
                                                isDrasaviaAd = false
                                                fragment.getViewModel()
                                                    .claimGift(
                                                        configId,
                                                        distributionType,
                                                        model.data.token
                                                    )
                                            },
                                            loadDrasavia = { adEntity, adSite ->
                                                val intent = try {
                                                    // requireContext throws if the fragment is detached.
                                                    // The catch turns that into a null intent, so
                                                    // nothing is launched.
                                                    Intent(
                                                        fragment.requireContext(),
                                                        ComposeVideoPlayerActivity::class.java
                                                    ).apply {
                                                        // Each putExtras merges a one-entry bundle into the
                                                        // intent. The keys "key_distributiontype",
                                                        // "itemConfigId" and "key_adToken" match the ones
                                                        // the result-code-100 branch reads back to claim the
                                                        // gift.
                                                        putExtras(
                                                            bundleOf(
                                                                "key_ad_state" to adEntity
                                                            )
                                                        )
                                                        putExtras(
                                                            bundleOf(
                                                                "key_ad_site" to adSite
                                                            )
                                                        )
                                                        putExtras(
                                                            bundleOf(
                                                                "key_distributiontype" to distributionType
                                                            )
                                                        )
                                                        putExtras(
                                                            bundleOf(
                                                                "itemConfigId" to configId
                                                            )
                                                        )
                                                        putExtras(
                                                            bundleOf(
                                                                "key_adToken" to model.data.token
                                                            )
                                                        )
                                                        putExtras(
                                                            bundleOf(
                                                                "key_chapter_id" to true
                                                            )
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    null
                                                }

                                                intent?.let { startForResult.launch(it) }
                                            }
                                        )
                                    },
                                    completeListener = {
                                        if (!isDrasaviaAd) {
                                            // The toast is skipped while the fallback runs. On
                                            // that path the result handler shows the same message
                                            // after it receives the reward.
                                            showToast(composeView, getToStringFromRes(R.string.movie_ad_completed_info))
                                        }
                                    }
                                )
                            },
                            fail = { _, code, msg ->
                                if (ERROR.RELOAD.code == code) {
                                    // An inbox reload happens only for the RELOAD error code. The
                                    // message toast below is checked on its own, so both can
                                    // happen for the same failure.
                                    fragment.getViewModel().reloadInbox()
                                }
                                if (msg.isNotEmpty()) {
                                    // An empty server message gives no toast.
                                    showToast(composeView, msg)
                                }
                            })
                    }
                },
                onClickReceive = { distributionType: String, configId: Int ->
                    unduplicateState {
                        // The analytics event is sent before the single-gift receive request.
                        nclick(
                            NClick.INBOX_GIFT_RECEIVE,
                            eventLabel = "$distributionType&id=$configId"
                        )
                        fragment.getViewModel().receiveGift(distributionType, configId)
                    }
                },
                onClickGetCoin = {
                    lcs(eventCategory = LCS.WEB, eventLabel = "appdriver_push_reward")
                    val encodeUrl =
                        uiState.overWallLink?.let { URLEncoder.encode(it, "UTF-8") }

                    encodeUrl?.let { encodeUrlString ->
                        openScheme(
                            composeView.context,
                            StoreInfo.getInstance().prefixScheme + "://webview/$encodeUrlString" + "?isReward=true"
                        )
                    }
                    // 화면 복귀 시 캠페인 정보를 다시 불러오기 위해 표시
                    clickedGetCoinButton = true
                },
                removeAppDriverPopUp = {
                    fragment.getViewModel().mutableUiState.update {
                        // copy keeps every other field of the state and clears only
                        // appDriverReward.
                        it.copy(appDriverReward = null)
                    }
                }
            )
        }
    }
}
