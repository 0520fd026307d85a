package io.drasavia.model.item

data class ComponentItem(
    var id: String?,
    var label: String?,
    var position: Int
) {
    val code: String?
        get() = id
}
