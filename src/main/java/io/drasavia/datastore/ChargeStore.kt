/*
 * Keeps a charge count, the time of the last charge and a movie view count in a Preferences
 * DataStore, and bundles them with install time and coin balances into a string map. init must run
 * before any other call, because every read and write goes through dataStore.
 */
package io.drasavia.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import io.drasavia.core.Config
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The preferencesDataStore delegate yields one DataStore per process for the "charge_store" file,
 * so repeated init calls share the same store.
 */
private val Context.chargeDataStore: DataStore<Preferences> by preferencesDataStore(name = "charge_store")

object ChargeStore {

    // Accessing this before init throws UninitializedPropertyAccessException.
    lateinit var dataStore: DataStore<Preferences>

    val chargeTimesKey = intPreferencesKey("charge_times")
    val lastChargeDateKey = longPreferencesKey("last_charge_date")
    val movieViewTimesKey = intPreferencesKey("movie_view_times")

    fun init(context: Context) {
        dataStore = context.chargeDataStore
    }

    suspend fun <T : Number> readNumber(key: Preferences.Key<T>, defaultValue: T): T {
        // Takes only the first snapshot, so it returns the current value once; a key never written
        // yields defaultValue.
        return dataStore.data.map { it[key] ?: defaultValue }.first()
    }

    private suspend fun <T : Number> writeNumber(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun addMovieViewCount() {
        // An absent count reads as 0, so the first call stores 1.
        val current = readNumber(movieViewTimesKey, 0)
        writeNumber(movieViewTimesKey, current.inc())
    }

    suspend fun coinCharge() {
        val current = readNumber(chargeTimesKey, 0)
        writeNumber(chargeTimesKey, current.inc())
        // Stored in epoch milliseconds, in a separate edit after the count.
        writeNumber(lastChargeDateKey, System.currentTimeMillis())
    }

    suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    // Counters that were never written are sent as "0".
    suspend fun prepareDataForServer(): Map<String, String> = mapOf(
        "install_date" to Config.installTime().toString(),
        "charge_times" to readNumber(chargeTimesKey, 0).toString(),
        "last_charge_date" to readNumber(lastChargeDateKey, 0L).toString(),
        "movie_view_times" to readNumber(movieViewTimesKey, 0).toString(),
        "free_coin" to UserPreference.freeAmount.toString(),
        "paid_coin" to UserPreference.purchasedAmount.toString()
    )
}
