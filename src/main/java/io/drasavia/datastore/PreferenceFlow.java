/*
 * Wraps an upstream Flow so that each collection goes through a PreferenceCollector, which carries
 * a DataStore preferences key and a numeric default; the instance itself holds no mutable state.
 */
package io.drasavia.datastore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a collector bound to the given key and number.
 */
public final class PreferenceFlow implements Flow {
    public final Number defaultValue;
    public final Flow flow;
    public final Preferences.Key key;

    public PreferenceFlow(Flow flow, Preferences.Key key, Number defaultValue) {
        this.flow = flow;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(new PreferenceCollector(flowCollector, this.key, this.defaultValue), continuation);
        // Follows the suspend-call convention: the suspension marker is passed back so that the
        // caller resumes later, and any other upstream result is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
