/*
 * Shows one inbox category's gifts in a pull-to-refresh list and lets the user claim them.
 * getContent fetches the inbox for this fragment's code, and setContent either fills the empty
 * view or installs a GiftAdapter wired to activeListener. activeListener sends each tap down one
 * of three paths: a direct receive, a receive gated by an approval token and an ad, or opening the
 * item's URL scheme. The "receive all" button lives in the parent InboxFragment's app bar, so its
 * state is cached in tempEnableReceiveAll and applied only while the selected page name in current
 * equals code. toastMessage holds a result message from the ad flow until an ad close, a player
 * result or a page-selected event shows it.
 */
package io.drasavia.ui.main.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.FragmentRecyclerviewRefreshBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.GiftItem
import io.drasavia.model.InboxModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.network.base.ERROR
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.component.LoadingIndicator
import io.drasavia.ui.player.download.downloadAd
import io.drasavia.ui.player.video.AdSite
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.openScheme
import kotlin.jvm.JvmStatic

class GiftFragment : BaseFragment() {

    /**
     * Callback handed to GiftAdapter in setContent; content is the Context used to open a URL
     * scheme for items that are neither receive nor ad types.
     */
    interface OnActiveListener {
        fun onActive(content: Context, item: GiftItem)
    }

    lateinit var binding: FragmentRecyclerviewRefreshBinding
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null until enableReceiveAll first runs; pageSelectListener only re-applies it when it
     * is non-null.
     */
    private var tempEnableReceiveAll: Boolean? = null
    /**
     * Written by the ad-flow callbacks and read later by onClosedAction, by the resultLauncher
     * branch for result code 100 and by the PAGE_SELECTED receiver added in onDestroy.
     */
    var toastMessage: String? = null

