/*
 * Shows a dialog that lets the user unlock one chapter or a list of chapters of a content item,
 * moving between the states None, Single and All. onCreate inflates the binding, builds the single
 * and list helpers, sizes the thumbnail, registers event receivers and calls nextState. nextState
 * and prevState only choose a target, and stateTrasition does the work: it records currentState,
 * slides the panel, swaps the single and list layouts, and runs checkBannerState. checkBannerState
 * then shows either a guest sign-up coupon banner or an offerwall banner. Moving to None animates
 * the panel out and dismisses the dialog, and the receivers added in onCreate are removed in
 * onDetachedFromWindow.
 */
package io.drasavia.ui.comic.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ViewChapterUnlockedBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.formatSupportCount
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.visible
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.library.extensions.TextType
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.utils.openScheme

/**
 * A null chapterItem opens the dialog straight into the chapter list (All). A given chapterItem
 * opens it on that single chapter first.
 */
class UnlockDialogView(
    var activity: Activity,
    var contentItem: ContentItem,
    var chapterItem: ChapterItem? = null,
    var isSortNew: Boolean = false
) :
    CGDialog(activity, true) {

    val requestCode_viewer = 1

    /**
     * None means closed or closing, Single is the one-chapter panel and All is the chapter list.
     * The only paths forward are None to Single to All, or None to All.
     */
    enum class State {
        None,
        Single,
        All
    }

    enum class TypeRentalBtn {
        None,
        RentalFree,
        RentalAD,
        RentalTicket,
        AvailableSoon,
        RentableRemained
    }

    /**
     * Written only by stateTrasition, and read by the banner methods to pick show or hide.
     */
    var currentState = State.None
    lateinit var binding: ViewChapterUnlockedBinding

    /**
     * Fixed in onCreate from whether chapterItem was given. It chooses the first state and whether
     * backing out of All returns to Single or closes the dialog.
     */
    var fromSingleMode = true

    lateinit var singleMode: UnlockSingleMode
    lateinit var allMode: UnlockAllMode

    /**
     * Starts as contentItem.inventory and is replaced whenever the member profile is reloaded. It
     * is bound to the layout and read by unlockOfferwallState.
     */
    var inventory: InventoryItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parent with attachToRoot false leaves the root unattached, so setContentView can
        // own it.
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_chapter_unlocked,
            null,
            false
        )
        val view = binding.root
        setContentView(view)
        singleMode = UnlockSingleMode(this)
        // Must be set before the receiver registration below, because reading the lateinit allMode
        // for its method reference throws if it is unset.
        allMode = UnlockAllMode(this)
        binding.recyclerview.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = UnlockAdapter(activity)
            scheduleLayoutAnimation()
        }
        // Decides both the first layout shown below and the state nextState picks at the end of
        // onCreate.
        fromSingleMode = chapterItem.isNotNull()
        // The panel starts far below and transparent, so the first stateTrasition slides and fades
        // it into place.
        binding.unlockedDialog.apply {
            translationY = 1000F
            alpha = 0F
        }
        binding.unlockedSingleLayout.visible = fromSingleMode
        binding.recyclerview.visible = !fromSingleMode
        binding.unlockedTopBorder.visible = !fromSingleMode
        inventory = contentItem.inventory
        binding.inventory = inventory
        binding.data = chapterItem
        // Both banners start hidden and disabled. Their isEnabled flag then records whether a
        // banner has been positioned and allowed, so later calls skip those checks.
        binding.unlockOfferwallLayout.visible = false
        binding.unlockOfferwallLayout.isEnabled = false
        binding.unlockSignUpLayout.visible = false
        binding.unlockSignUpLayout.isEnabled = false
        binding.unlockOfferwallLayout.safeClick {
            context.openScheme("${StoreInfo.instance.prefixScheme}://offerwall")
        }
        // Tapping the backdrop steps back one state instead of closing the dialog outright.
        binding.unlockedBg.safeClick { prevState() }
        // Outside touches and the system cancel cannot close the dialog, so every exit goes
        // through prevState or stateTrasition(None).
        setCancelable(false)
        // the back key steps back through the unlock states instead of closing the dialog
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                prevState()
            }
            // Returning true consumes every key event, not only back, so other keys do not reach
            // the dialog's default handling.
            true
        }
        val params = binding.unlockedCellImageview.getLayoutParams()
        // Each content type gets a default thumbnail box in dp converted to pixels.
        if (contentItem.isNovel) {
            params.width = 46.toPx
            params.height = 64.toPx
        } else if (contentItem.isMagazine) {
            params.width = 50.toPx
            params.height = 70.toPx
        } else {
            params.width = 94.toPx
            params.height = 70.toPx
        }

        // A positive aspect (height over width) replaces the width while keeping the type's
        // height. For example, a comic height of 70 with aspect 0.5 gives a width of 140 in the
        // same units. A null, zero or negative aspect keeps the default width.
        contentItem.chapterThumbnailAspect?.toFloat()?.let { aspect ->
            if (aspect > 0F) {
                params.width = (params.height / aspect).toInt()
            }
        }

        binding.unlockedCellImageview.setLayoutParams(params)
        // Each registration here has a matching removal in onDetachedFromWindow, so adding one
        // means adding both.
        addEventReceiver(this, UnlockListItem.EVENT_TYPE_CHANGE_UNLOCK_CHECK, allMode::unlockAllViewUpdate)
        addEventReceiver(this, "CHANGE_SUBSCRIBE", this::changeSubscribe)
        addEventReceiver(this, "CHANGE_ACCOUNT_INFO", this::changeUserInfoState)
        addEventReceiver(this, "SUCCESS_PURCHASE", this::reloadInventoryInfo)
        addEventReceiver(this, "REGIST_ACCOUNT_INFO", this::signUpPreloadInventoryInfo)
        // From None this opens Single when a chapter was given, otherwise All.
        nextState()
    }

    override fun dismiss() {
        super.dismiss()
        trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  dialog dismiss")
    }

    /**
     * Removes the five receivers registered in onCreate, with the same event names and handlers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        trace("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@  dialog onDetachedFromWindow")
        removeEventReceiver(
            this,
            UnlockListItem.EVENT_TYPE_CHANGE_UNLOCK_CHECK,
            allMode::unlockAllViewUpdate
        )
        removeEventReceiver(this, "CHANGE_SUBSCRIBE", this::changeSubscribe)
        removeEventReceiver(this, "CHANGE_ACCOUNT_INFO", this::changeUserInfoState)
        removeEventReceiver(this, "SUCCESS_PURCHASE", this::reloadInventoryInfo)
        removeEventReceiver(this, "REGIST_ACCOUNT_INFO", this::signUpPreloadInventoryInfo)
    }

    /**
     * Fetches the member profile, then replaces the inventory field and its binding. Later banner
     * checks use the new counts.
     */
    fun reloadInventoryInfo() {
        Api.id.getMemberProfile().send({ model ->
            inventory = model.data.profile.inventory
            binding.inventory = inventory
        })
    }

    /**
     * Same request and update as reloadInventoryInfo, but registered for the account-registration
     * event.
     */
    fun signUpPreloadInventoryInfo() {
        Api.id.getMemberProfile().send({ model ->
            inventory = model.data.profile.inventory
            binding.inventory = inventory
        })
    }

    /**
     * Clears rentWithSubscribe on the content's inventory, which unlockOfferwallState reads to
     * decide whether a subscription covers ticket rentals.
     */
    fun changeSubscribe(state: Boolean) {
        contentItem.inventory.rentWithSubscribe = false
    }

    /**
     * After an account change, an open panel animates out and the dialog is dismissed, and the
     * inventory is still reloaded.
     */
    fun changeUserInfoState() {
        when (currentState) {
            State.All -> {
                stateTrasition(State.None)
            }
            State.Single -> {
                stateTrasition(State.None)
            }
            State.None -> {
            }
        }
        reloadInventoryInfo()
    }

    /**
     * Guests first look for a sign-up coupon. Without a usable coupon, after a failed request, or
     * for members, the offerwall logic runs instead.
     */
    fun checkBannerState() {
        val runnable = {
            unlockOfferwallState()
        }
        if (UserPreference.isGuest()) {
            Api.service.getCoupon()
                .send({ model ->
                    var couponFlag = false
                    model.data.coupons?.let { coupons ->
                        for (coupon in coupons) {
                            // A coupon qualifies only if its additional condition matches this
                            // banner and its code is non-empty. A null code counts as length 0 and
                            // is skipped.
                            if (coupon.availableCondition?.additional == "unlock_single_banner") {
                                if ((coupon.code?.length ?: 0) > 0) {
                                    couponFlag = true
                                    // Ticket rewards use the ticket string, and other rewards use
                                    // the coin plural for the benefit value. A null context yields
                                    // an empty reward text.
                                    val pointText = if (coupon.reward == "ticket") {
                                        getStringFromRes(
                                            this@UnlockDialogView,
                                            R.string.unlock_ticket_reward,
                                            coupon.benefitValue
                                        )
                                    } else {
                                        val unitKind = context?.resources?.getQuantityString(
                                            R.plurals.unit_coin, coupon.benefitValue, coupon.benefitValue
                                        ) ?: ""
                                        unitKind
                                    }
                                    binding.unlockSignUpText.text = getStringFromRes(
                                        this@UnlockDialogView,
                                        R.string.unlock_coupon_reward,
                                        pointText
                                    )
                                    // Bolds the reward text inside the full message, so it must
                                    // match the substring that was formatted in.
                                    binding.unlockSignUpText.replace(
                                        pointText,
                                        type = TextType.BOLD,
                                        color = R.color.white_fixed
                                    )
                                    // Opens the simple sign-up screen with the coupon code, then
                                    // dismisses the dialog.
                                    binding.unlockSignUpBtn.safeClick {
                                        val openActivityIntent = Intent(
                                            activity,
                                            AccountActivity::class.java
                                        ).apply {
                                            putExtras(
                                                bundleOf(
                                                    AccountActivity.FRAGMENT_INTENT_KEY to "SIMPLE_SIGNUP",
                                                    "COUPON_CODE" to coupon.code
                                                )
                                            )
                                        }
                                        // Started for a result, so the hosting activity receives
                                        // the sign-up outcome under this request code.
                                        activity.startActivityForResult(
                                            openActivityIntent,
                                            90, null
                                        )
                                        activity.overridePendingTransition(
                                            2130771980,
                                            2130771982
                                        )
                                        dismiss()
                                    }
                                    // The sign-up banner is shown instead of the offerwall, so
                                    // unlockOfferwallState is not run on this path.
                                    unlockSignupButtonState()
                                    // Only the first qualifying coupon is used.
                                    break
                                }
                            }
                        }
                    }
                    if (!couponFlag) {
                        runnable.invoke()
                    }
                }, {
                    runnable.invoke()
                })
        } else {
            runnable.invoke()
        }
    }

    /**
     * Single moves to All, and All has no further state, so repeated calls there do nothing.
     */
    fun nextState() {
        when (currentState) {
            State.None -> {
                stateTrasition(if (fromSingleMode) State.Single else State.All)
            }
            State.Single -> {
                stateTrasition(State.All)
            }
            State.All -> {
            }
        }
    }

    /**
     * For example, opened on a chapter: Single, then All, then back gives Single, and back again
     * gives None, which dismisses. Opened without a chapter, back from All goes straight to None.
     */
    fun prevState() {
        when (currentState) {
            State.None -> {
            }
            State.Single -> {
                stateTrasition(State.None)
            }
            State.All -> {
                stateTrasition(if (fromSingleMode) State.Single else State.None)
            }
        }
    }

    /**
     * currentState is set before any animation, so the banner checks started by the tweens read
     * the new state.
     */
    fun stateTrasition(state: State) {
        currentState = state
        when (state) {
            State.None -> {
                // Logs the exit with an identifier based on the hosting screen: the chapter id
                // only inside the viewer, and the list variant only for a content list fragment.
                // Other hosts log nothing.
                when (val activity = activity) {
                    is ContentActivity -> {
                        lcs(
                            LCS.CONTENT_TYPE.contentTypeLcs(contentItem.type),
                            contentItem.id,
                            null,
                            contentItem.chapterUnit
                        )
                    }
                    is ContentViewerActivity -> {
                        lcs(
                            LCS.CONTENT_TYPE.contentTypeLcs(contentItem.type),
                            contentItem.id,
                            chapterItem?.id,
                            contentItem.chapterUnit
                        )
                    }
                    is EmptyActivity -> {
                        if (activity.fragment is ContentListFragment) {
                            lcs(
                                LCS.CONTENT_TYPE_LIST.contentTypeLcs(contentItem.type),
                                contentItem.id,
                                null,
                                contentItem.chapterUnit
                            )
                        }
                    }
                }
                // Slides the panel down by its own height and fades it. Banners are updated at the
                // start, with state None so they hide, and the dialog is dismissed when the slide
                // ends.
                binding.unlockedDialog.tween(
                    translationY = binding.unlockedDialog.height,
                    alpha = 0F,
                    duration = 200
                ).withStartAction {
                    checkBannerState()
                }.withEndAction {
                    dismiss()
                }
            }
            State.Single -> {
                // The single panel is only filled when a chapter exists. Without one, the layouts
                // below still switch.
                if (chapterItem != null) {
                    singleMode.unlockSingleMode()
                }
                // In Single the banner check waits until the panel has settled, while All runs it
                // at the start of the slide.
                binding.unlockedDialog.tween(
                    translationY = 0F,
                    alpha = 1F,
                    duration = 200
                ).withEndAction {
                    checkBannerState()
                }
                // Shows the ticket area and pushes the amount selector up out of view, which is
                // the reverse of the All branch.
                binding.unlockedTicket.tween(
                    translationY = 0,
                    alpha = 1F,
                    duration = 200
                )

                binding.unlockedSelectAmout.tween(
                    translationY = -binding.unlockedSelectAmout.height,
                    alpha = 0F,
                    duration = 200
                )

                binding.unlockedTopBorder.visible = false
                binding.unlockedSingleLayout.visible = true
                binding.recyclerview.visible = false
            }
            State.All -> {
                // Prepares the list content before the panel and sections are animated into the
                // list layout.
                allMode.unlockAllMode()

                binding.unlockedDialog.tween(
                    translationY = 0F,
                    alpha = 1F,
                    duration = 200
                ).withStartAction {
                    checkBannerState()
                }

                binding.unlockedTicket.tween(
                    translationY = binding.unlockedTicket.height,
                    alpha = 0F,
                    duration = 200
                )

                binding.unlockedSelectAmout.tween(
                    translationY = 0,
                    alpha = 1F,
                    duration = 200
                )

                binding.unlockedTopBorder.visible = true
                binding.unlockedSingleLayout.visible = false
                binding.recyclerview.visible = true
            }
        }
    }

    /**
     * Always hides a visible sign-up banner first. Every early return below leaves the whole
     * method, so the show or hide block at the end is skipped as well.
     */
    fun unlockOfferwallState() {
        if (binding.unlockSignUpLayout.visible) {
            binding.unlockSignUpLayout.tween(translationY = 100.toPx.toFloat(), alpha = 0F, duration = 100).withEndAction {
                hideSignUpLayout()
            }
        }
        binding.unlockOfferwallLayout.isClickable = false
        // Runs the eligibility checks only once, in Single, while the offerwall is still disabled.
        if (currentState == State.Single && !binding.unlockOfferwallLayout.isEnabled) {
            inventory?.countOfCoins
            // Without sales settings, an inventory or a coin count, nothing is shown.
            val salesConfig = chapterItem?.salesConfig ?: return
            inventory ?: return
            val coinCount = inventory?.coin ?: return
            var isTicket = false
            // Gauge sales are covered by a free read or an ad rental. Otherwise the chapter counts
            // as ticket-based.
            if (ChapterItem.SalesType.gauge.check(salesConfig.rentAllowedWith)) {
                if ((inventory?.readForFree?.amount ?: 0) > 0) {
                    return
                } else if ((inventory?.rentWithAdvertisement?.amount ?: 0) > 0) {
                    return
                }
                isTicket = true
            }
            // Any ticket in stock covers a ticket sale.
            if (ChapterItem.SalesType.ticket.check(salesConfig.rentAllowedWith)) {
                if ((inventory?.countOfTickets ?: 0) > 0) {
                    return
                }
                isTicket = true
            }
            // For example, with a rental price of 30, a purchase price of 50 and 20 total coins,
            // neither coin check returns. The offerwall is offered if nothing else covers the
            // chapter.
            if (ChapterItem.SalesType.coin.check(salesConfig.rentAllowedWith)) {
                if (coinCount.totalCoins >= salesConfig.rentalPrice) {
                    return
                }
            }
            if (ChapterItem.SalesType.coin.check(salesConfig.purchaseAllowedWith)) {
                if (coinCount.totalCoins >= salesConfig.price) {
                    return
                }
            }
            // A subscription rental only suppresses the banner for gauge or ticket sales, and this
            // reads contentItem.inventory rather than the reloaded field.
            if (contentItem.inventory.rentWithSubscribe ?: false && isTicket) {
                return
            }
            // the offerwall banner is only shown in portrait
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // A null rotation is treated as portrait.
            var landspace = wm.defaultDisplay?.rotation
            if (landspace == Surface.ROTATION_90 || landspace == Surface.ROTATION_270) {
            } else {
                // Sets the start position for the slide-up tween below, and marks the banner as
                // allowed.
                binding.unlockOfferwallLayout.y = 100.toPx.toFloat()
                binding.unlockOfferwallLayout.isEnabled = true
            }
        }

        // Once enabled, the flag stays true for the dialog's life, so later calls only show the
        // banner in Single and slide or hide it in the other states.
        if (binding.unlockOfferwallLayout.isEnabled) {
            when (currentState) {
                State.All -> {
                    binding.unlockOfferwallLayout.visible = false
                    binding.unlockOfferwallLayout.tween(
                        translationY = 0,
                        alpha = 0F,
                        duration = 100
                    ).withEndAction {
                        binding.unlockOfferwallLayout.visible = false
                        binding.unlockOfferwallLayout.isClickable = false
                    }
                }
                State.Single -> {
                    nclick(
                        NClick.UNLOCK_EXTENSION_OFFERWALL_DISPLAY,
                        contentItem.id, chapterItem?.id, null, contentItem.type
                    )
                    binding.unlockOfferwallLayout.visible = true
                    binding.unlockOfferwallLayout.isClickable = true
                    binding.unlockOfferwallLayout.tween(
                        translationY = 0,
                        alpha = 1F,
                        duration = 100
                    )
                }
                State.None -> {
                    binding.unlockOfferwallLayout.tween(
                        translationY = 100.toPx.toFloat(),
                        alpha = 0F,
                        duration = 100
                    ).withEndAction {
                        binding.unlockOfferwallLayout.visible = false
                        binding.unlockOfferwallLayout.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * isFromViewer forces the orientation check again even when the banner is already enabled. In
     * landscape the banner is disabled, and the else branch at the end hides it.
     */
    fun unlockSignupButtonState(isFromViewer:Boolean = false) {
        binding.unlockSignUpBtn.isClickable = false
        // Only Single can enable the banner. In other states an already enabled banner is animated
        // out below.
        if (currentState == State.Single && (!binding.unlockSignUpLayout.isEnabled||isFromViewer)) {
            // the sign-up banner is only shown in portrait
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var landspace = wm.defaultDisplay?.rotation
            if (landspace == Surface.ROTATION_90 || landspace == Surface.ROTATION_270) {
                binding.unlockSignUpLayout.isEnabled = false
            } else {
                binding.unlockSignUpLayout.y = 100.toPx.toFloat()
                binding.unlockSignUpLayout.isEnabled = true
            }
        }
        // The button stays unclickable unless the Single branch re-enables it, because it was set
        // unclickable at the top.
        if (binding.unlockSignUpLayout.isEnabled) {
            when (currentState) {
                State.All -> {
                    binding.unlockSignUpLayout.visible = false
                    binding.unlockSignUpLayout.tween(
                        translationY = 0,
                        alpha = 0F,
                        duration = 100
                    ).withEndAction {
                        hideSignUpLayout()
                    }
                }
                State.Single -> {
                    nclick(
                        NClick.UNLOCK_EXTENSION_SINGUP_DISPLAY,
                        contentItem.id, chapterItem?.id, null, contentItem.type
                    )
                    binding.unlockSignUpLayout.visible = true
                    binding.unlockSignUpBtn.isClickable = true
                    binding.unlockSignUpLayout.tween(
                        translationY = 0,
                        alpha = 1F,
                        duration = 100
                    )
                }
                State.None -> {
                    binding.unlockSignUpLayout.tween(
                        translationY = 100.toPx.toFloat(),
                        alpha = 0F,
                        duration = 100
                    ).withEndAction {
                        hideSignUpLayout()
                    }
                }
            }
        } else {
            hideSignUpLayout()
        }
    }

    /**
     * Hides the sign-up banner and makes its button unclickable, keeping both in step.
     */
    private fun hideSignUpLayout() {
        binding.unlockSignUpLayout.visible = false
        binding.unlockSignUpBtn.isClickable = false
    }

    /**
     * Formats a coin price into the given string resource and bolds the price. For example, with
     * originalPrice 50 and price 30, the text holds the formatted 50 followed by the plural coin
     * text for 30, the 50 is struck through in textColorResId and the price is bolded.
     */
    @SuppressLint("StringFormatInvalid")
    fun setCoinButton(
        view: TextView,
        resId: Int,
        price: Int,
        originalPrice: Int,
        coinBackView: TextView? = null,
        coinBackPrice: Int? = null,
        textColorResId: Int = R.color.bubble_text
    ) {
        val coinNumber = context.resources.getQuantityString(
            R.plurals.unit_coin,
            price,
            price
        )
        // This exact string is both the format argument and the substring to bold, so both must
        // use the same formatting.
        val coinRentPrice = coinNumber.formatSupportCount

        if (originalPrice > price) {
            val updateCoinPrice = originalPrice.formatSupportCount

            view.text = context.getString(resId, "$updateCoinPrice $coinRentPrice")
            view.replace(
                updateCoinPrice,
                TextType.STRIKE_THRU,
                color = textColorResId
            )
        } else {
            view.text = context.getString(resId, coinRentPrice)
        }
        view.replace(coinRentPrice, TextType.BOLD)
        // The coin-back view stays gone unless a positive backPrice is given. When shown, its text
        // is cleared and then rebuilt with the bolded coin amount.
        coinBackView?.let { backView ->
            backView.visibility = View.GONE
            coinBackPrice?.let { backPrice ->
                if (backPrice > 0) {
                    backView.visibility = View.VISIBLE
                    backView.text = ""
                    val coinBackText = context.resources.getQuantityString(
                        R.plurals.unit_coin,
                        backPrice,
                        backPrice
                    ).formatSupportCount
                    backView.add(context.getString(R.string.unlock_coin_back, coinBackText))
                    backView.replace(coinBackText, TextType.BOLD)
                }
            }
        }
    }
}
