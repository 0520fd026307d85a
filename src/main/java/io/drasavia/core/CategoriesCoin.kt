package io.drasavia.core

import androidx.annotation.StringRes
import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

/**
 * The coin history tabs in page order: the coin history itself, then the coins about to expire.
 * A tab is named by its label, which is also the code that opens it.
 */
data class CategoriesCoin(val ids: List<Int>) {
    val ordinal: Int get() = ids.first()

    @StringRes val label: Int = if (ordinal == 0) R.string.coin_history_tab_history else R.string.coin_history_tab_deadline

    val name: String get() = getToStringFromRes(label)

    fun isCoinHistory(): Boolean = this == COIN_HISTORY

    companion object {
        val COIN_HISTORY = CategoriesCoin(ids = listOf(0))
        val DEADLINE = CategoriesCoin(ids = listOf(1))
        val entries = listOf(COIN_HISTORY, DEADLINE)
    }
}
