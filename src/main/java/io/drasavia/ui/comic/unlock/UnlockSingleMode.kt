/*
 * UnlockSingleMode decides which unlock buttons the single-chapter dialog shows and connects each
 * one to its action. It reads the chapter's sales config, the user's inventory and a remote test
 * group. unlockSingleMode runs first: it logs an event, may fetch the chapter list, works out a
 * ViewState for each button slot and sets which buttons are visible. It then calls
 * unlockSingleView, either directly or after a reward-event check, and that method reads the
 * visibility back to style the buttons and attach click handlers. All methods share the rootView
 * dialog, reading its chapterItem, contentItem, inventory and binding; startComicViewer and
 * useCoin are the follow-up actions once the user picks an option.
 */
package io.drasavia.ui.comic.unlock

import android.annotation.SuppressLint
import android.content.Intent
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.component.showLoading
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.startComicViewer
import io.drasavia.utils.startNovelViewer
import kotlin.jvm.internal.Ref

class UnlockSingleMode(val rootView: UnlockDialogView) {

    /**
     * Hides the top layout and the unlock-all button, so this mode shows only options for one
     * chapter.
     */
    fun checkUnlockAll(chapterItems: List<ChapterItem>?) {
        rootView?.let {
            it.binding.unlockedTopLayout.setVisible(false)
            it.binding.unlockedBtnAll.setVisible(false)
        }
    }

    /**
     * Picks how to open the chapter: novel contents use the novel viewer. Inside
     * ContentViewerActivity, a product open moves the current viewer with goToMove, while a trial
     * starts a new task. Any other screen starts the comic viewer.
     */
    fun startComicViewer(isProductType: Boolean = true) {
        rootView?.let { w ->
            w.chapterItem?.let { ci ->
                val chapterFileSalesType = if (isProductType) "product" else "trial"
                when {
                    w.contentItem.isNovelContents -> {
                        w.activity.startNovelViewer(
                            w.contentItem.type,
                            w.contentItem.id,
                            ci.id,
                            w.requestCode_viewer,
                            0.0f,
                            chapterFileSalesType
                        )
                    }

                    w.activity is ContentViewerActivity -> {
                        if (isProductType) {
                            (w.activity as ContentViewerActivity).goToMove(
                                ci.id,
                                chapterFileSalesType
                            )
                        } else w.activity.startComicViewer(
                            w.contentItem.type,
                            w.contentItem.id,
                            ci.id,
                            w.requestCode_viewer,
                            0.0f,
                            chapterFileSalesType,
                            isNewTask = true
                        )
                    }

                    else -> w.activity.startComicViewer(
                        w.contentItem.type,
                        w.contentItem.id,
                        ci.id,
                        w.requestCode_viewer,
                        0.0f,
                        chapterFileSalesType
                    )
                }
            }
            // This runs even when chapterItem is null. Only product opens close the dialog, so it
            // stays up after a trial preview.
            if (isProductType) {
                w.dismiss()
            }
        }
    }

