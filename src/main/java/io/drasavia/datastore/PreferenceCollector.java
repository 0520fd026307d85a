package io.drasavia.datastore;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final Preferences.Key key;
    public final Number defaultValue;

    public PreferenceCollector(FlowCollector downstream, Preferences.Key key, Number defaultValue) {
        this.downstream = downstream;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object data = ((Preferences) value).get(this.key);
        if (data == null) {
            data = this.defaultValue;
        }
        return this.downstream.emit(data, continuation);
    }
}
