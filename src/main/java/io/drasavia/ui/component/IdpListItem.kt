package io.drasavia.ui.component

import androidx.annotation.DrawableRes

data class IdpListItem(
    @DrawableRes
    val mURL: Int,
    val mName: String,
    val mMapping: String,
    val action: String,
    val isExpanded: Boolean
) {
    val mDate: String get() = action

    @JvmField val icon: Int? = mURL
    @JvmField val name: String = mName
    @JvmField val statusText: String = action
    @JvmField val linked: Boolean = mMapping == "remove"
}