    var activeListener: OnActiveListener = object : OnActiveListener {
        override fun onActive(content: Context, item: GiftItem) {
            when {
                GiftItemSet.isReceiveType(item.item) -> {
                    // The indicator shown here is dismissed on both the success and the failure
                    // path below, and only while the fragment still has a context.
                    context?.let { LoadingIndicator.show(it, 6000L, 2) }
                    unduplicateState(action = {
                        nclick(NClick.INBOX_GIFT_RECEIVE, action = item.distributionType + "&id=" + item.id)

                        Api.service.putInboxReceive(
                            item.distributionType,
                            item.id
                        ).sendWithMessage(onSuccess = {
                            showToast(R.string.toast_reward_received)
                            item.received = true
                            binding.layoutRecyclerview.recyclerview.adapter.apply {
                                this?.notifyDataSetChanged()
                                if (this is GiftAdapter) {
                                    // Recomputes the button state from the adapter's list after
                                    // this item is marked received. For example, with two
                                    // unreceived receive-type gifts, claiming one leaves any()
                                    // true and the button stays; claiming the second makes it
                                    // false and hides the button.
                                    enableReceiveAll(this.gifts.any { !it.received && GiftItemSet.isReceiveType(it.item) })
                                }
                            }

                            if (context != null) {
                                LoadingIndicator.dismiss()
                            }
                        }, onFailed = { _, code, msg ->
                            if (context != null) {
                                LoadingIndicator.dismiss()
                            }

                            if (ERROR.RELOAD.code == code) {
                                // A RELOAD error code refetches the whole inbox instead of
                                // patching the local item state.
                                getContent()
                            }

                            if (msg.isNotEmpty()) {
                                showToast(msg)
                            }
                        })
                    })

                }
                GiftItemSet.isAdType(item.item) -> {
                    // The approval call yields a token that every later putInboxReceive in this
                    // branch sends. isDrasaviaAd turns true when skipAdAction takes over, so
                    // onCompleteAction and onClosedAction then do nothing. If downloadAd fails it
                    // turns false again and the receive goes straight through. On that fallback
                    // path the success toast appears at once, but a failure message is only stored
                    // in toastMessage. toastMessage is cleared first so a stale message from an
                    // earlier claim is not shown.
                    unduplicateState(action = {
                        Api.service.getInboxApproval(item.distributionType, item.id)
                            .sendWithMessage(onSuccess = { token ->
                                var isDrasaviaAd = false
                                toastMessage = null
                                RewardAdManager.instance.showAd(
                                    adSpace = "DailyBonus",
                                    onCompleteAction = {
                                        if (!isDrasaviaAd) {
                                            trace("### putInboxReceive 02")
                                            // On this completion path the success or error text
                                            // goes into toastMessage instead of a toast, so
                                            // onClosedAction can show it after the ad is
                                            // dismissed.
                                            Api.service.putInboxReceive(
                                                item.distributionType,
                                                item.id,
                                                token.data.token
                                            ).sendWithMessage(onSuccess = { _ ->
                                                item.received = true
                                                toastMessage = getToStringFromRes(R.string.toast_reward_received)
                                                binding.layoutRecyclerview.recyclerview?.adapter?.notifyDataSetChanged()

                                                if (context != null) {
                                                    LoadingIndicator.dismiss()
                                                }
                                            }, onFailed = { _, code, msg ->
                                                if (context != null) {
                                                    LoadingIndicator.dismiss()
                                                }

                                                if (ERROR.RELOAD.code == code) {
                                                    getContent()
                                                }

                                                if (msg.isNotEmpty()) {
                                                    toastMessage = msg
                                                }
                                            })
                                        }
                                    },
                                    skipAdAction = {
                                        isDrasaviaAd = true

                                        downloadAd(
                                            AdSite.DailyBonus,
                                            0,
                                            onFailed = {
                                                isDrasaviaAd = false
                                                trace("### putInboxReceive 01")
                                                Api.service.putInboxReceive(
                                                    item.distributionType,
                                                    item.id,
                                                    token.data.token
                                                ).sendWithMessage(onSuccess = { _ ->
                                                    item.received = true
                                                    toastMessage = getToStringFromRes(R.string.toast_reward_received)

                                                    showToast(toastMessage ?: getToStringFromRes(R.string.toast_reward_received))
                                                    binding.layoutRecyclerview.recyclerview?.adapter?.notifyDataSetChanged()

                                                    if (context != null) {
                                                        LoadingIndicator.dismiss()
                                                    }
                                                }, onFailed = { _, code, msg ->
                                                    if (context != null) {
                                                        LoadingIndicator.dismiss()
                                                    }

                                                    if (ERROR.RELOAD.code == code) {
                                                        getContent()
                                                    }

                                                    if (msg.isNotEmpty()) {
                                                        toastMessage = msg
                                                    }
                                                })
                                            },
                                            action = { adEntity, adSite ->
                                                try {
                                                    // Builds the player intent with the ad state, the ad
                                                    // site, the distribution type, the item id and the
                                                    // approval token. Each bundleOf is merged into the
                                                    // intent's extras. requireContext throws when the
                                                    // fragment is detached, and the catch swallows that
                                                    // so the ad flow simply stops.
                                                    val intent = Intent(
                                                        requireContext(),
                                                        ComposeVideoPlayerActivity::class.java
                                                    )
                                                    intent.putExtras(bundleOf("key_ad_state" to adEntity))
                                                    intent.putExtras(bundleOf("key_ad_site" to adSite))
                                                    intent.putExtras(bundleOf("key_distributiontype" to item.distributionType))
                                                    intent.putExtras(bundleOf("itemConfigId" to item.id))
                                                    intent.putExtras(bundleOf("key_adToken" to token.data.token))

                                                    // The player's result arrives in the resultLauncher
                                                    // callback registered in onCreate, which decides
                                                    // whether to refetch or show toastMessage.
                                                    resultLauncher.launch(intent)
                                                }catch (e : Exception){
                                                    e.printStackTrace()
                                                }
                                            },
                                            position = 10
                                        )
                                    },
                                    onClosedAction = {
                                        if (!isDrasaviaAd) {
                                            // Runs only for the reward-ad path and shows whatever
                                            // the completion callback stored, either the success
                                            // text or the server's message.
                                            toastMessage?.let { showToast(it) }
                                            binding.layoutRecyclerview.recyclerview?.adapter?.notifyDataSetChanged()
                                        }
                                    }
                                )
                            }, onFailed = { _, code, msg ->
                                val reload = ERROR.RELOAD.code

                                if (reload == code) {
                                    // An approval failure never shows an ad. A RELOAD code
                                    // refetches, and any non-empty message is shown at once.
                                    getContent()
                                }

                                if (msg.isNotEmpty()) {
                                    showToast(msg)
                                }

                            })
                    })
                }
                else -> {
                    // Items that are neither receive nor ad types open their urlScheme. When
                    // urlScheme is null the tap does nothing, not even the click log.
                    item.urlScheme?.let {
                        nclick(NClick.INBOX_GIFT_CHECKOUT, action = item.distributionType + "&id=" + item.id)
                        content.openScheme(it)
                    }
                }
            }
        }
    }

