package io.drasavia.model

data class ProfileData(
    var profile: ProfileItem,
)
