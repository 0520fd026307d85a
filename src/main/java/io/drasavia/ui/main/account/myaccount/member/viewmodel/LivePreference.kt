/*
 * Mirrors one SharedPreferences entry as LiveData while it has active observers. On activation it
 * loads the stored value, or the default, and subscribes to a stream of changed keys. Each time
 * its own key appears, it rereads the entry. Deactivation disposes the subscription.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import io.drasavia.library.extensions.trace
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LivePreference<T>(
	private val updates: Observable<String>,
	private val preferences: SharedPreferences,
	private val key: String,
	private val defaultValue: T
) : MutableLiveData<T>() {
	private var disposable: Disposable? = null

	override fun onActive() {
		super.onActive()
		val value = preferences.all[key] ?: defaultValue

		// Values whose text is blank are not published, so a blank default leaves the LiveData
		// without a value until a non-blank one is stored.
		if (value.toString().isNotBlank())
			@Suppress("UNCHECKED_CAST")
			this.value = (preferences.all[key] ?: defaultValue) as T

		trace("### LiveSharedPreferences onActive -> ${value.toString()}")
		// Only keys equal to this key pass the filter, and because of observeOn the entry is
		// reread on the main thread.
		disposable = updates
			.filter { it == key }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(object : DisposableObserver<String>() {
				override fun onComplete() {

				}

				override fun onNext(t: String) {
					val value: Any? = preferences.all[t] ?: defaultValue
					trace("### LiveSharedPreferences onNext -> ${value.toString()}")
					if (value.toString().isNotBlank()) {
						@Suppress("UNCHECKED_CAST")
						postValue((preferences.all[t] ?: defaultValue) as T)
					}
				}

				override fun onError(e: Throwable) {

				}

			})
	}

	override fun onInactive() {
		super.onInactive()
		// Disposing here lets LiveSharedPreferences unregister its listener once no LivePreference
		// is subscribed.
		disposable?.dispose()
	}
}