    /**
     * Always caches the flag, but changes the parent's button only when this page is the selected
     * one and the parent is an InboxFragment; otherwise the cached value waits for
     * pageSelectListener.
     */
    fun enableReceiveAll(enabled: Boolean) {
        tempEnableReceiveAll = enabled

        // For example, with code "gift" and current "notice", the call only caches the value. A
        // later pageSelectListener("gift") applies it.
        if(current == code) {
            (parentFragment as? InboxFragment)?.run {
                this.binding.fragmentAppbar.appbarItemText.apply {
                    // Visibility, clickability and enabled state all follow the same flag, so a
                    // hidden button can't be triggered.
                    setVisible(enabled)
                    isClickable = enabled
                    isEnabled = enabled
                }
            }
        }
    }

    /**
     * code comes from the "code" argument and is used both as the inbox key for the API and as
     * this page's identity. current starts empty, so before any page-selected event the button
     * state is only cached, unless code is also empty.
     */
    var code: String = ""
    var current: String = ""

    /**
     * Clears the refresh spinner before the request is sent. A successful response goes to
     * setContent; an error sets the empty view's content to the empty-present message.
     */
    fun getContent() {
        binding.swipeRefreshRecyclerview.isRefreshing = false
        Api.service.getInbox(code)
            .send({ setContent(it) }, onError = {
                binding.layoutRecyclerview.emptyview?.apply {
                    this.setEmptyContent(
                        R.drawable.icon_empty,
                        R.string.label_present_empty_message,
                        R.string.label_present_empty_submsg
                    )
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing "code" argument falls back to an empty string.
            code = it.getString("code") ?: ""
        }

        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; the ad branch of activeListener launches the player through it.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                trace("resultLauncher : $result")
                // Result code 200 refetches the inbox and 400 is ignored. 100 shows the pending
                // toastMessage, or the default reward text when none is stored. Any other code is
                // ignored.
                when (result?.resultCode) {
                    200 -> getContent()
                    400 -> {
                        // nothing to do
                    }

                    100 -> {
                        showToast(toastMessage ?: getToStringFromRes(R.string.toast_reward_received))
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = FragmentRecyclerviewRefreshBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Removes the two account receivers added in onViewCreated. It also adds a PAGE_SELECTED
     * receiver on the parent that shows any pending toastMessage once and then clears it.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver("REGIST_ACCOUNT_INFO") {
            trace("REMOVE EVENT : GiftFragment > REGIST_ACCOUNT_INFO")
        }
        removeEventReceiver("CHANGE_ACCOUNT_INFO") {
            trace("REMOVE EVENT : GiftFragment > CHANGE_ACCOUNT_INFO")
        }

        parentFragment?.let {
            it.addEventReceiver("PAGE_SELECTED") {
                if(toastMessage != null){
                    context.showToast(toastMessage?:getToStringFromRes(R.string.toast_reward_received))
                }

                toastMessage = null
            }
        }
    }


    /**
     * Refetches on every resume, so the list reflects claims made in the video player or
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()

        getContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides this fragment's own app bar; the receive-all control lives in the parent
        // InboxFragment's app bar instead, and its text and click handler are set here.
        binding.componentAppbar.appbar.setVisible(false)

        (parentFragment as? InboxFragment)?.run {
            this.binding.fragmentAppbar.appbarItemText.apply {
                text = getToStringFromRes(R.string.inbox_filter_all_receive)
                safeClick {
                    recieveAll()
                }
            }
        }

        binding.layoutRecyclerview.recyclerview.addItemDecoration(
            SpaceItemDecoration(
                0,
                getToPx(12)
            )
        )
        binding.layoutRecyclerview.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.swipeRefreshRecyclerview.setOnRefreshListener { getContent() }

        // Both receivers are registered on this fragment and refetch when account info is
        // registered or changes; onDestroy removes them by the same names.
        activity.apply {
            this@GiftFragment.addEventReceiver("REGIST_ACCOUNT_INFO") { getContent() }
            this@GiftFragment.addEventReceiver("CHANGE_ACCOUNT_INFO") { getContent() }
        }

        parentFragment?.let {
            // Only a String payload counts as a page name; other payloads are ignored.
            it.addEventReceiver("PAGE_SELECTED") { name ->
                if (name is String) {
                    pageSelectListener(name)
                }
            }
        }
    }

    /**
     * Returns early while a loading dialog is showing, so it does not start while another request
     * holds the indicator. On success it marks every adapter gift received and hides the button,
     * then refetches so the list matches the server.
     */
    fun recieveAll() {
        if (LoadingIndicator.dialog?.isShowing == true) return
        context?.let { LoadingIndicator.show(it, 8000L, 2) }

        unduplicateState(action = {
            nclick(NClick.INBOX_GIFT_RECEIVEALL)
            Api.service.putInboxReceiveAll().sendWithMessage(onSuccess = {
                showToast(R.string.toast_all_reward_received)
                binding.layoutRecyclerview.recyclerview.adapter.apply {
                    if (this is GiftAdapter) {
                        // Marks every gift, not only receive-type ones, before the refetch
                        // replaces the list.
                        this.gifts?.forEach {
                            it.received = true
                        }
                    }
                    this?.notifyDataSetChanged()
                }

                enableReceiveAll(false)
                getContent()

                if (context != null) {
                    LoadingIndicator.dismiss()
                }
            }, onFailed = { _, code, msg ->
                if (context != null) {
                    LoadingIndicator.dismiss()
                }

                if (ERROR.RELOAD.code == code) {
                    getContent()
                }

                if (msg.isNotEmpty()) {
                    showToast(msg)
                }
            })
        })
    }

    /**
     * Records the selected page name. When it matches this fragment's code, the cached button
     * state is applied to the shared parent button.
     */
    fun pageSelectListener(name: String) {
        current = name

        if(current == code) {
            tempEnableReceiveAll?.let { enableReceiveAll(it) }
        }
    }

    /**
     * Fills the list from a fetched inbox. With no gifts it clears the items when the adapter is a
     * RecyclerAdapter, hides the button and shows the no-presents empty view. Otherwise it hides
     * the empty view and installs a fresh GiftAdapter on each fetch.
     */
    fun setContent(items: InboxModel) {
        if (binding.layoutRecyclerview.recyclerview != null) {
            if (items.data.gifts.size == 0) {
                (binding.layoutRecyclerview.recyclerview?.adapter as? RecyclerAdapter)?.apply {
                    this.items?.clear()
                }

                enableReceiveAll(false)

                binding.layoutRecyclerview.emptyview?.apply {
                    this.setEmptyContent(
                        R.drawable.icon_no_item,
                        R.string.emptyview_no_presents_title,
                        R.string.emptyview_no_presents_deschtml
                    )
                }
                binding.layoutRecyclerview.emptyview?.setVisible(true)

            } else {
                binding.layoutRecyclerview.emptyview?.setVisible(false)
                context?.let {
                    binding.layoutRecyclerview.recyclerview.adapter =
                        GiftAdapter(it, items.data.gifts, activeListener)

                    // The button is enabled when any gift is unreceived and of receive type. For
                    // example, gifts [received receive-type, unreceived ad-type] give false,
                    // because ad-type gifts are not claimed by receive-all.
                    items.data.gifts.any { gift -> !gift.received && GiftItemSet.isReceiveType(gift.item) }.let { hasReceivable ->
                        enableReceiveAll(hasReceivable)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(code: Any?) =
            GiftFragment().apply {
                // code.toString() turns a null argument into the string "null", not an empty one,
                // so that page would request the inbox for "null".
                arguments = bundleOf("code" to code.toString())
            }
    }
}
