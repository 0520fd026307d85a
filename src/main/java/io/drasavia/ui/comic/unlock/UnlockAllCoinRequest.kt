/*
 * First step of the coin purchase: invoking it shows a loading indicator and requests a coin
 * token, handing the response, chapter ids and both prices to UnlockAllCoinTokenHandler.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.component.showLoading

class UnlockAllCoinRequest(
    private val rootView: UnlockDialogView,
    private val chapterIds: String,
    private val price: Int,
    private val coinBackPrice: Int
) : () -> Unit {

    override fun invoke() {
        rootView.activity.showLoading(
            actionNum = 2,
            extendsTime = 6000
        )
        Api.service.getCoinToken().send(
            UnlockAllCoinTokenHandler(
                rootView,
                chapterIds,
                price,
                coinBackPrice
            )
        )
    }
}
