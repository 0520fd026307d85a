/*
 * Handles a tap on the ticket unlock for one chapter: it logs the tap and posts the ticket-unlock
 * request.
 */
package io.drasavia.ui.comic.unlock

import android.widget.RelativeLayout
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.send

internal class UnlockSingleModeTicketCall constructor(
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        nclick(
            NClick.DIALOG_RENTAL,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "T",
            unlockDialog.contentItem.type
        )
        // This uses send with only a success callback, so unlike the free and subscribe paths, no
        // error callback from this package is attached.
        Api.service.postChapterWithTicket(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id
        ).send(
            UnlockSingleModeTicketSuccess(mode, unlockDialog, chapterItem)
        )
    }
}
