/*
 * Rents one chapter with coins once a transaction is ready, sending the transaction token and the
 * chapter's rental price to the coin endpoint. On success it opens the viewer through the unlock
 * mode, logs an AppsFlyer view event and hides the loading overlay.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.TransactionModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.component.hideLoading

internal class CoinTransactionCallback(
    private val view: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<TransactionModel, Unit> {
    override fun invoke(it: TransactionModel) {
        // コインレンタル処理
        Api.service.postChapterWithCoin(
            view.contentItem.type,
            view.contentItem.id,
            chapterItem.id,
            it.data.transaction.token,
            chapterItem.salesConfig.rentalPrice.toString()
        ).sendWithMessage({
            // 購入
            mode.startComicViewer()
            // The event is tagged "C" and carries the same rental price string sent to the server.
            appsFlyerOpenContentViewEvent(
                view.contentItem.id,
                chapterItem.id,
                "C",
                view.contentItem.type,
                chapterItem.salesConfig.rentalPrice.toString()
            )
            view.context.hideLoading()
        }, { _, errorCode, _ ->
            if (ERROR.RELOAD.code == errorCode) {
                // Only the RELOAD error code is handled, by refreshing the chapter list, closing
                // the dialog and hiding loading; other codes do nothing here.
                view.dispatcherEvent("RELOAD_CHAPTER_LIST")
                view.dismiss()
                view.context.hideLoading()
            }
        })
    }
}
