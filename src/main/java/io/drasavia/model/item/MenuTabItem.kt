/*
 * Describes one menu tab; listUiType, iconFileUrl and badge may be null, the other fields are
 * required.
 */
package io.drasavia.model.item

data class MenuTabItem(
    var code: String,
    var label: String,
    var mature: Boolean,
    var sort: Int,
    var listUiType: String?,
    var urlScheme: String,
    var apiPath: String,
    var iconFileUrl: String?,
    var badge: BadgeItem?
)
