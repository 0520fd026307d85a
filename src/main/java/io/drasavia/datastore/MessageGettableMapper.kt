/*
 * Forwards each Preferences snapshot downstream as the Boolean stored under messageGettableKey,
 * emitting false when that key has never been written.
 */
package io.drasavia.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MessageGettableMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[SettingPreferencesRepositoryImpl.messageGettableKey] ?: false
        downstream.emit(data)
    }
}
