/*
 * Handles a tap on the free-unlock button for one chapter. It logs the tap, posts the free-unlock
 * request, and hands the result to UnlockSingleModeFreeSuccess or UnlockSingleModeFreeError, each
 * built with the same dialog, chapter and mode. It then sends an open-content analytics event.
 */
package io.drasavia.ui.comic.unlock

import android.widget.RelativeLayout
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.nclick
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage

internal class UnlockSingleModeFreeCall constructor(
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem,
    private val mode: UnlockSingleMode
) : Function1<RelativeLayout, Unit> {
    override fun invoke(it: RelativeLayout) {
        nclick(
            NClick.DIALOG_RENTAL,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "F",
            unlockDialog.contentItem.type
        )

        Api.service.postChapterForFree(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id
        ).sendWithMessage(
            UnlockSingleModeFreeSuccess(mode, unlockDialog, chapterItem),
            UnlockSingleModeFreeError(unlockDialog)
        )
        // This runs once sendWithMessage returns, so it does not wait for the success or error
        // callback to decide the unlock's outcome.
        appsFlyerOpenContentViewEvent(
            unlockDialog.contentItem.id,
            chapterItem.id,
            "G",
            unlockDialog.contentItem.type
        )
    }
}
