/*
 * Buys a chapter with coins once a transaction is ready, sending the token, the chapter price and
 * its coin-back price to the unlock endpoint. On success the viewer opens through the unlock mode,
 * AppsFlyer and GA4 events are sent and loading is hidden.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.TransactionModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.component.hideLoading

internal class UnlockTransactionCallback(
    private val view: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) :
    Function1<TransactionModel, Unit> {
    override fun invoke(it: TransactionModel) {
        // コイン購入処理
        Api.service.postChapterUnlock(
            view.contentItem.type,
            view.contentItem.id,
            chapterItem.id,
            it.data.transaction.token,
            chapterItem.salesConfig.price.toString(),
            chapterItem.salesConfig.coinBackPrice.toString()
        ).sendWithMessage({
            // 購入
            mode.startComicViewer()
            // The event is tagged "P" and carries the chapter's rental price field.
            appsFlyerOpenContentViewEvent(
                view.contentItem.id,
                chapterItem.id,
                "P",
                view.contentItem.type,
                chapterItem.salesConfig.rentalPrice.toString()
            )
            // GA4 records the read start with the "unlocked" source, where the reward path uses
            // "ad".
            ga4ReadStartEvent(
                view.contentItem.type,
                view.contentItem.id,
                chapterItem.id,
                "unlocked"
            )
            view.context.hideLoading()
        }, { _, errorCode, _ ->
            if (ERROR.RELOAD.code == errorCode) {
                // Only the RELOAD code is acted on: the chapter list reloads, the dialog closes
                // and loading is hidden; other errors leave the dialog open.
                view.dispatcherEvent("RELOAD_CHAPTER_LIST")
                view.dismiss()
                view.context.hideLoading()
            }
        }
        )

    }
}
