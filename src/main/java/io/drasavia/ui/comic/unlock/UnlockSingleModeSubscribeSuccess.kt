/*
 * Success callback for the subscribe unlock. It opens the comic viewer through the mode and
 * schedules a local push, using the content's recover interval or 0 when that is null. It then
 * records AppsFlyer and GA4 events.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.model.DefaultModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.notification.LocalPushReceive

internal class UnlockSingleModeSubscribeSuccess constructor(
    private val mode: UnlockSingleMode,
    private val unlockDialog: UnlockDialogView,
    private val chapterItem: ChapterItem
) : Function1<DefaultModel, Unit> {
    override fun invoke(it: DefaultModel) {
        mode.startComicViewer()
        LocalPushReceive().registerLocalPush(
            unlockDialog.contentItem.id,
            unlockDialog.contentItem.rentalConfig.recoverInterval ?: 0,
            unlockDialog.contentItem.name
        )
        // Here the open-content event fires only on success, whereas the free path fires it as
        // soon as the request is sent.
        appsFlyerOpenContentViewEvent(
            unlockDialog.contentItem.id,
            chapterItem.id,
            "S",
            unlockDialog.contentItem.type
        )
        ga4ReadStartEvent(
            unlockDialog.contentItem.type,
            unlockDialog.contentItem.id,
            chapterItem.id,
            "subscribe"
        )
    }
}
