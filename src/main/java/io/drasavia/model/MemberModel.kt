package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.UserPreference

data class MemberModel(
    override var result: Result,
    var data: MemberData,
    var confirmMessages: List<String>? = null,
) : BaseResponse() {
    /**
     * A sign-in, sign-up or guest registration hands over the member's keys; answers without them
     * leave the stored ones.
     */
    override fun sync() {
        val authentication: Authentication? = (data as MemberData?)?.authentication
        authentication?.let {
            UserPreference.userId = it.userId
            UserPreference.neoIdUid = it.neoIdUid
            it.refreshToken?.let { token -> UserPreference.refreshToken = token }
        }
    }
}