    /**
     * Builds the button layout for the selected chapter; it must run before unlockSingleView,
     * which reads the visibility set here.
     */
    @SuppressLint("ResourceAsColor")
    fun unlockSingleMode() {
        val w = rootView
        // With no selected chapter, nothing is logged and no button is set up.
        val c = w.chapterItem ?: return
        // The LCS event depends on the host screen: ContentActivity, the list screen
        // (EmptyActivity), or any other screen, which gets the chapter event.
        if (w.activity is ContentActivity) {
            lcs(
                LCS.CONTENT_TYPE_UNLOCK_SINGLE.contentTypeLcs(w.contentItem.type),
                w.contentItem.id, c.id, w.contentItem.chapterUnit
            )
        } else if (w.activity is EmptyActivity) {
            lcs(
                LCS.CONTENT_TYPE_LIST_UNLOCK_SINGLE.contentTypeLcs(w.contentItem.type),
                w.contentItem.id, c.id, w.contentItem.chapterUnit
            )
        } else {
            lcs(
                LCS.CONTENT_TYPE_CHAPTER_UNLOCK_SINGLE.contentTypeLcs(w.contentItem.type),
                w.contentItem.id, c.id, w.contentItem.chapterUnit
            )
        }

        // When no chapters are loaded, the content is fetched and UnlockSingleModeChaptersLoaded
        // gets this instance; the steps below still run at once with the current list.
        if (w.contentItem.chapters.isNullOrEmpty()) {
            Api.service.getContent(w.contentItem.type, w.contentItem.id).send(
                UnlockSingleModeChaptersLoaded(w, this)
            )
        }

        checkUnlockAll(w.contentItem.chapters)

        // The trial button shows only when hasTrial is exactly true; null hides it.
        w.binding.unlockedBtnTrial.setVisible(c.hasTrial == true)

        safeClick(
            w.binding.unlockedBtnTrial,
            UnlockSingleModeDialogTrialClick(w, c, this)
        )

        var btnRentalAd = ViewState.gone
        var btnRentalFree = ViewState.gone
        // A missing salesConfig gives 0, which later rules out the rentalNotice state.
        val rentableRemained = c.salesConfig?.rentableRemained ?: 0L
        val rentAllowedWith = c.salesConfig?.rentAllowedWith
        val puchaseAllowedWith = c.salesConfig?.purchaseAllowedWith

        // Gauge rental takes the free slot first, and needs gauge to be allowed plus a positive
        // readForFree amount; a missing inventory counts as zero.
        val isRentalGauge = ChapterItem.SalesType.gauge.check(rentAllowedWith) &&
            (w.inventory?.readForFree?.amount ?: 0) > 0
        if (isRentalGauge) {
            btnRentalFree = ViewState.rentalGauge
        }

        val isRentalTicket = ChapterItem.SalesType.ticket.check(rentAllowedWith)

        // Tickets fill the free slot only when gauge did not.
        if (btnRentalFree == ViewState.gone && isRentalTicket && (w.inventory?.countOfTickets ?: 0) > 0) {
            btnRentalFree = ViewState.rentalTicket
        }

        // Ad rental needs gauge to be allowed but no gauge balance. Example: readForFree 0 and
        // rentWithAdvertisement 2 gives rentalAd, and the free slot stays gone.
        val isRentalAd = ChapterItem.SalesType.gauge.check(rentAllowedWith) && !isRentalGauge &&
            (
                w.inventory?.rentWithAdvertisement?.amount
                    ?: 0
                ) > 0
        if (isRentalAd) {
            btnRentalAd = ViewState.rentalAd
        }

        // Subscription rental is the last free choice: the content flag must be true, no gauge,
        // ticket or ad option may apply, and gauge or ticket rental must be allowed.
        val isRentalSub = (
            w.contentItem.inventory.rentWithSubscribe == true &&
                btnRentalFree == ViewState.gone && !isRentalAd &&
                (
                    ChapterItem.SalesType.gauge.check(rentAllowedWith) ||
                        ChapterItem.SalesType.ticket.check(rentAllowedWith)
                    )
            )
        if (isRentalSub) {
            btnRentalFree = ViewState.rentalSubscribe
        }

        val isRentalCoin = ChapterItem.SalesType.coin.check(rentAllowedWith)
        val isPurchaseCoin = ChapterItem.SalesType.coin.check(puchaseAllowedWith)

        // Coin rental and coin purchase depend only on the allowed sales types, not on the free
        // options above.
        var btnRental = if (isRentalCoin) ViewState.rentalCoin else ViewState.gone
        var btnPurchase = if (isPurchaseCoin) ViewState.puchaseCoin else ViewState.gone

        // The remote test group decides whether the purchase button is hidden next to a free rental
        if (isPurchaseCoin) {
            // Groups A and any unknown group keep the purchase button. B hides it when the free
            // slot is gauge or ticket; C and D hide it only for gauge. Example: group B with
            // tickets hides purchase, while group C with tickets keeps it.
            btnPurchase = when (RemoteConfigSet.unlockDialogTestGroup) {
                "A" -> {
                    btnPurchase
                }

                "B" -> {
                    if ((btnRentalFree == ViewState.rentalGauge) ||
                        (btnRentalFree == ViewState.rentalTicket)
                    ) {
                        ViewState.gone
                    } else {
                        btnPurchase
                    }
                }

                "C" -> {
                    if (btnRentalFree == ViewState.rentalGauge) {
                        ViewState.gone
                    } else {
                        btnPurchase
                    }
                }

                "D" -> {
                    if (btnRentalFree == ViewState.rentalGauge) {
                        ViewState.gone
                    } else {
                        btnPurchase
                    }
                }

                else -> {
                    btnPurchase
                }
            }
        }

        // With ticket rental allowed, the label shows the ticket count; otherwise it shows the
        // not-rentable text. Both branches use gold.
        if (isRentalTicket) {
            w.binding.unlockedTicket.text = ": " + (w.inventory?.countOfTickets)
            w.binding.unlockedTicket.setColor(getToColorFromRes(R.color.colorGold))
        } else {
            w.binding.unlockedTicket.text = ": " + getToStringFromRes(R.string.unlock_not_rental_ticket)
            w.binding.unlockedTicket.setColor(getToColorFromRes(R.color.colorGold))
        }

        // When neither a free nor an ad button applies, the ad slot becomes a notice. If gauge is
        // allowed it shows the wait-for-free notice, else a positive rentableRemained gives the
        // rental notice. Example: a coin-only chapter with rentableRemained 0 keeps the slot gone.
        if (btnRentalFree == ViewState.gone && btnRentalAd == ViewState.gone) {
            btnRentalAd = when {
                ChapterItem.SalesType.gauge.check(rentAllowedWith) -> ViewState.gaugeNotice
                rentableRemained > 0 -> ViewState.rentalNotice
                else -> btnRentalAd
            }
        }

        // unlockSingleView checks these visibilities with getVisible, so they must be set before
        // it is called.
        w.binding.run {
            unlockedBtnRentalAd.setVisible(btnRentalAd != ViewState.gone)
            unlockedBtnRentalFree.setVisible(btnRentalFree != ViewState.gone)
            unlockedBtnRentalCoin.setVisible(btnRental != ViewState.gone)
            unlockedBtnPurchaseLayout.setVisible(btnPurchase != ViewState.gone)
        }

        // The reward event is never checked for PocketComics; otherwise only groups D and E check
        // it.
        val isRewardEvent = when {
            StoreInfo.instance.isPocketComics -> false
            RemoteConfigSet.unlockDialogTestGroup == "D" -> {
                true
            }

            RemoteConfigSet.unlockDialogTestGroup == "E" -> {
                true
            }

            else -> {
                false
            }
        }
        // The reward-event query runs only when ticket rental is allowed but the user has no gauge
        // balance and no tickets.
        if (isRewardEvent && isRentalTicket && (w.inventory?.readForFree?.amount ?: 0) <= 0 &&
            (w.inventory?.countOfTickets ?: 0) <= 0
        ) {
            // The current states go to the success callback in Ref holders. On failure, the lambda
            // renders with the states computed here.
            Api.service.getRewardEventTargetUser().sendWithMessage(
                UnlockSingleModeRentalAdCheck(
                    w,
                    Ref.ObjectRef<ViewState>().apply { element = btnRentalAd },
                    Ref.ObjectRef<ViewState>().apply { element = btnRentalFree },
                    this,
                    Ref.LongRef().apply { element = rentableRemained },
                    Ref.BooleanRef().apply { element = isRentalTicket }
                ),
                { _, _, _ -> unlockSingleView(btnRentalFree, btnRentalAd, rentableRemained, isRentalTicket) }
            )
        } else {
            unlockSingleView(btnRentalFree, btnRentalAd, rentableRemained, isRentalTicket)
        }
    }

