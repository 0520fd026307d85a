/*
 * Exposes account details to the screen, with several values read from UserPreference on every
 * access rather than cached.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.model.ExternalIdpsItem
import io.drasavia.preferences.UserPreference

class AccountViewModel : ViewModel() {
    val acceptMature : Boolean
        get() = UserPreference.acceptMature
    val certificatedMature : Boolean
        get() = UserPreference.certificatedMature

    val externalIdps : ArrayList<ExternalIdpsItem>?
        get() = UserPreference.externalIdps

    val nickName : String
        get() = UserPreference.nickname
    /**
     * Unlike the getters, these LiveData start empty, and nothing in this class fills them.
     */
    val email = MutableLiveData<String>()
    val userNo : String
        get() = UserPreference.userId

    val certificatedDate = MutableLiveData<String>()

    val mobileNumber = MutableLiveData<String>()

    val isCertificatedDateNull: Boolean
        get() = false

}
