package io.drasavia.ui.menu.paging

object PagingDefaults {
    const val TYPE_HEADER: Int = 0
}
