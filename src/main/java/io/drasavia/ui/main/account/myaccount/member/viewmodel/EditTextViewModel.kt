/*
 * Holds the state for a single text input; the watcher is the only code here that writes, posting
 * whether the field has text.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.utils.SimpleTextWatcher

class EditTextViewModel : ViewModel() {
	val inputText = MutableLiveData<String>()

	var isInputText : MutableLiveData<Boolean> = MutableLiveData(false)
	var errorText : MutableLiveData<String> = MutableLiveData()
	var isActiveButton : MutableLiveData<Boolean> = MutableLiveData(false)

	var editTextWatcher : SimpleTextWatcher = object : SimpleTextWatcher() {
		override fun onTextChanged(value : String?) {
			// A null value leaves isInputText unchanged; postValue delivers the update on the main
			// thread even if the watcher is called elsewhere.
			value?.let {
				isInputText.postValue(it.isNotEmpty())
			}

		}
	}

}
