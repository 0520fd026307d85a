/*
 * Handles a tap on the subscription unlock for one chapter. It logs the tap, then posts the
 * subscribe-unlock request with UnlockSingleModeSubscribeSuccess and
 * UnlockSingleModeSubscribeError as callbacks.
 */
package io.drasavia.ui.comic.unlock

import android.widget.RelativeLayout
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal class UnlockSingleModeSubscribeCall constructor(
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        nclick(
            NClick.DIALOG_RENTAL,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "S",
            unlockDialog.contentItem.type
        )

        // Unlike the free path, no open-content event is sent at request time.
        // UnlockSingleModeSubscribeSuccess sends it only after the request succeeds.
        Api.service.postChapterWithSubscribe(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id
        ).sendWithMessage(
            UnlockSingleModeSubscribeSuccess(mode, unlockDialog, chapterItem),
            UnlockSingleModeSubscribeError(unlockDialog)
        )
    }
}
