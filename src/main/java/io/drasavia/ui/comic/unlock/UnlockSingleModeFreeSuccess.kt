/*
 * Success callback for the free unlock. It opens the comic viewer through the mode, schedules a
 * local push for the content, and then logs a GA4 read-start event.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.notification.LocalPushReceive

internal class UnlockSingleModeFreeSuccess constructor(
    private val mode: UnlockSingleMode,
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem
) : Function1<DefaultModel, Unit> {
    override fun invoke(it: DefaultModel) {
        mode.startComicViewer()
        // When rentalConfig.recoverInterval is null, the push is registered with an interval of 0.
        LocalPushReceive().registerLocalPush(
            unlockDialog.contentItem.id,
            unlockDialog.contentItem.rentalConfig.recoverInterval ?: 0,
            unlockDialog.contentItem.name
        )
        ga4ReadStartEvent(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "gauge"
        )
    }
}
