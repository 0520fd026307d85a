/*
 * Turns SharedPreferences change callbacks into one stream of changed keys, which it shares with
 * every LivePreference it creates.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveSharedPreferences(private val preferences: SharedPreferences) {

    private val publisher = PublishSubject.create<String>()

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        publisher.onNext(s)
    }

    /**
     * The listener is registered on each subscription. doFinally unregisters it only when the
     * subject has no observers left, so it stays attached while any LivePreference is active.
     */
    private val updates: Observable<String> = publisher
        .doOnSubscribe {
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }
        .doFinally {
            if (!publisher.hasObservers()) {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    /** Returns a LiveData that follows the value stored under [key], falling back to [defaultValue]. */
    fun getString(key: String, defaultValue: String): LivePreference<String> = LivePreference(updates, preferences, key, defaultValue)
}
