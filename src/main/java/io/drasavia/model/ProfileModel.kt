package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.UserPreference

data class ProfileModel(
    override var result: Result,
    var data: ProfileData,
) : BaseResponse() {
    /**
     * The account screens read the member from UserPreference, so each profile answer is kept
     * there.
     */
    override fun sync() {
        data.profile.let {
            UserPreference.userId = it.userId
            UserPreference.nickname = it.nickname
            UserPreference.email = it.email
            UserPreference.isGuest = it.guest
            UserPreference.avatarImageUrl = it.avatarImageUrl
            UserPreference.externalIdps = it.externalIdps
        }
    }
}
