/*
 * Wraps a flow so that each collector receives only the pairs whose first component is true, using
 * ResultScreenVisibleFilter.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultScreenVisibleFilterFlow(
    private val flow: Flow<Pair<Boolean, Int>>
) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        flow.collect(ResultScreenVisibleFilter(collector))
    }
}
