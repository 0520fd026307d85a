/*
 * Shared flow collector that unboxes each emitted value as an int and discards it, returning Unit
 * so collection just continues.
 */
package io.drasavia.ui.screens.popup.preview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DiscardingIntCollector implements FlowCollector {

    public static final DiscardingIntCollector INSTANCE;

    static {
        DiscardingIntCollector discardingIntCollector = new DiscardingIntCollector();
        INSTANCE = discardingIntCollector;
    }

    /**
     * A value that is not a Number fails the cast here.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
