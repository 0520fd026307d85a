/*
 * Wraps a collector so that it receives only the pairs whose first component is true and drops the
 * others.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import kotlinx.coroutines.flow.FlowCollector

class ResultScreenVisibleFilter(
    private val collector: FlowCollector<Pair<Boolean, Int>>
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(value: Pair<Boolean, Int>) {
        if (value.first) {
            collector.emit(value)
        }
    }
}