    /**
     * Styles and binds only the buttons made visible earlier. btnRentalFree and btnRentalAd pick
     * the text and handler for the shared free and ad slots.
     */
    fun unlockSingleView(
        btnRentalFree: ViewState,
        btnRentalAd: ViewState,
        rentableRemained: Long,
        enableRentalTicket: Boolean
    ) {
        val w = rootView
        val c = w.chapterItem ?: return

        // The purchase button gets the price, original price and coin-back values from
        // salesConfig, which are skipped if it is null.
        if (w.binding.unlockedBtnPurchaseLayout.getVisible()) {
            w.binding.unlockedBtnPurchaseLayout.setBackgroundResource(R.drawable.button_solid_green)
            c.salesConfig?.let {
                w.setCoinButton(
                    w.binding.unlockedBtnPurchase,
                    R.string.unlock_purchase,
                    it.price, it.originalPrice,
                    w.binding.unlockedBtnCoinback,
                    it.coinBackPrice
                )
            }

            // A purchase tap goes through UnlockSingleModeGuestOrCoinCheck, not straight to
            // useCoin.
            safeClick(
                w.binding.unlockedBtnPurchaseLayout,
                UnlockSingleModeGuestOrCoinCheck(w, c, this)
            )
        }

        // Coin rental shows the rental price and the original rental price in the seafoam text
        // colour.
        if (w.binding.unlockedBtnRentalCoin.getVisible()) {
            c.salesConfig?.let { it ->
                w.setCoinButton(
                    w.binding.unlockedBtnRentalCoin,
                    R.string.unlock_rental,
                    it.rentalPrice, it.originalRentalPrice,
                    textColorResId = R.color.colorFreeCoinSeafoamBlue
                )
            }
            // This is the only button bound with the safeClick overload that takes an extra 500
            // argument.
            safeClick(
                w.binding.unlockedBtnRentalCoin,
                500,
                UnlockSingleModeRentalClick(w, c, this)
            )
        }

        // Subscription gets a yellow style and its own handler. Gauge and ticket share the
        // green-line style and differ only in text and handler. Any other state gets no handler.
        if (w.binding.unlockedBtnRentalFree.getVisible()) {
            if (btnRentalFree == ViewState.rentalSubscribe) {
                w.binding.unlockedBtnRentalFree.setBackgroundResource(R.drawable.button_solid_yellow)
                w.binding.unlockedBtnRentalFreeText.setTextColor(getToColorFromRes(R.color.point))
                w.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(R.string.unlock_subscribe_rental_gauge)

                safeClick(
                    w.binding.unlockedBtnRentalFree,
                    UnlockSingleModeSubscribeCall(w, c, this)
                )
            } else {
                w.binding.unlockedBtnRentalFree.setBackgroundResource(R.drawable.button_solid_green_line)
                w.binding.unlockedBtnRentalFreeText.setTextColor(getToColorFromRes(R.color.colorBlue))
                if (btnRentalFree == ViewState.rentalGauge) {
                    w.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(R.string.unlock_btn_rental_free)
                    safeClick(
                        w.binding.unlockedBtnRentalFree,
                        UnlockSingleModeFreeCall(w, c, this)
                    )
                } else if (btnRentalFree == ViewState.rentalTicket) {
                    w.binding.unlockedBtnRentalFreeText.text = getToStringFromRes(R.string.unlock_btn_rental_free_ticket)
                    safeClick(
                        w.binding.unlockedBtnRentalFree,
                        UnlockSingleModeTicketCall(w, c, this)
                    )
                }
            }
        }

        if (w.binding.unlockedBtnRentalAd.getVisible()) {
            if (btnRentalAd == ViewState.rentalAd) {
                w.binding.unlockedBtnRentalAd.setBackgroundResource(R.drawable.bg_unlock_rental_ad)
                w.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(R.color.colorGold))
                w.binding.unlockedBtnRentalAdText.text = getToStringFromRes(R.string.unlock_btn_rental_ad)

                // The tap switches the dialog state to None and logs the click before asking the
                // server for an ad unlock. RewardAdShowCallback handles success and
                // RentalErrorCallback handles failure.
                safeClick(w.binding.unlockedBtnRentalAd) {
                    rootView.stateTrasition(UnlockDialogView.State.None)
                    nclick(NClick.DIALOG_RENTAL, w.contentItem.id, c.id, "A", w.contentItem.type)
                    Api.service.postChapterForAd(w.contentItem.type, w.contentItem.id, c.id).sendWithMessage(
                        RewardAdShowCallback(w, c, this),
                        RentalErrorCallback(w)
                    )
                }
            } else if (btnRentalAd == ViewState.gaugeNotice) {
                // The gauge notice uses the red-line style; its tap goes to
                // RentalTicketBubbleShower, which gets the ticket-rental flag.
                w.binding.unlockedBtnRentalAd.setBackgroundResource(R.drawable.button_solid_red_line)
                w.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(R.color.red))
                w.binding.unlockedBtnRentalAdText.text = getToStringFromRes(R.string.unlock_gauge_notice)
                safeClick(
                    w.binding.unlockedBtnRentalAd,
                    RentalTicketBubbleShower(enableRentalTicket, w)
                )
            } else if (btnRentalAd == ViewState.rentalNotice) {
                w.binding.unlockedBtnRentalAd.setBackgroundResource(R.drawable.button_solid_red_line)
                w.binding.unlockedBtnRentalAdText.setTextColor(getToColorFromRes(R.color.red))
                // An empty formatted remaining time falls back to "1" plus the day label.
                var color = (getQuantityTime(w.context, rentableRemained)).let {
                    if (it.isEmpty()) {
                        "1 ${getToStringFromRes(R.string.unlock_rantal_time_day)}"
                    } else {
                        it
                    }
                }
                w.binding.unlockedBtnRentalAdText.text =
                    getStringFromRes(w, R.string.unlock_rental_notice, color)
                // A tap on the notice goes to UnlockSingleModeRentalFreeBubble with the remaining
                // time.
                safeClick(
                    w.binding.unlockedBtnRentalAd,
                    UnlockSingleModeRentalFreeBubble(w, rentableRemained)
                )
            }
        }
    }

    /**
     * Both paths show the loading indicator and fetch a coin token first. Rental continues in
     * CoinTransactionCallback and purchase in UnlockTransactionCallback; with no chapter, nothing
     * happens.
     */
    fun useCoin(isRental: Boolean = false) {
        rootView.let {
            val c = it.chapterItem ?: return
            if (isRental) {
                showLoading(it.activity, 2, 6000L)
                Api.service.getCoinToken().send(
                    CoinTransactionCallback(it, c, this)
                )
            } else {
                showLoading(it.activity, 2, 6000L)
                Api.service.getCoinToken().send(
                    UnlockTransactionCallback(it, c, this)
                )
            }
        }
    }

    /**
     * The states for each button slot: rentalGauge, rentalTicket and rentalSubscribe fill the free
     * slot. rentalAd, gaugeNotice and rentalNotice fill the ad slot. rentalCoin and puchaseCoin
     * are for the coin buttons, and gone hides a slot.
     */
    enum class ViewState {
        rentalGauge,
        rentalTicket,
        rentalSubscribe,
        rentalAd, // 광고 무료 열람
        rentalCoin, // 코인 유료 열람
        puchaseCoin, // 코인 구매
        gaugeNotice, // 기다리면 무료
        rentalNotice, // xx일 뒤에 무료
        gone
    }
}
