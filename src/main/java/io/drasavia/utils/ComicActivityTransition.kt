/*
 * Mutable SchemeData holder: a view plus optional id, thumbnail, colour and clear-top flag.
 */
package io.drasavia.utils

import android.view.View

data class ComicActivityTransition(
    var view: View?,
    var id: Int? = null,
    var thumbnail: String? = null,
    var color: Int? = null,
    var isClearTop: Boolean = false
) : SchemeData
