/*
 * Holds one observable string that starts empty and that both setters overwrite; setMainLanguage
 * stores an empty string when given null.
 */
package io.drasavia.ui.main.onboarding.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainLanguageViewModel : ViewModel() {
    private val _mainLanguage = MutableLiveData<String>("")
    val mainLanguage: LiveData<String> = _mainLanguage

    fun setTitle(newTitle: String) {
        _mainLanguage.value = newTitle
    }

    fun setMainLanguage(title: String?) {
        setTitle(title.orEmpty())
    }
}
