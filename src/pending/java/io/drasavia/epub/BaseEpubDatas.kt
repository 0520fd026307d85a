package io.drasavia.epub

open class BaseEpubDatas {

    class Item(
        var position: Array<Int>?,
        var path: Array<String>,
        var xml: Array<String?>? = null,
        var place: Int = 0,
        var xmlPath: Array<out String?>? = null,
    ) {
        var indexOpposite: Array<Int>? = null
    }

    class Navi(
        var title: String?,
        var page: Int,
        var pageLandscape: Int,
        var href: String,
    )
}
