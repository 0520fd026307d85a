package io.drasavia.model.item

data class MenuItem(
    var items: List<MenuTabItem>
)

data class MenuTabItem(
    var code: String,
    var label: String,
    var mature: Boolean,
    var sort: Int,
    var urlScheme: String?,
    var apiPath: String?
)
