/*
 * Rebuilds the view model's accountList from a Firebase snapshot each time the watched data
 * changes. Each child is read as UserInfo, its id and password are passed through
 * viewModel.decrypt, and only entries whose server equals the current BaseApi.domainState are
 * kept.
 */
package io.drasavia.debug.items

import app.iap.MultiTaskHandler
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.drasavia.library.extensions.trace
import io.drasavia.network.base.BaseApi

class AccountListListener constructor(val viewModel: MultiTaskHandler) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Clearing first makes the list mirror only the latest snapshot; children that do not map
        // to UserInfo are skipped by the null-safe let.
        viewModel.accountList.clear()
        snapshot.children.forEach {
            it.getValue(UserInfo::class.java)?.let { userInfo ->
                val decryptedUserInfo =
                    userInfo.copy(
                        id = viewModel.decrypt(userInfo.id),
                        password = viewModel.decrypt(userInfo.password)
                    )
                trace("getAccountList @@@@@@@@@@@@@ userInfo : id=${decryptedUserInfo.id}, server=${decryptedUserInfo.server}")
                if (decryptedUserInfo.server == BaseApi.domainState) {
                    viewModel.accountList.add(decryptedUserInfo)
                }
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
