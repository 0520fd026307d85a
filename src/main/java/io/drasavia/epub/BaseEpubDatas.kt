package io.drasavia.epub

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

open class BaseEpubDatas {

    class Item(
        var position: Array<Int>?,
        var path: Array<String>,
        var xml: Array<String?>? = null,
        var place: Int = 0,
        var xmlPath: Array<out String?>? = null,
    ) : Serializable {
        var indexOpposite: Array<Int>? = null
    }

    @Parcelize
    class Navi(
        var title: String?,
        var page: Int,
        var pageLandscape: Int,
        var href: String,
    ) : Parcelable
}
