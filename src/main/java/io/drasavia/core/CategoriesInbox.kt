package io.drasavia.core

import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes

/**
 * The inbox tabs in page order. Each code is the lower-case name.
 */
enum class CategoriesInbox(val code: String, @StringRes val titleRes: Int) {
    GIFT("gift", R.string.inbox_tab_gift),
    MESSAGE("message", R.string.inbox_tab_message);

    val label: String
        get() = titleRes.toStringFromRes

    companion object {
        val categories: List<CategoriesInbox> = entries
    }
}
