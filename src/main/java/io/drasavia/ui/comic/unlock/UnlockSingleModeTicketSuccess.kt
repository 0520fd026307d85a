/*
 * Success callback for the ticket unlock: it opens the comic viewer, then logs an AppsFlyer
 * open-content event and a GA4 read-start event.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ChapterItem

internal class UnlockSingleModeTicketSuccess constructor(
    private val mode: UnlockSingleMode,
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem
) : Function1<DefaultModel, Unit> {
    override fun invoke(it: DefaultModel) {
        // Unlike the free and subscribe successes, this path registers no local push.
        mode.startComicViewer()
        appsFlyerOpenContentViewEvent(
            unlockDialog.contentItem.id,
            chapterItem.id,
            "T",
            unlockDialog.contentItem.type
        )
        ga4ReadStartEvent(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "ticket"
        )
    }
}
