package io.drasavia.model

import io.drasavia.model.item.InventoryItem

data class ProfileItem(
    var userId: String,
    var nickname: String,
    var email: String?,
    var guest: Boolean,
    var inventory: InventoryItem,
    var avatarImageUrl: String? = null,
    var externalIdps: ArrayList<ExternalIdpsItem>? = null,
)
