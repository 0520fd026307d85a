package io.drasavia.model.item

data class MenuItem(
    var items: List<MenuTabItem>
)
