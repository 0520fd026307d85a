/*
 * Second step of the coin purchase: takes the transaction token from the token response and posts
 * the unlock-all request with the dialog's content type and id, chapter ids and both prices as
 * strings; the outcome goes to UnlockAllPurchaseSuccess or UnlockAllPurchaseError.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.model.TransactionModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

class UnlockAllCoinTokenHandler(
    private val rootView: UnlockDialogView,
    private val chapterIds: String,
    private val price: Int,
    private val coinBackPrice: Int
) : (TransactionModel) -> Unit {

    override fun invoke(it: TransactionModel) {
        Api.service.postChapterUnlockAll(
            rootView.contentItem.type,
            rootView.contentItem.id,
            chapterIds,
            it.data.transaction.token,
            price.toString(),
            coinBackPrice.toString()
        ).sendWithMessage(
            UnlockAllPurchaseSuccess(rootView),
            UnlockAllPurchaseError(rootView)
        )
    }
}
