package io.drasavia.debug

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import app.iap.MultiTaskHandler
import com.google.firebase.database.FirebaseDatabase
import io.drasavia.debug.items.AccountListListener
import io.drasavia.debug.items.UserInfo


class DebugViewModel : ViewModel(), MultiTaskHandler {
    override val accountList = mutableStateListOf<UserInfo>()

    var code: String = ""

    override fun decrypt(value: String): String = io.drasavia.utils.decrypt(value).orEmpty()

    /**
     * Follows the account list stored under [code]; asking again for the code already followed
     * does nothing.
     */
    fun observeAccount(code: String) {
        if (this.code == code && accountList.isNotEmpty()) return
        this.code = code
        FirebaseDatabase.getInstance().getReference(code).addValueEventListener(AccountListListener(this))
    }
}
