/*
 * A collector that logs a read-complete analytics event for the viewed content on each value it
 * receives, ignoring the value, and then marks the shared flag as submitted.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import io.drasavia.analysis.ga4ReadCompleteEvent
import io.drasavia.model.ComingSoonViewerModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ResultScreenGa4Collector(
    private val imageData: ComingSoonViewerModel,
    private val isSubmittedGa4Event: Ref.BooleanRef
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        ga4ReadCompleteEvent(contentId = imageData.data.comingSoon.content.id, viewerType = "coming")
        // Any ResultScreenLastVisible that shares this flag will report false from now on.
        isSubmittedGa4Event.element = true
    }
}
